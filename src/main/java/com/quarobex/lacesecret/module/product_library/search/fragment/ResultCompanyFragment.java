/*
 * Shows the companies whose names match a search term passed in through setData. The term is
 * applied at onResume: if it is non-null it is written into the search field, and searchName sends
 * a name query when the term is non-empty. A response with code 1 and a non-empty list builds a
 * new adapter, and tapping a row opens CompanyDetailActivity with that row's company id. An empty
 * list clears the earlier rows and shows the no-data view, and any other code shows the server
 * message as a toast. The search-field button closes the host activity when the field is empty;
 * otherwise it clears the field.
 */
package com.quarobex.lacesecret.module.product_library.search.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.adapter.ResultCompanyAdapter;
import com.quarobex.lacesecret.app.BaseFragment;
import com.quarobex.lacesecret.module.bean.CompanyEntity;
import com.quarobex.lacesecret.module.bean.ValuePager;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.company.detail.CompanyDetailActivity;
import com.quarobex.lacesecret.utils.NoDataViewUtils;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.base.ExtraIndex;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 搜索企业结果
 */
public class ResultCompanyFragment extends BaseFragment implements View.OnClickListener {

    private EditText et_search_item;
    private TextView tv_search;
    private ResultCompanyAdapter mAdapter;
    private ListView lv_company;
    private NoDataViewUtils noDataViewUtils;

    /**
     * Null means no term was given, and onResume then sends no request.
     */
    private String mSearchCompany = null;

    @Override
    protected void initView(View view) {
        noDataViewUtils = new NoDataViewUtils(findViewById(R.id.fl_no_data), getResources().getString(R.string.no_search_data));
        et_search_item = (EditText) findViewById(R.id.et_search_item);
        lv_company = (ListView) findViewById(R.id.lv_company);
        tv_search = (TextView) findViewById(R.id.iv_search);
        tv_search.setOnClickListener(this);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_company_result;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The search runs on every resume, so coming back from a company detail screen sends the
        // query again.
        loadData();
    }

    private void loadData() {
        // A null term skips everything, while an empty term still sets the field text before
        // searchName declines to send a request.
        if (mSearchCompany != null) {
            et_search_item.setText(mSearchCompany);
            searchName();
        }
    }

    private void searchName() {
        if (!StringUtils.isEmpty(mSearchCompany)) {
            et_search_item.setText(mSearchCompany);
            // The query uses the stored term, not the current field text, so edits made in the
            // field do not change what is sent.
            OKHttpUtils.search_CompanyByName(mSearchCompany, new MyResultCallback<BaseJson<ValuePager<CompanyEntity>, ExtraIndex>>() {
                @Override
                public void onSuccess(String json) {
                    super.onSuccess(json);
                }

                @Override
                public void onResponse(BaseJson<ValuePager<CompanyEntity>, ExtraIndex> companyBaseJson) {
                    // Only code 1 is handled as success; any other code goes to the toast branch.
                    if (companyBaseJson.getCode() == 1) {
                        // The list is final so the row click listener indexes the same list the
                        // adapter displays.
                        final ArrayList<CompanyEntity> list = companyBaseJson.getValue().getList();
                        if (list.size() > 0) {
                            noDataViewUtils.setVisibility(View.GONE);
                            // A new adapter is built per response, replacing the one from the
                            // previous search.
                            mAdapter = new ResultCompanyAdapter(list, getActivity());
                            lv_company.setAdapter(mAdapter);
                            lv_company.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(getActivity(), CompanyDetailActivity.class);
                                    // The detail screen receives the company id under the "data"
                                    // key.
                                    intent.putExtra("data", list.get(position).getCompany_id());
                                    startActivity(intent);
                                }
                            });
                        } else {
                            // The adapter is null when the first search returns nothing, so there
                            // are no old rows to clear.
                            if (mAdapter != null) {
                                mAdapter.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                            noDataViewUtils.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // On failure codes the list and no-data view keep whatever state the
                        // previous response left.
                        ToastUtil.showToastTest(companyBaseJson.getMessage());
                    }
                }

            });

        }
    }


    public String getData() {
        return mSearchCompany;
    }

    public void setData(String searchCompany) {
        // Storing the term does not search; the search happens on the next onResume.
        this.mSearchCompany = searchCompany;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                // The same button either closes the host activity when the field is empty, or
                // clears the field when it has text.
                if (StringUtils.isEmpty(et_search_item.getText().toString())) {
                    getActivity().finish();
                } else {
                    et_search_item.setText("");
                }
                break;

        }
    }
}
