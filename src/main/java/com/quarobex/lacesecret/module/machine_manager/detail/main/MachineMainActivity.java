/*
 * Hosts a three-tab machine screen: current state, transaction information and production records,
 * each a fragment in a ViewPager linked to a TabLayout. The machine id, the machine name and the
 * "machine_modular_record" value from the launching intent are copied into one Bundle, which all
 * three fragments receive as arguments. The top bar shows the machine name. The activity also
 * handles the result of phone-permission request code 200 by opening the dialer with a stored
 * number.
 */
package com.quarobex.lacesecret.module.machine_manager.detail.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.machine_manager.detail.detail.MachineDetailFragment;
import com.quarobex.lacesecret.module.machine_manager.detail.history.MachineHistoryFragment;
import com.quarobex.lacesecret.module.machine_manager.detail.transaction.MachineTransactionFragment;
import com.quarobex.lacesecret.module.transaction.use.sheet.detail.holder.HolderSheetDetailObject;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.mvp.BaseView;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.adapter.MyFragmentPageAdapter;

public class MachineMainActivity extends QuavivioBaseActivity<BaseView, BasePresent<BaseView>> implements BaseView {
    public static final int REQUEST_EDIT_TRANSACTION = 0x11;
    public static final String EXTRA_MACHINE_ID = "EXTRA_MACHINE_ID";
    public static final String EXTRA_MACHINE_NAME = "EXTRA_MACHINE_NAME";

    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vpMain)
    ViewPager vpMain;

    /**
     * Tab labels are matched by position to the fragments added in initView; reordering one list
     * without the other mislabels the tabs.
     */
    String[] titles = new String[]{"当前状态","事务信息", "生产记录"};

    MachineDetailFragment detailFragment = new MachineDetailFragment();
    MachineTransactionFragment transactionFragment = new MachineTransactionFragment();
    MachineHistoryFragment historyFragment = new MachineHistoryFragment();

    @Override
    protected int getLayoutResId() {
        return R.layout.super_tab_pager;
    }

    @Override
    protected void initVariable() {
        // These full-extras arguments are superseded a few lines below, where each fragment gets
        // the three-key bundle through a second setArguments call.
        detailFragment.setArguments(getIntent().getExtras());
        transactionFragment.setArguments(getIntent().getExtras());
        historyFragment.setArguments(getIntent().getExtras());
        String machineId = getIntent().getStringExtra(EXTRA_MACHINE_ID);
        String machineName = getIntent().getStringExtra(EXTRA_MACHINE_NAME);
        String machineRecordId = getIntent().getStringExtra("machine_modular_record");
        // A single Bundle instance is shared by all three fragments and holds just these three
        // keys.
        Bundle bundle = new Bundle();
        bundle.putString("machine_modular_record", machineRecordId);
        bundle.putString(EXTRA_MACHINE_NAME, machineName);
        bundle.putString(EXTRA_MACHINE_ID, machineId);
        detailFragment.setArguments(bundle);
        transactionFragment.setArguments(bundle);
        historyFragment.setArguments(bundle);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar.setText(getIntent().getStringExtra(EXTRA_MACHINE_NAME));
        MyFragmentPageAdapter adapter = new MyFragmentPageAdapter(getSupportFragmentManager(), titles);
        adapter.addFragment(detailFragment);
        adapter.addFragment(transactionFragment);
        adapter.addFragment(historyFragment);
        vpMain.setAdapter(adapter);
        // Three pages sit at most two positions apart, so a limit of 3 keeps every fragment alive
        // while the user switches tabs.
        vpMain.setOffscreenPageLimit(3);
        // The tabs are created from the pager adapter's page titles, and fixed mode spreads the
        // three tabs evenly across the bar.
        tabLayout.setupWithViewPager(vpMain);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public BasePresent<BaseView> initPresenter() {
        return new BasePresent<BaseView>() {
        };
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 200:
                // An empty result array, which Android delivers when the request is interrupted,
                // is ignored.
                if (grantResults.length < 1) return;
                boolean agreePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (agreePermission) {
                    mInstance.checkCallingPermission(Manifest.permission.CALL_PHONE);
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // has to place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + HolderSheetDetailObject.number));
                    startActivity(intent);
                } else {
                    toast("没有获取电话权限不能拨号！");
                }
                break;
        }
    }

    /**
     * The body is empty, so this persistable overload stores nothing in either bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }
}
