/*
 * Hosts a SuperTransactionFragment inside llyContent, set up to list transactions for one product.
 * initVariable reads a string argument. initView shows the content area, attaches a new child or
 * reuses an existing one, passes it a filter bean built from the productId and productName
 * arguments, and wires the add and filter buttons to the child. The view fields are assigned by
 * ProductDetailTransactionFragment_ViewBinding.
 */
package com.quarobex.lacesecret.module.product_library.detail.transaction;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseFragment;
import com.quarobex.lacesecret.module.bean.TransactionFilterBean;
import com.quarobex.lacesecret.module.transaction.use.list.base.SuperTransactionFragment;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.mvp.BaseView;

public class ProductDetailTransactionFragment extends QuavivioBaseFragment<BaseView, BasePresent<BaseView>> {

    /**
     * These fields are package-private so the binding class in this package can assign them.
     */
    LinearLayout llyAdd;
    LinearLayout llyFilter;
    LinearLayout real_layout;
    TextView tv_prompt;
    SuperTransactionFragment superTransactionFragment;
    String product_modular_public = "";
    @Override
    protected void initVariable() {
        product_modular_public = getArguments().getString("product_modular_public");
    }

    @Override
    protected void initView(View parentView) {
        real_layout.setVisibility(View.VISIBLE);
        tv_prompt.setVisibility(View.GONE);
        // A child already placed in llyContent, such as one restored by the fragment manager, is
        // reused instead of a second one being added.
        Object existing = getChildFragmentManager().findFragmentById(R.id.llyContent);
        superTransactionFragment = existing instanceof SuperTransactionFragment
                ? (SuperTransactionFragment) existing : new SuperTransactionFragment();

        // When arguments exist, this is the fragment's own Bundle, so the category and the filter
        // bean are written into it as well. Category 1 and the product filter are what the child
        // receives.
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putInt("EXTRA_AFFAIR_CATEGORY", 1);
        TransactionFilterBean mFilterBean = new TransactionFilterBean();
        mFilterBean.product_id = bundle.getString("productId");
        mFilterBean.itemName = bundle.getString("productName");
        bundle.putParcelable("EXTRA_FILTER_BEAN", mFilterBean);
        // Arguments are set and the add transaction is committed only for a newly created child. A
        // reused child keeps the arguments it already had.
        if (superTransactionFragment != existing) {
            superTransactionFragment.setArguments(bundle);
            getChildFragmentManager().beginTransaction().add(R.id.llyContent, superTransactionFragment).commit();
        }

        llyAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that isDoubleClick catches are ignored, so addTransaction is not triggered
                // twice.
                if (isDoubleClick(llyAdd))
                    return;
                superTransactionFragment.addTransaction();
            }
        });
        llyFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDoubleClick(llyFilter))
                    return;
                superTransactionFragment.showFilterPage(false);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public BasePresent<BaseView> initPresenter() {
        return new BasePresent<BaseView>() {

        };
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_machine_transaction_list;
    }
}
