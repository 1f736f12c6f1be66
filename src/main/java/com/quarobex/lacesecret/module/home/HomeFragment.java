/*
 * Builds the home screen. getLayout picks one of three layouts from the display's height-to-width
 * ratio, initView sets the title and wires each entry to open its screen, and initData fetches
 * home settings from the server. Three entries change icon, label and target depending on whether
 * Versionner's version string contains either of two marker texts. Every click handler first asks
 * isDoubleClick about a view and returns early when it answers true. Two flags kept in SPUtil link
 * the calls: initData stores the server's image-search and fast-input values, and the search tap
 * and a later initView read them.
 */
package com.quarobex.lacesecret.module.home;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.BaseFragment;
import com.quarobex.lacesecret.module.bean.ValueIndex;
import com.quarobex.lacesecret.module.bill.list.BillListActivity;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.company_orders.CompanyOrders;
import com.quarobex.lacesecret.module.customer.manage.CustomerManageListActivity;
import com.quarobex.lacesecret.module.customized.CustomizedListActivity;
import com.quarobex.lacesecret.module.employee.list.EmployeeListActivity;
import com.quarobex.lacesecret.module.machine_manager.list.MachineManagerActivity;
import com.quarobex.lacesecret.module.material.CompanyModelActivity;
import com.quarobex.lacesecret.module.product_library.product.ChooseProductActivity;
import com.quarobex.lacesecret.module.product_library.search.SearchActivity;
import com.quarobex.lacesecret.module.report.list.ReportFormListActivity;
import com.quarobex.lacesecret.module.tag.list.TagMangerWithGroupActivity;
import com.quarobex.lacesecret.module.transaction.custom.list.CustomTransactionListActivity;
import com.quarobex.lacesecret.module.version.Versionner;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.widget.HomeCenterButton;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.base.ExtraIndex;
import com.quavivio.library.utils.ToastUtil;

import okhttp3.Request;

public class HomeFragment extends BaseFragment {
    TopBar topHome;

    ImageButton ibPicSearch;
    HomeCenterButton tvCompanyStatement;
    LinearLayout hcbMachineManager;
    LinearLayout tvCompanyInfo;
    HomeCenterButton hcbProductLibrary;
    HomeCenterButton hcbSupplyLibrary;
    HomeCenterButton hcbCompanyCustomer;
    LinearLayout tvLabelManager;
    LinearLayout tvStaffManager;
    LinearLayout tvNetOrder;
    LinearLayout tvCustomTransaction;
    ImageView iv_machine;
    ImageView iv_companyInfo;
    TextView tv_machine;
    TextView tv_companyInfo;


    /**
     * The ratio is height over width of the default display, reached through mActivity, so
     * mActivity must be set before this runs. For example, 1080x2340 gives about 2.17 and the bang
     * layout, 1080x2160 gives exactly 2.0 and the big layout, and 1080x1920 gives about 1.78 and
     * the plain layout. In landscape the ratio falls below 1, so the plain layout is used.
     */
    @Override
    public int getLayout() {


        WindowManager manager = mActivity.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        // Both sides are cast to double. With integer division, 2340/1080 would give 2, fail the
        // greater-than-2.0 test and fall through to the big layout.
        double aspectRatio = (double) metrics.heightPixels / (double) metrics.widthPixels;
        Log.e("width+height", "getLayout: " + (double) metrics.widthPixels + "++++++++" + (double) metrics.heightPixels + aspectRatio);
        if (aspectRatio > 2.0) {
            return R.layout.fragment_home_bang;
        } else if (aspectRatio <= 2.0 && aspectRatio > 1.8) {
            return R.layout.fragment_home_big;
        }
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        // The same version string serves as the title and as the switch for the branch below.
        topHome.setText(Versionner.versionString());
        // In this branch tvCompanyStatement opens MachineManagerActivity, hcbMachineManager opens
        // BillListActivity and tvCompanyInfo opens ReportFormListActivity. The else branch routes
        // the same three views elsewhere, so a new label or target has to be set in both branches
        // to keep them matching.
        if (Versionner.versionString().contains("厂家版") || Versionner.versionString().contains("主页")) {
            tvCompanyStatement.setBackgroundResource(R.mipmap.icon_machine_enable);
            iv_companyInfo.setImageResource(R.mipmap.icon_report_info);
            tv_companyInfo.setText("公司报表");
            iv_machine.setImageResource(R.mipmap.icon_canpany_info);
            tv_machine.setText("公司票据");
            tvCompanyStatement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        // When isDoubleClick returns true for the given view, the tap is dropped
                        // and no screen starts. Every handler in this method follows this
                        // guard-then-start pattern.
                        if (isDoubleClick(tvCompanyStatement)) {
                            // TODO 这里是做快速点击后的事件
                            return;
                        }
                        startActivity(new Intent(getActivity(), MachineManagerActivity.class));

                }
            });
            hcbMachineManager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        if (isDoubleClick(hcbMachineManager)) {
                            // TODO 这里是做快速点击后的事件
                            return;
                        }
                        startActivity(new Intent(getActivity(), BillListActivity.class));


                }
            });
            tvCompanyInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        if (isDoubleClick(tv_companyInfo)) {
                            // TODO 这里是做快速点击后的事件
                            return;
                        }
                        startActivity(new Intent(getActivity(), ReportFormListActivity.class));

                }
            });
        }else {
            // In this branch tvCompanyStatement opens ReportFormListActivity, hcbMachineManager
            // opens CustomizedListActivity and tvCompanyInfo opens BillListActivity.
            tvCompanyStatement.setBackgroundResource(R.mipmap.icon_order_enable);
            iv_companyInfo.setImageResource(R.mipmap.icon_canpany_info);
            tv_companyInfo.setText("公司票据");
            // The fast-input flag is read only here. "1" gives the fast-entry label and icon,
            // while "0", null or any other value gives the tailored label. Calling equals on the
            // literal keeps a null flag from throwing. A value saved later by initData shows only
            // the next time initView runs.
            if ("1".equals(SPUtil.getInstance().getFastInput())) {
                tv_machine.setText("快速录入");
                iv_machine.setImageResource(R.mipmap.icon_fast_luru);
            }else {
                tv_machine.setText("量身定制");
                iv_machine.setImageResource(R.mipmap.icon_made_info);
            }
            tvCompanyStatement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        if (isDoubleClick(tvCompanyStatement)) {
                            // TODO 这里是做快速点击后的事件
                            return;
                        }
                        startActivity(new Intent(getActivity(), ReportFormListActivity.class));

                }
            });
            hcbMachineManager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        if (isDoubleClick(hcbMachineManager)) {
                            // TODO 这里是做快速点击后的事件
                            return;
                        }
                        // The target stays CustomizedListActivity whichever label the fast-input
                        // flag chose above.
                        startActivity(new Intent(getActivity(), CustomizedListActivity.class));


                }
            });
            tvCompanyInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        if (isDoubleClick(tvCompanyInfo)) {
                            // TODO 这里是做快速点击后的事件
                            return;
                        }
                        startActivity(new Intent(getActivity(), BillListActivity.class));

                }
            });
        }

        // From here on, the handlers are the same for both version branches.
        ibPicSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (isDoubleClick(ibPicSearch)) {
                        // TODO 这里是做快速点击后的事件
                        return;
                    }
                    // Any flag other than "1", including null, makes the tap do nothing after the
                    // guard.
                    if ("1".equals(SPUtil.getInstance().getImageSearch())) {
                        startActivity(new Intent(getActivity(), SearchActivity.class));
                    }

            }
        });
        hcbProductLibrary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (isDoubleClick(hcbProductLibrary)) {
                        // TODO 这里是做快速点击后的事件
                        return;
                    }
                    startActivity(new Intent(getActivity(), ChooseProductActivity.class));


            }
        });
        hcbSupplyLibrary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (isDoubleClick(hcbSupplyLibrary)) {
                        // TODO 这里是做快速点击后的事件
                        return;
                    }
                    startActivity(new Intent(getActivity(), CompanyModelActivity.class));

            }
        });

        hcbCompanyCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (isDoubleClick(hcbCompanyCustomer)) {
                        // TODO 这里是做快速点击后的事件
                        return;
                    }
                    startActivity(new Intent(getActivity(), CustomerManageListActivity.class));

            }
        });

        tvNetOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (isDoubleClick(tvNetOrder)) {
                        // TODO 这里是做快速点击后的事件
                        return;
                    }
                    startActivity(new Intent(getActivity(), CompanyOrders.class));


            }
        });

        tvCustomTransaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (isDoubleClick(tvCustomTransaction)) {
                        // TODO 这里是做快速点击后的事件
                        return;
                    }
                    startActivity(new Intent(getActivity(), CustomTransactionListActivity.class));

            }
        });

        tvStaffManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (isDoubleClick(tvStaffManager)) {
                        // TODO 这里是做快速点击后的事件
                        return;
                    }
                    startActivity(new Intent(getActivity(), EmployeeListActivity.class));


            }
        });

        tvLabelManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (isDoubleClick(tvLabelManager)) {
                        // TODO 这里是做快速点击后的事件
                        return;
                    }
                    startActivity(new Intent(getActivity(), TagMangerWithGroupActivity.class));


            }
        });

    }

    @Override
    protected void initData() {
        // onAfter, onSuccess and onError only pass through to MyResultCallback; all the handling
        // is in onResponse.
        OKHttpUtils.home_index(new MyResultCallback<BaseJson<ValueIndex, ExtraIndex>>() {
            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }



            @Override
            public void onResponse(BaseJson<ValueIndex, ExtraIndex> response) {
                super.onResponse(response);
                // Only code 1 counts as success; any other code shows the server's message in a
                // toast. A success with a null value leaves both the icon and the stored flags
                // unchanged.
                if (response.getCode() == 1){
                    ValueIndex index = response.getValue();
                    if (index!=null){
                        // The icon is chosen from the flag stored before this response, because
                        // the new value is saved only below it. The tap handler reads whatever is
                        // saved last. getResources needs the fragment to still be attached, so
                        // the icon is left alone when the user has left home before the response.
                        if (!isDestory()) {
                            if ("1".equals(SPUtil.getInstance().getImageSearch())) {
                                ibPicSearch.setImageDrawable(getResources().getDrawable(R.mipmap.icon_can_product));
                            }else {
                                ibPicSearch.setImageDrawable(getResources().getDrawable(R.mipmap.ic_launcher_round));
                            }
                        }

                        // Both flags are stored even when the fragment has been left, so the next
                        // initView and the next search tap see the server's values.
                        SPUtil.getInstance().putImageSearch(index.getImageSearch());
                        SPUtil.getInstance().putFastInput(index.getFastInput());
                    }
                }else {
                    ToastUtil.showToastTest(response.getMessage());
                }
            }
        });
    }
}
