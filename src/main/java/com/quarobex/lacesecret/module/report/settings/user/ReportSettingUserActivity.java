/*
 * Edits who may view a report or a bill, depending on which detail arrives in the intent.
 * initVariable sets who to 1 for a report and 2 for a bill, and initView branches on that value.
 * Report mode shows a grid of permitted employees and a save button. Bill mode adds a radio choice
 * between two options and shows the grid only for the second. Adding employees opens the employee
 * picker with the current list, and its result replaces the detail's perUsers and refreshes the
 * grid. Saving goes through the presenter; success finishes with RESULT_OK.
 */
package com.quarobex.lacesecret.module.report.settings.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.BillFormDetailResponse;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.bean.ReportFormDetailResponse;
import com.quarobex.lacesecret.module.employee.list.SelectEmployeeActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ReportSettingUserActivity extends QuavivioBaseActivity<ReportSettingUserView, ReportSettingUserPresenter>
        implements ReportSettingUserView {
    private static final int REQUEST_SELECT_USER = 0x11;
    public static final String EXTRA_REPORT_DETAIL = "EXTRA_REPORT_DETAIL";
    public static final String EXTRA_BIll_DETAIL = "EXTRA_BIll_DETAIL";

    /**
     * 1 for report mode, 2 for bill mode; it stays 0 if neither extra is present, and then
     * initView sets up nothing beyond the base class.
     */
    private int who;
    ReportFormDetailResponse repordtDetail;
    BillFormDetailResponse billDetail;
    EmployeeAdapter adapter;

    RadioGroup rgUseOption;
    RadioButton rbUseOption1, rbUseOption2;
    TextView tvAdd;
    TextView tvReportName;
    LinearLayout ll_layout_name;
    Button btnSave;
    RecyclerView recyclerView;
    LinearLayout ll_layout;
    TopBar topBar;

    @Override
    public ReportSettingUserPresenter initPresenter() {
        return new ReportSettingUserPresenter();
    }

    @Override
    protected void initVariable() {
        // When both extras are present, the report branch is checked first and wins.
        repordtDetail = getIntent().getParcelableExtra(EXTRA_REPORT_DETAIL);
        billDetail = getIntent().getParcelableExtra(EXTRA_BIll_DETAIL);
        if (repordtDetail != null) {
            who = 1;
        } else if (billDetail != null) {
            who = 2;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if (who == 1) {
            tvAdd.setText("添加可查阅该报表的人员");
            ll_layout_name.setVisibility(View.VISIBLE);
            rgUseOption.setVisibility(View.GONE);
            tvReportName.setText(repordtDetail.report_forms_title);
            // Employee cells are laid out three per row.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            // Each viewer already on the report is marked checked before the grid is shown.
            for (EmployeeUsersBean item : repordtDetail.perUsers) {
                item.checked = true;
            }
            adapter = new EmployeeAdapter(this, repordtDetail.perUsers);
            recyclerView.setAdapter(adapter);
            tvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDoubleClick(tvAdd)) {
                        return;
                    }
                    Intent intent = new Intent(mInstance, SelectEmployeeActivity.class);
                    // The picker receives a copy of the grid's current list as its preselection.
                    intent.putParcelableArrayListExtra("EXTRA_SELECTED_LIST", new ArrayList<>(adapter.getDatas()));
                    startActivityForResult(intent, REQUEST_SELECT_USER);
                }
            });
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDoubleClick(btnSave)) {
                        return;
                    }
                    // The button is disabled before the request so a second tap cannot start
                    // another save, and the button itself is handed to the presenter.
                    btnSave.setEnabled(false);
                    presenter.save(repordtDetail, btnSave);
                }
            });
        } else if (who == 2) {
            tvAdd.setText("添加可查阅该票据的人员");
            btnSave.setVisibility(View.GONE);
            // In bill mode the in-page save button is hidden, and saving is started from the top
            // bar instead.
            topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
                @Override
                public void onClick() {
                    presenter.save(billDetail, btnSave);
                }
            });
            ll_layout_name.setVisibility(View.GONE);
            rgUseOption.setVisibility(View.VISIBLE);
            tvReportName.setText(billDetail.bill_title);
            // The stored permission string sets the initial radio choice: "1" hides the grid, and
            // any other value shows it with the current viewers.
            if (billDetail.permission.equals("1")) {
                rgUseOption.check(R.id.rbUseOption1);
                recyclerView.setVisibility(View.GONE);
            } else {
                rgUseOption.check(R.id.rbUseOption2);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
                for (EmployeeUsersBean item : billDetail.perUsers) {
                    item.checked = true;
                }
                adapter = new EmployeeAdapter(this, billDetail.perUsers);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Only the last cell opens the picker. All cells are sent as the
                        // current selection.
                        if (adapter.getDatas().size() - 1 == position) {
                            Intent intent = new Intent(mInstance, SelectEmployeeActivity.class);
                            intent.putParcelableArrayListExtra("EXTRA_SELECTED_LIST", new ArrayList<>(adapter.getDatas()));
                            startActivityForResult(intent, REQUEST_SELECT_USER);
                        }
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
                tvAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isDoubleClick(tvAdd)) {
                            return;
                        }
                        Intent intent = new Intent(mInstance, SelectEmployeeActivity.class);
                        intent.putParcelableArrayListExtra("EXTRA_SELECTED_LIST", new ArrayList<>(adapter.getDatas()));
                        startActivityForResult(intent, REQUEST_SELECT_USER);
                    }
                });
            }

            // Choosing option 1 hides the grid and disables the add link. Choosing option 2 shows
            // them again, but it also clears billDetail.perUsers and builds a new adapter over the
            // emptied list, so earlier picks are dropped.
            rgUseOption.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rbUseOption1:
                            recyclerView.setVisibility(View.GONE);
                            tvAdd.setEnabled(false);
                            break;
                        case R.id.rbUseOption2:
                            recyclerView.setVisibility(View.VISIBLE);
                            tvAdd.setEnabled(true);
                            // The add listener is bound again here because when the screen opens
                            // on option 1, no listener was set on tvAdd.
                            tvAdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (isDoubleClick(tvAdd)) {
                                        return;
                                    }
                                    Intent intent = new Intent(mInstance, SelectEmployeeActivity.class);
                                    intent.putParcelableArrayListExtra("EXTRA_SELECTED_LIST", new ArrayList<>(adapter.getDatas()));
                                    startActivityForResult(intent, REQUEST_SELECT_USER);
                                }
                            });
                            billDetail.perUsers.clear();
                            recyclerView.setLayoutManager(new GridLayoutManager(mInstance, 3));
                            adapter = new EmployeeAdapter(mInstance, billDetail.perUsers);
                            recyclerView.setAdapter(adapter);
                            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                    // With 4 viewers, only position 3 opens the picker, and taps
                                    // on the other cells do nothing.
                                    if (adapter.getDatas().size() - 1 == position) {
                                        Intent intent = new Intent(mInstance, SelectEmployeeActivity.class);
                                        intent.putParcelableArrayListExtra("EXTRA_SELECTED_LIST", new ArrayList<>(adapter.getDatas()));
                                        startActivityForResult(intent, REQUEST_SELECT_USER);
                                    }
                                }

                                @Override
                                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                    return false;
                                }
                            });
                            break;
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker leaves the list unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_SELECT_USER:
                // The picker's list replaces perUsers on the active detail, and the adapter is
                // then pointed at that new list.
                if (who == 1) {
                    repordtDetail.perUsers = data.getParcelableArrayListExtra("EXTRA_SELECTED_LIST");
                    adapter.refreshData(repordtDetail.perUsers);
                } else {
                    billDetail.perUsers = data.getParcelableArrayListExtra("EXTRA_SELECTED_LIST");
                    adapter.refreshData(billDetail.perUsers);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void updateSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public String getPremisson() {
        // Returns "1" when rbUseOption1 is checked and "2" otherwise, including when neither
        // button is checked.
        return rbUseOption1.isChecked() ? "1" : "2";
    }

    /**
     * Grid adapter for viewer cells: each cell shows a name, an avatar and a close icon that
     * removes that viewer.
     */
    class EmployeeAdapter extends CommonAdapter<EmployeeUsersBean> {

        public EmployeeAdapter(Context context, List<EmployeeUsersBean> datas) {
            super(context, R.layout.item_employee_delete, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final EmployeeUsersBean item, int position) {
            TextView textView = (TextView) holder.getView(R.id.tvUserName);
            holder.setVisible(R.id.ivClose, true);
            holder.setVisible(R.id.tvUserTel, true);
            textView.setTextSize(12);
            textView.setText(item.user_realname);
            holder.setVisible(R.id.tvUserTel, false);
            ImageView imageView = (ImageView) holder.getView(R.id.ivAvatar);
            ImageLoader.getInstance().displayImage(item.avatarImageListUrl, imageView, ImageOptionsUtils.roundUser);
            holder.setVisible(R.id.ivClose, true);
            holder.setOnClickListener(R.id.ivClose, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes this viewer from the adapter's backing list using equals, then
                    // redraws the grid.
                    mDatas.remove(item);
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_report_setting_user;
    }
}
