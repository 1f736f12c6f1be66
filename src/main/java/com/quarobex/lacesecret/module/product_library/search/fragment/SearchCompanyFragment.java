/*
 * Search tab that opens SearchResultActivity with flag 4 and a keyword, taken either from the text
 * box or from a tapped history row. History for category 1 is fetched on every onResume. The reply
 * switches between the list area (layout_2) and the no-data view. The clear link sends a clear
 * request for the same category, and on code 1 fetches history again so the screen shows the
 * emptied state. isDestory, set in onDestroy, stops a late history reply from touching views.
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

public class SearchCompanyFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Wraps fl_no_data; it is made visible when history is empty and hidden when entries exist,
     * the opposite of layout_2.
     */
    private NoDataViewUtils noDataViewUtils;
    private LinearLayout layout_2;
    private ListView lv_customer;
    private ImageView iv_search;
    private EditText et_search_item;
    private TextView tv_clear;

    /**
     * Rebuilt on each non-empty reply and kept so that a later empty reply can clear the rows it
     * last showed.
     */
    private HistoryCustomerAdapter mAdapter;

    /**
     * Set only in onDestroy and checked first in the history callback, so a reply that arrives
     * after destruction returns before using views or getActivity().
     */
    boolean isDestory;
    private String mSearchItem;


    @Override
    public int getLayout() {
        return R.layout.fragment_search_company;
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
                // Read when the search icon is tapped; text that StringUtils.isEmpty rejects
                // toasts a prompt instead of navigating.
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
        // Typed searches and history taps both come through here, so this tab always sends flag 4,
        // with the keyword under "data".
        intent.putExtra("flag", 4);
        intent.putExtra("data", s);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so history is refetched whenever the fragment
        // returns, for example after the result screen closes.
        loadData();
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
        // Category 1 matches the value sent by the clear request in onClick, so both calls act on
        // the same history.
        OKHttpUtils.history_ShopCustomer(1, new MyResultCallback<BaseJson<ValueResult, ExtraIndex>>() {


            @Override
            public void onSuccess(String sourceJson) {
                super.onSuccess(sourceJson);
            }

            @Override
            public void onResponse(final BaseJson<ValueResult, ExtraIndex> response) {
                if (isDestory) return;
                // Only code 1 counts as success; any other code toasts the server message and
                // leaves the current views unchanged.
                if (response.getCode() == 1) {
                    final List<JsonLogs> logs = response.getValue().getLogs();
                    if (logs.size() > 0) {
                        noDataViewUtils.setVisibility(View.GONE);
                        layout_2.setVisibility(View.VISIBLE);
                        // The item listener closes over this same logs list, so a tap at position
                        // N searches logs.get(N) from the reply now on screen.
                        mAdapter = new HistoryCustomerAdapter(logs, getActivity());
                        lv_customer.setAdapter(mAdapter);
                        lv_customer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                goResultUI(logs.get(position).getKeyword_text());
                            }
                        });
                    } else {
                        // mAdapter is null until a non-empty reply has been shown; otherwise its
                        // old rows are emptied before the list area is hidden.
                        if (mAdapter != null) {
                            mAdapter.clear();
                            mAdapter.notifyDataSetChanged();
                        }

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
    public void onClick(View v) {
        if (v.getId() == R.id.tv_clear) {
            OKHttpUtils.history_ShopCustomer_Clear(1, new MyResultCallback<BaseJson>() {

                @Override
                public void onResponse(BaseJson response) {
                    // On success showHistory runs again, and its own callback repeats the
                    // isDestory check.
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
