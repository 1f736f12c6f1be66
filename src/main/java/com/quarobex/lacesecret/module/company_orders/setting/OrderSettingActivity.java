/*
 * Settings menu with three rows. Each row opens its own screen for a result: the step list, the
 * statistic list, or the seal account screen. Each screen gets a separate request code. No extras
 * are sent to any of them. The presenter is empty, so all behaviour here is navigation. The rows
 * are filled in by the generated binding class before initView attaches the click handlers.
 */
package com.quarobex.lacesecret.module.company_orders.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.company_orders.setting.StepSetting.StepSettingActivity;
import com.quarobex.lacesecret.module.company_orders.setting.statistics.StatisticListActivity;
import com.quarobex.lacesecret.module.transaction.use.SealAccount.SealAccountActivity;
import com.quarobex.lacesecret.widget.TopBar;

/**
 * des:订单设置
 */
public class OrderSettingActivity extends QuavivioBaseActivity<OrderSettingView, OrderSettingPresenter> implements OrderSettingView {

    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.ll_setCalculator)
    LinearLayout ll_setCalculator;
    @BindView(R.id.ll_stepSetting)
    LinearLayout ll_stepSetting;
    @BindView(R.id.ll_setSeal)
    LinearLayout ll_setSeal;

    /**
     * Request codes only tell apart which child screen returned. They just need to be distinct
     * from each other.
     */
    private final int REQUEST_SEAL=2;
    private final int REQUEST_STEP=1;
    private final int REQUEST_STATISTIC=3;

    @Override
    public OrderSettingPresenter initPresenter() {
        return new OrderSettingPresenter();
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        ll_stepSetting.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // No "affairId" or "step_id" extra is passed. StepSettingActivity therefore reads
                // null step_id and opens in edit mode, with the add button and drag reordering.
                startActivityForResult(new Intent(mInstance, StepSettingActivity.class),REQUEST_STEP);
            }
        });
        ll_setCalculator.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                startActivityForResult(new Intent(mInstance, StatisticListActivity.class),REQUEST_STATISTIC);
            }
        });
        ll_setSeal.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent=new Intent(mInstance,SealAccountActivity.class);
                startActivityForResult(intent,REQUEST_SEAL);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        // This layout must contain every id bound above. Otherwise the binding fails when the
        // screen is created.
        return R.layout.activity_ordrt_setting;
    }
}
