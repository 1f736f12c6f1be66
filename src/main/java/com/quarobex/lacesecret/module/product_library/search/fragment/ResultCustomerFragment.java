/*
 * Shows the users found for a search term passed in through setData, using findUser with the fixed
 * argument "2". Each onResume runs the search again when the term is non-null, with a progress
 * dialog that onAfter dismisses. Code 1 with a non-empty list shows the rows through a new
 * adapter, and tapping a row only shows a toast. An empty list removes the old rows and shows the
 * no-data view. Other codes show the no-data view and a toast of the server message, and a request
 * error hides the no-data view. The search-field button closes the host activity when the field is
 * empty; otherwise it clears the field.
 */
package com.quarobex.lacesecret.module.product_library.search.fragment;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.adapter.ResultCustomerAdapter;
import com.quarobex.lacesecret.app.BaseFragment;
import com.quarobex.lacesecret.module.bean.JsonFriend;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.utils.NoDataViewUtils;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.base.ExtraIndex;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;

import java.util.ArrayList;

import okhttp3.Request;

/**
 * 搜索客户结果
 */
public class ResultCustomerFragment extends BaseFragment implements View.OnClickListener {

    private EditText et_search_item;
    private TextView tv_search;
    private ResultCustomerAdapter mAdapter;
    private ListView lv_customer;
    private NoDataViewUtils noDataViewUtils;

    /**
     * Null means no term was given, and onResume then sends no request.
     */
    private String mSearchItem = null;

    @Override
    protected void initView(View view) {
        noDataViewUtils = new NoDataViewUtils(findViewById(R.id.fl_no_data), getResources().getString(R.string.no_search_data));
        et_search_item = (EditText) findViewById(R.id.et_search_item);
        lv_customer = (ListView) findViewById(R.id.lv_customer);
        tv_search = (TextView) findViewById(R.id.iv_search);
        tv_search.setOnClickListener(this);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_customer_result;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The search runs on every resume, so returning to this screen sends the request again.
        loadData();
    }

    private void loadData() {
        // Only null is checked; unlike the company result screen, an empty term is still sent to
        // findUser.
        if (mSearchItem != null) {
            et_search_item.setText(mSearchItem);
            searchName();
        }
    }

    private void searchName() {
        // A new dialog is made per search and captured by the callback so onAfter can close this
        // one.
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getResources().getString(com.chad.library.R.string.loading));
        dialog.show();
        // The first argument "2" is passed through as is; the stored term, not the field text, is
        // the query.
        OKHttpUtils.findUser("2", mSearchItem, new MyResultCallback<BaseJson<ArrayList<JsonFriend.FriendUser>, ExtraIndex>>() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // The dialog is closed in onAfter, if still showing, once the request ends.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onResponse(BaseJson<ArrayList<JsonFriend.FriendUser>, ExtraIndex> arrayListBaseJson) {
                // Only code 1 is treated as success.
                if (arrayListBaseJson.getCode() == 1) {
                    ArrayList<JsonFriend.FriendUser> friendList = arrayListBaseJson.getValue();
                    if (friendList.size() > 0) {
                        noDataViewUtils.setVisibility(View.GONE);
                        // A new adapter per response replaces the rows of the previous search.
                        mAdapter = new ResultCustomerAdapter(friendList, getActivity());
                        lv_customer.setAdapter(mAdapter);
                        lv_customer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Tapping a row only shows a toast; no screen is opened.
                                showToast("jump Quavivio_EmployeeInfoActivity ");
                            }
                        });
                    } else {
                        // An empty result clears the earlier rows and shows the no-data view.
                        lv_customer.setAdapter(null);
                        noDataViewUtils.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A failure code shows both the no-data view and the server message.
                    noDataViewUtils.setVisibility(View.VISIBLE);
                    ToastUtil.showToastTest(arrayListBaseJson.getMessage());
                }

            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                // After a request error the no-data view is hidden, and the list keeps its
                // previous adapter.
                noDataViewUtils.setVisibility(View.GONE);
            }
        });

    }

    public String getData() {
        return mSearchItem;
    }

    public void setData(String searchCustomer) {
        // Storing the term does not search; it takes effect on the next onResume.
        this.mSearchItem = searchCustomer;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                // An empty field closes the host activity, while a non-empty one is only cleared,
                // with no new search.
                if (StringUtils.isEmpty(et_search_item.getText().toString())) {
                    getActivity().finish();
                } else {
                    et_search_item.setText("");
                }
                break;
        }
    }
}
