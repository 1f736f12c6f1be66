/*
 * Shows the transaction list for one collection by hosting a SuperTransactionFragment in
 * llyContent and passing the add and filter buttons through to it. The child gets a category value
 * and a filter bean built from this fragment's collection id and name arguments. The child is
 * obtained before the button listeners are set, and both listeners call into it.
 */
package com.quarobex.lacesecret.module.material.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseFragment;
import com.quarobex.lacesecret.module.bean.TransactionFilterBean;
import com.quarobex.lacesecret.module.transaction.use.list.base.SuperTransactionFragment;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.mvp.BaseView;

public class ModelTransactionFragment extends QuavivioBaseFragment<BaseView, BasePresent<BaseView>> {
    @BindView(R.id.real_layout)
    LinearLayout real_layout;
    @BindView(R.id.tv_prompt)
    TextView tv_prompt;
    @BindView(R.id.llyAdd)
    LinearLayout llyAdd;
    @BindView(R.id.llyFilter)
    LinearLayout llyFilter;

    SuperTransactionFragment superTransactionFragment;

    @Override
    public int getLayout() {
        return R.layout.fragment_machine_transaction_list;
    }

    @Override
    protected void initVariable() {
    }

    @Override
    protected void initView(View view) {
        // The list container is always shown and the prompt always hidden.
        real_layout.setVisibility(View.VISIBLE);
        tv_prompt.setVisibility(View.GONE);

        // If the child fragment manager already holds a SuperTransactionFragment in llyContent, as
        // it does after this fragment is recreated, that instance is reused; otherwise a new one
        // is made.
        Object existing = getChildFragmentManager().findFragmentById(R.id.llyContent);
        superTransactionFragment = existing instanceof SuperTransactionFragment
                ? (SuperTransactionFragment) existing : new SuperTransactionFragment();
        // Missing arguments are replaced by an empty bundle, which leaves the collection id and
        // name in the filter bean null.
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        // The category value 4 and the filter bean are stored in the bundle under the keys handed
        // to the child.
        bundle.putInt("EXTRA_AFFAIR_CATEGORY", 4);
        TransactionFilterBean transactionFilterBean = new TransactionFilterBean();
        transactionFilterBean.collection_id = bundle.getString("collection_id");
        transactionFilterBean.collection_name = bundle.getString("collection_name");
        bundle.putParcelable("EXTRA_FILTER_BEAN", transactionFilterBean);
        // Only a newly made child gets these arguments and is added to the container. A reused
        // child keeps the arguments it already had, and the bundle built above is then not used.
        if (superTransactionFragment != existing) {
            superTransactionFragment.setArguments(bundle);
            getChildFragmentManager().beginTransaction().add(R.id.llyContent, superTransactionFragment).commit();
        }
        llyAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons assume the child exists, which holds because it is obtained earlier
                // in this method, before the listeners are set.
                superTransactionFragment.addTransaction();
            }
        });
        llyFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
}
