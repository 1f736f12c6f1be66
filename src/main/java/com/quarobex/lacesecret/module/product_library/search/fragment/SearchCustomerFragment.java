/*
 * Search tab for category 3. A typed keyword or a tapped history row opens SearchResultActivity
 * with flag 3 and the keyword under "data". Each onResume fetches category-3 history from the
 * server. The reply shows either the list area (layout_2) with a fresh adapter or the no-data
 * view. The clear link requests a server-side clear and, on code 1, reloads history. isDestory,
 * set in onDestroy, makes late history replies return before touching views.
 */
package com.quarobex.lacesecret.module.product_library.search.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.adapter.HistoryCustomerAdapter;
import com.quarobex.lacesecret.app.BaseFragment;
import com.quarobex.lacesecret.module.bean.JsonLogs;
import com.quarobex.lacesecret.module.bean.ValueResult;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.product_library.search.SearchResultActivity;
import com.quarobex.lacesecret.utils.NoDataViewUtils;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.base.ExtraIndex;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;

import java.util.List;

public class SearchCustomerFragment extends BaseFragment implements View.OnClickListener {


    private NoDataViewUtils noDataViewUtils;
    private LinearLayout layout_2;
    private ListView lv_customer;
    private ImageView iv_search;
    private EditText et_search_item;
    private TextView tv_clear;

    /**
     * Written only in onDestroy; the history callback checks it before any view or getActivity()
     * use.
     */
    boolean isDestory;
    private String mSearchItem;

    /**
     * Replaced on every non-empty reply. An empty reply does not clear it, and the old rows simply
     * stay hidden along with layout_2.
     */
    private HistoryCustomerAdapter mAdapter;

    @Override
    public int getLayout() {
        return R.layout.fragment_search_customer;
    }

    @Override
    protected void initView(View view) {
        noDataViewUtils = new NoDataViewUtils(findViewById(R.id.fl_no_data), null);
        layout_2 = findViewById(R.id.layout_2);
        lv_customer = findViewById(R.id.lv_customer);
        iv_search = findViewById(R.id.iv_search);
        et_search_item = findViewById(R.id.et_search_item);
        tv_clear = ((TextView) findViewById(R.id.tv_clear));
        tv_clear.setOnClickListener(this);
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at tap time; empty input per StringUtils.isEmpty toasts a
                // prompt and starts nothing.
                mSearchItem = et_search_item.getText().toString();
                if (!StringUtils.isEmpty(mSearchItem)) {
                    goResultUI(mSearchItem);
                } else {
                    ToastUtil.showToastTest("请填写搜索内容");
                }
            }
        });
    }

    private void goResultUI(String s) {
        Intent intent = new Intent(getActivity(), SearchResultActivity.class);
        // Flag 3 is what SearchResultActivity receives from this tab, whether the keyword was
        // typed or came from history.
        intent.putExtra("flag", 3);
        intent.putExtra("data", s);
        startActivity(intent);
    }

    private void loadData() {
        showHistory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestory = true;
    }

    private void showHistory() {
        // Category 3 is also the value the clear request in onClick uses, so the list shown and
        // the list cleared are the same.
        OKHttpUtils.history_ShopCustomer(3, new MyResultCallback<BaseJson<ValueResult, ExtraIndex>>() {
            @Override
            public void onSuccess(String sourceJson) {
                super.onSuccess(sourceJson);

            }

            @Override
            public void onResponse(final BaseJson<ValueResult, ExtraIndex> response) {
                if (isDestory) return;
                // A code other than 1 toasts the server message and leaves the list and no-data
                // views as they were.
                if (response.getCode() == 1) {
                    final List<JsonLogs> logs = response.getValue().getLogs();
                    if (logs.size() > 0) {
                        noDataViewUtils.setVisibility(View.GONE);
                        layout_2.setVisibility(View.VISIBLE);
                        mAdapter = new HistoryCustomerAdapter(logs, getActivity());
                        lv_customer.setAdapter(mAdapter);
                        // The listener captures this reply's logs list, the same one given to the
                        // adapter, so a tapped position indexes the rows displayed.
                        lv_customer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                goResultUI(logs.get(position).getKeyword_text());
                            }
                        });
                    } else {
                        // No rows: the no-data view replaces the list area.
                        noDataViewUtils.setVisibility(View.VISIBLE);
                        layout_2.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, so history is refetched after coming back from the result screen
        // or another tab.
        loadData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_clear) {
            // The clear reply is not guarded by isDestory itself; the showHistory it triggers
            // checks the flag in its own callback.
            OKHttpUtils.history_ShopCustomer_Clear(3, new MyResultCallback<BaseJson>() {

                @Override
                public void onResponse(BaseJson response) {
                    if (response.getCode() == 1) {
                        showHistory();
                    } else {
                        ToastUtil.showToastTest(response.getMessage());
                    }
                }
            });
        }
    }
}
