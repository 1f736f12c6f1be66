/*
 * Search tab for category 2 whose list view is lv_shop. A typed keyword or a tapped history row
 * opens SearchResultActivity with flag 2 and the keyword under "data". History is refetched from
 * the server on every onResume. The reply toggles between layout_2 and the no-data view. The clear
 * link asks the server to clear category 2 and, on code 1, reloads history. isDestory, set in
 * onDestroy, stops late replies from reaching views.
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

public class SearchShopFragment extends BaseFragment implements View.OnClickListener {

    private NoDataViewUtils noDataViewUtils;
    private LinearLayout layout_2;
    private EditText et_search_item;
    private ImageView iv_search;
    private TextView tv_clear;
    private ListView lv_shop;
    /**
     * A new adapter is made for each non-empty reply. An empty reply leaves the previous one
     * attached but hidden along with layout_2.
     */
    private HistoryCustomerAdapter mAdapter;

    /**
     * Set once in onDestroy; the history callback returns immediately when it is true, before any
     * view or getActivity() access.
     */
    boolean isDestory;
    private String mSearchItem;


    @Override
    public int getLayout() {
        return R.layout.fragment_search_shop;
    }

    @Override
    protected void initView(View view) {
        noDataViewUtils = new NoDataViewUtils(findViewById(R.id.fl_no_data), null);
        layout_2 = findViewById(R.id.layout_2);
        et_search_item = findViewById(R.id.et_search_item);
        iv_search = findViewById(R.id.iv_search);
        tv_clear = findViewById(R.id.tv_clear);
        lv_shop = findViewById(R.id.lv_shop);
        tv_clear.setOnClickListener(this);
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taken from the box on each tap; empty text per StringUtils.isEmpty gives a
                // prompt toast and no navigation.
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
        // Flag 2 is this tab's value for SearchResultActivity; typed and history keywords both
        // pass through here.
        intent.putExtra("flag", 2);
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
        // Category 2 matches the clear request in onClick, so clearing and listing refer to the
        // same history.
        OKHttpUtils.history_ShopCustomer(2, new MyResultCallback<BaseJson<ValueResult, ExtraIndex>>() {


            @Override
            public void onSuccess(String sourceJson) {
                super.onSuccess(sourceJson);

            }

            @Override
            public void onResponse(final BaseJson<ValueResult, ExtraIndex> response) {
                if (isDestory) return;
                // Only code 1 updates the views; any other code toasts the server message and
                // keeps what is shown.
                if (response.getCode() == 1) {
                    final List<JsonLogs> logs = response.getValue().getLogs();
                    if (logs.size() > 0) {
                        noDataViewUtils.setVisibility(View.GONE);
                        layout_2.setVisibility(View.VISIBLE);
                        mAdapter = new HistoryCustomerAdapter(logs, getActivity());
                        lv_shop.setAdapter(mAdapter);
                        // The click handler closes over the logs list from this reply, so position
                        // N maps to the row the adapter drew from logs.get(N).
                        lv_shop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                goResultUI(logs.get(position).getKeyword_text());
                            }
                        });
                    } else {
                        // With zero entries the no-data view is shown and the list area is hidden.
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
        // Called on every resume, so returning from the result screen fetches history again.
        loadData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_clear) {
            OKHttpUtils.history_ShopCustomer_Clear(2, new MyResultCallback<BaseJson>() {

                @Override
                public void onResponse(BaseJson response) {
                    // Success re-runs showHistory, whose callback applies the isDestory check; a
                    // failure only toasts the message.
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
