/*
 * Lets the user pick one company and hands it back to the screen that started it. initVariable
 * reads the caller's current choice, and initData asks CustomerCompanyListPresenter for the list.
 * showCompanyList then puts a "no company" row with id "0" first, keeps the result in value and
 * ticks the row matching the current choice. Search text filters value locally, while empty text
 * or a pull-to-refresh reloads from the presenter. Tapping a row returns it with RESULT_OK; the
 * add button opens CustomerCompanyEditActivity and reloads after a RESULT_OK return.
 */
package com.quarobex.lacesecret.module.customer.company.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.CustomerResponse;
import com.quarobex.lacesecret.module.customer.company.add.CustomerCompanyEditActivity;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CustomerCompanyListActivity extends QuavivioBaseActivity<CustomerCompanyListView, CustomerCompanyListPresenter> implements CustomerCompanyListView {

    /**
     * One key serves both ways: the caller passes its current company in under it, and the tapped
     * company goes back under it, where CustomerDetailMainActivity reads it.
     */
    public static final String EXTRA_SELECT_COMPANY = "EXTRA_SELECT_COMPANY";

    @Override
    public CustomerCompanyListPresenter initPresenter() {
        return new CustomerCompanyListPresenter();
    }

    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.searchView)
    SearchView searchView;

    Adapter adapter;

    /**
     * Company the caller had chosen, or null when none was passed; rows are ticked by comparing
     * company_id with it, not by object identity.
     */
    CustomerResponse.CustomerCompany selectedCompany;

    @Override
    protected void initVariable() {
        selectedCompany = getIntent().getParcelableExtra(EXTRA_SELECT_COMPANY);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar.showLeftBtn();
        topBar.setText("选择公司");
        topBar.addRightBtn(R.mipmap.icon_add_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDoubleClick(topBar)) {
                    return;
                }

                Intent intent = new Intent(mInstance, CustomerCompanyEditActivity.class);
                startActivityForResult(intent, REQUEST_EDIT);
            }
        });

        searchView.setText("");
        searchView.setOnTextChangeListener(new SearchView.OnTextChangeListener() {
            @Override
            public void onChange(String newText) {
                changeValue();
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Drops any filter so the reloaded list is shown in full.
                searchView.setText("");
                initData();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Adapter(this, new ArrayList<CustomerResponse.CustomerCompany>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Reuses the launching intent as the result, so the caller's extras come back too
                // and the EXTRA_SELECT_COMPANY entry is overwritten by the tapped row, which may
                // be the "no company" row with id "0".
                Intent data = getIntent();
                data.putExtra(EXTRA_SELECT_COMPANY, adapter.getItem(position));
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        presenter.getCompanyList();
    }

    /**
     * Full list from the last load, "no company" row included; searches filter this list while the
     * adapter shows only the matching subset.
     */
    ArrayList<CustomerResponse.CustomerCompany> value = new ArrayList<>();

    /**
     * An empty query reloads from the server instead of reusing value. Any other text keeps rows
     * whose company_name contains it, case-sensitively, so "Tech" matches "Acme Tech" but "tech"
     * does not.
     */
    private void changeValue() {
        ArrayList<CustomerResponse.CustomerCompany> showValue = new ArrayList<>();

        String search = searchView.getText().toString();
        if ("".equals(search)) {
            presenter.getCompanyList();
        } else {
            for (CustomerResponse.CustomerCompany valueBean : value) {
                if (valueBean.company_name.indexOf(search) != -1) {
                    showValue.add(valueBean);
                }
            }

            showList(showValue);
        }
    }

    /**
     * The rows are the same objects held in value, so a selected flag set here stays on them for
     * later searches.
     */
    private void showList(ArrayList<CustomerResponse.CustomerCompany> list) {
        if (selectedCompany != null) {
            for (CustomerResponse.CustomerCompany company : list) {
                if (company.company_id.equals(selectedCompany.company_id)) {
                    company.selected = true;
                }
            }
        }

        adapter.refreshData(list);
    }

    @Override
    public void showCompanyList(ArrayList<CustomerResponse.CustomerCompany> list) {
        // Synthetic first row meaning no company; id "0" is the value CustomerDetailMainActivity
        // treats as no company when assigning or migrating.
        CustomerResponse.CustomerCompany none = new CustomerResponse.CustomerCompany();
        none.company_id = "0";
        none.company_name = "无公司";
        list.add(0, none);

        if (!ListUtils.isEmpty(list)) {
            // Becomes the source for later searches, so a search can also find the "no company"
            // row.
            value = list;
        } else {
            list = new ArrayList<>();
        }

        // Ticks every row whose company_id equals the caller's choice; with no choice passed in,
        // nothing is ticked.
        if (selectedCompany != null) {
            for (CustomerResponse.CustomerCompany company : list) {
                if (company.company_id.equals(selectedCompany.company_id)) {
                    company.selected = true;
                }
            }
        }

        adapter.refreshData(list);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    private static final int REQUEST_EDIT = 0x10;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled add-company screen leaves the list as it is.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_EDIT:
                initData();
                break;
        }
    }

    /**
     * Binds each company to an item_multi_select row: the name goes in tvTitle, and ivSelected is
     * shown only when the selected flag is set.
     */
    class Adapter extends CommonAdapter<CustomerResponse.CustomerCompany> {
        public Adapter(Context context, List<CustomerResponse.CustomerCompany> datas) {
            super(context, R.layout.item_multi_select, datas);
        }

        @Override
        protected void convert(final ViewHolder holder, CustomerResponse.CustomerCompany item, int position) {
            holder.setText(R.id.tvTitle, item.company_name);

            holder.setVisible(R.id.ivSelected, item.selected);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.super_title_swipe_recycle_layout;
    }
}
