/*
 * Hosts the shared transaction list for one machine inside this fragment's R.id.llyContent
 * container. It reads the machine id and name from its arguments and packs them into a
 * TransactionFilterBean. That bean and an affair category go into a new child fragment's
 * arguments, and the child is then attached, or one already restored in the container is used
 * instead. The add and filter rows only forward clicks to that child, so the listing, adding and
 * filtering happen there.
 */
package com.quarobex.lacesecret.module.machine_manager.detail.transaction;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.BaseFragment;
import com.quarobex.lacesecret.module.bean.TransactionFilterBean;
import com.quarobex.lacesecret.module.machine_manager.detail.transaction.base.SuperTransactionActivity;
import com.quarobex.lacesecret.module.transaction.use.list.base.SuperTransactionFragment;

public class MachineTransactionFragment extends BaseFragment {
    @BindView(R.id.llyAdd)
    LinearLayout llyAdd;
    @BindView(R.id.llyFilter)
    LinearLayout llyFilter;
    SuperTransactionFragment superTransactionFragment;

    String machineId;
    String machineName;

    @Override
    protected void initVariable() {
        // getArguments() must already be set. The id uses the activity's key constant while the
        // name uses a literal key, so callers must supply both exact keys.
        machineId = getArguments().getString(SuperTransactionActivity.EXTRA_MACHINE_ID);
        machineName = getArguments().getString("EXTRA_MACHINE_NAME");
    }

    @Override
    protected void initView(View view) {
        // A new child is built and given arguments every time; if a restored child is found below,
        // this one is discarded and the restored one keeps its own arguments.
        superTransactionFragment = new SuperTransactionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(SuperTransactionActivity.EXTRA_AFFAIR_CATEGORY, 3);
        TransactionFilterBean bean = new TransactionFilterBean();
        bean.machine_id = machineId;
        bean.machine_name = machineName;
        bundle.putParcelable(SuperTransactionActivity.EXTRA_FILTER_BEAN, bean);
        superTransactionFragment.setArguments(bundle);
        // The child is added into R.id.llyContent unless a restored one is already in that
        // container, in which case the restored one is used.
        Object restored = getChildFragmentManager().findFragmentById(R.id.llyContent);
        if (restored instanceof SuperTransactionFragment) {
            superTransactionFragment = (SuperTransactionFragment) restored;
        } else {
            getChildFragmentManager().beginTransaction().add(R.id.llyContent, superTransactionFragment).commit();
        }

        llyAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps caught by isDoubleClick are dropped, so the child is not asked to open its
                // add screen twice.
                if (isDoubleClick(llyAdd)) {
                    return;
                }
                superTransactionFragment.addTransaction();
            }
        });
        llyFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDoubleClick(llyFilter)) {
                    return;
                }
                superTransactionFragment.showFilterPage(false);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_machine_transaction_list;
    }
}
