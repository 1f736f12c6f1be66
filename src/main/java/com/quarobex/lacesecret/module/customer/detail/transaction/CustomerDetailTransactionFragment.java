/*
 * Embeds a SuperTransactionFragment in the llyContent container and drives it from this screen.
 * initView either reuses a child already attached to that container or creates one. A new child
 * gets the host arguments plus a category of 2 and a filter bean built from the "object" and
 * "customer_name" arguments. The add and filter rows forward taps to the child. setColumnsBean
 * turns a customer detail response into column entries and passes them to the child, so initView
 * must run first.
 */
package com.quarobex.lacesecret.module.customer.detail.transaction;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseFragment;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.CustomerDetailResponse;
import com.quarobex.lacesecret.module.bean.TransactionFilterBean;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm.GroupsBean.ColumnsBean;
import com.quarobex.lacesecret.module.transaction.use.list.base.SuperTransactionFragment;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.mvp.BaseView;
import com.quavivio.library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户详情 业务
 */
public class CustomerDetailTransactionFragment extends QuavivioBaseFragment<BaseView, BasePresent<BaseView>> {

    /**
     * Both rows are assigned by the generated view binding before initView uses them to attach
     * listeners.
     */
    LinearLayout llyAdd;

    LinearLayout llyFilter;

    public SuperTransactionFragment superTransactionFragment;

    /**
     * Never cleared, so each call to setColumnsBean appends four more entries to those already
     * held.
     */
    List<ColumnsBean> columnsBeans = new ArrayList<>();


    @Override
    public int getLayout() {
        return R.layout.fragment_machine_transaction_list;
    }


    @Override
    protected void initView(View view) {

        // Looking the child up by container id lets a fragment that the child FragmentManager
        // restored after recreation be reused instead of adding a second one on top.
        Object existing = getChildFragmentManager().findFragmentById(R.id.llyContent);
        superTransactionFragment = existing instanceof SuperTransactionFragment
                ? (SuperTransactionFragment) existing : new SuperTransactionFragment();

        // Without arguments a fresh Bundle is used; otherwise the host's own argument bundle is
        // written into in place.
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putInt("EXTRA_AFFAIR_CATEGORY", 2);

        TransactionFilterBean filterBean = new TransactionFilterBean();
        filterBean.object = bundle.getString("object");
        filterBean.customer_name = bundle.getString("customer_name");
        // The filter bean is stored in the same bundle, so the child reads both the category and
        // the filter from its arguments.
        bundle.putParcelable("EXTRA_FILTER_BEAN", filterBean);
        // Only a newly created child receives this bundle and is added; a reused child keeps the
        // arguments it was restored with.
        if (superTransactionFragment != existing) {
            superTransactionFragment.setArguments(bundle);
            // commit() only schedules the transaction, so the child is not attached yet when
            // initView returns.
            getChildFragmentManager().beginTransaction().add(R.id.llyContent, superTransactionFragment).commit();
        }


        llyAdd.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // A tap that counts as a double click on this row is dropped, so one press
                // triggers at most one add.
                if (isDoubleClick(llyAdd)) {
                    return;
                }

                superTransactionFragment.addTransaction();
            }
        });


        llyFilter.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (isDoubleClick(llyFilter)) {
                    return;
                }

                superTransactionFragment.showFilterPage(false);
            }
        });


    }

    @Override
    public BasePresent<BaseView> initPresenter() {
        return new BasePresent<BaseView>() {
        };
    }


    /**
     * type 0-公司 1-客户
     */
    public void setColumnsBean(CustomerDetailResponse detailResponse, int type) {
        // Always builds four entries; for type 0 every entry is the company name column, and for
        // any type other than 0 or 1 only column_control is set.
        for (int i = 0; i < 4; i++) {
            ColumnsBean columnsBean = new ColumnsBean();
            columnsBean.column_control = 0;
            if (type == 0) {
                columnsBean.column_title = "公司名称";
                columnsBean.column_name = "sale_company_name";
                // companyInfo must be non-null; a null company name becomes an empty string rather
                // than null.
                if (detailResponse.companyInfo.company_name != null) {
                    columnsBean.column_name_value = detailResponse.companyInfo.company_name;
                } else {
                    columnsBean.column_name_value = "";
                }
            } else if (type == 1) {
                switch (i) {
                    case 0:
                        columnsBean.column_title = "公司名称";
                        columnsBean.column_name = "sale_company_name";
                        if (detailResponse.companyInfo.company_name != null) {
                            columnsBean.column_name_value = detailResponse.companyInfo.company_name;
                        } else {
                            columnsBean.column_name_value = "";
                        }
                        break;
                    case 1:
                        columnsBean.column_title = "手机号码";
                        columnsBean.column_name = "sale_customer_phone";
                        // Only the first customer is used; with a null or empty list this value
                        // stays unset, unlike the company name fallback to "".
                        if (!ListUtils.isEmpty(detailResponse.customers)) {
                            columnsBean.column_name_value = detailResponse.customers.get(0).customer_phone;
                        }
                        break;
                    case 2:
                        columnsBean.column_title = "客户姓名";
                        columnsBean.column_name = "sale_customer_name";
                        if (!ListUtils.isEmpty(detailResponse.customers)) {
                            columnsBean.column_name_value = detailResponse.customers.get(0).customer_name;
                        }
                        break;
                    case 3:
                        columnsBean.column_title = "公司QQ";
                        columnsBean.column_name = "sale_customer_qq";
                        if (!ListUtils.isEmpty(detailResponse.customers)) {
                            columnsBean.column_name_value = detailResponse.customers.get(0).customer_qq;
                        }
                        break;
                }
            }

            columnsBeans.add(columnsBean);
        }
        // Hands over the whole accumulated list, including entries from earlier calls;
        // superTransactionFragment is only set once initView has run.
        superTransactionFragment.setColumnsBeanList(columnsBeans);
    }
}
