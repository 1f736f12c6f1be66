/*
 * Hosts a SuperTransactionFragment in the llyContent container and hands it this fragment's top
 * bar. It adds two top-bar buttons that forward to the child, one opening the recycle bin and the
 * other the filter page. init either creates the child when none exists yet or asks the existing
 * one to clear and reload its data.
 */
package com.quarobex.lacesecret.module.transaction.use.list;

import android.view.View;
import android.widget.FrameLayout;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseFragment;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.transaction.use.list.base.SuperTransactionFragment;
import com.quarobex.lacesecret.widget.TopBar;

public class TransactionFragment extends QuavivioBaseFragment<TransactionListView, TransactionListPresenter> implements TransactionListView {

    TopBar topBar;
    FrameLayout llyContent;


    /**
     * Public so other code can reach the child; it is assigned in initView, so init normally takes
     * the refresh branch.
     */
    public SuperTransactionFragment superTransactionFragment;


    @Override
    public TransactionListPresenter initPresenter() {
        return new TransactionListPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_transaction;
    }

    @Override
    protected void initVariable() {

    }

    @Override
    protected void initView(View view) {

        superTransactionFragment = new SuperTransactionFragment();
        superTransactionFragment.setTopBar(topBar);
        superTransactionFragment.loadingLayout();
        getChildFragmentManager().beginTransaction().add(R.id.llyContent, superTransactionFragment).commit();

        topBar.addRightBtn(R.mipmap.tiele_transaction_trash, new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                superTransactionFragment.theRecycleBin();
            }
        });


        topBar.addRightBtn(R.mipmap.iconfont_shaixuan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                superTransactionFragment.showFilterPage(false);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    public void init() {
        if (null == superTransactionFragment) {
            // The child fragment manager can only be used while this fragment is added, so init
            // does nothing when it is called before attachment with no child.
            if (this.isAdded()) {
                superTransactionFragment = new SuperTransactionFragment();
                superTransactionFragment.setTopBar(topBar);
                superTransactionFragment.loadingLayout();
                getChildFragmentManager().beginTransaction().add(R.id.llyContent, superTransactionFragment).commit();
            }
        } else {
            superTransactionFragment.clearAndRefreshData();
        }
    }

}
