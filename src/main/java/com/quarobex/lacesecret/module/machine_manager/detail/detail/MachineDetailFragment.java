/*
 * Shows one machine's detail: a header with state, remaining and waiting counts, pause info and
 * action buttons, above a list of transaction-sheet columns. initData asks MachineDetailPresenter
 * for the detail, and the view callbacks showMachineState, showTransactionList and setRefreshing
 * fill the header, the list and the refresh spinner. Tapping a state cell or the revoke button
 * asks for confirmation and then calls presenter.settingState; stopSuccess and every RESULT_OK
 * return from a launched screen reload through initData. showMachineState stores surplus, pause,
 * affair_id, machineNumber and machine_modular_wait in fields that the header click handlers read
 * later.
 */
package com.quarobex.lacesecret.module.machine_manager.detail.detail;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseFragment;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.MachineDetailResponse;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.machine_manager.detail.transaction.base.SuperTransactionActivity;
import com.quarobex.lacesecret.module.machine_manager.pause.PauseRecordActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.detail.SheetDetailAdapter;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.TransactionSheetFormEditActivity;
import com.quarobex.lacesecret.utils.CommonUtil;
import com.quavivio.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MachineDetailFragment extends QuavivioBaseFragment<MachineDetailView, MachineDetailPresenter> implements MachineDetailView {
    @BindView(R.id.btn_revoke)
    Button btn_revoke;
    String machineId;
    String machineName;
    String machineNumber;
    String machine_modular_wait;

    /**
     * Each request code used with startActivityForResult gets handled in onActivityResult, and all
     * of them lead to a reload.
     */
    private final int REQUEST_TRANSACTION = 16;

    String surplus;
    String affair_id;


    HeaderViewHolder headerViewHolder;
    SheetDetailAdapter adapter;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void initVariable() {
        // This needs the arguments bundle that carries the machine id, which initData later sends
        // to the presenter.
        machineId = getArguments().getString("EXTRA_MACHINE_ID");
        machineName = getArguments().getString("EXTRA_MACHINE_NAME");
    }

    @Override
    protected void initView(View mContentView) {
        // Pull-to-refresh reruns the same load as the first display; the spinner is changed only
        // through setRefreshing.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        // The header is inflated and bound on its own and added before setAdapter, which older
        // ListView versions require for header views.
        headerViewHolder = new HeaderViewHolder(getActivity());
        listView.addHeaderView(headerViewHolder.rootView);
        adapter = new SheetDetailAdapter(new ArrayList(), getActivity());
        listView.setAdapter(adapter);

        //撤销
        btn_revoke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap goes on only when CommonUtil.isFastClick returns true; otherwise it is
                // ignored.
                if (!CommonUtil.isFastClick()) {
                    return;
                }
                // After confirmation the revoke action sends the state value "-1" through
                // settingState.
                showDialog("是否撤销停机操作？", "-1");
            }
        });

    }

    @Override
    public int getLayout() {
        return R.layout.super_swipe_list_layout;
    }

    @Override
    public MachineDetailPresenter initPresenter() {
        return new MachineDetailPresenter();
    }

    @Override
    public void initData() {
        presenter.getMachineDetail(machineId);
    }

    @Override
    public void setRefreshing(final boolean isRefresh) {
        swipeRefreshLayout.setRefreshing(isRefresh);
    }


    private final int REQUEST_PAUSE_ADD = 19;
    private final int REQUEST_PAUSE_EDIT = 18;

    @Override
    public void showMachineState(String state, String surplus, String waiting, String affair_id, String machineNumber, MachineDetailResponse.RuleBean rule_bean, final MachineDetailResponse.Pause pause) {
        this.surplus = surplus;
        this.machine_modular_wait = rule_bean.machine_modular_wait;
        // The revoke button is hidden first and shown again only in state "0" for role_id "1" or
        // "2", so every other state or role leaves it hidden.
        btn_revoke.setVisibility(View.GONE);
        String status = "";
        // A state outside "0", "1" and "2" matches no case, so status stays empty and the image
        // and cell visibility keep their previous values.
        switch (state) {
            case "0": //0 停机
                status = "停机";
                if ("0".equals(surplus)) {
                    headerViewHolder.ivMachineStatus.setImageResource(R.mipmap.machine_state_0);
                    headerViewHolder.viewStatus0.setVisibility(View.INVISIBLE);
                    headerViewHolder.viewStatus1.setVisibility(View.INVISIBLE);
                    headerViewHolder.viewStatus2.setVisibility(View.INVISIBLE);

                } else {
                    headerViewHolder.ivMachineStatus.setImageResource(R.mipmap.machine_state_4);

                }
                // These lines run after the surplus check, so in state "0" viewStatus0 and
                // viewStatus1 always end up visible and viewStatus2 hidden; surplus only picks the
                // image, machine_state_0 for "0" and machine_state_4 otherwise.
                headerViewHolder.viewStatus2.setVisibility(View.INVISIBLE);
                headerViewHolder.viewStatus0.setVisibility(View.VISIBLE);
                headerViewHolder.viewStatus1.setVisibility(View.VISIBLE);

                if (!StringUtil.isEmpty(rule_bean.role_id) && ("1".equals(rule_bean.role_id) || "2".equals(rule_bean.role_id))) {
                    btn_revoke.setVisibility(View.VISIBLE);
                }
                break;
            case "1": //1 改机
                status = "改机";
                headerViewHolder.ivMachineStatus.setImageResource(R.mipmap.machine_state_1);
                headerViewHolder.viewStatus2.setVisibility(View.VISIBLE);
                headerViewHolder.viewStatus0.setVisibility(View.VISIBLE);
                headerViewHolder.viewStatus1.setVisibility(View.VISIBLE);
                break;
            case "2": //2 生产
                // In state "2" the label depends on pause_status: "0" is shown as production and
                // any other value as paused.
                if ("0".equals(pause.pause_status)) {
                    status = "生产";
                } else {
                    status = "暂停";
                }
                headerViewHolder.ivMachineStatus.setImageResource(R.mipmap.machine_state_2);
                headerViewHolder.viewStatus2.setVisibility(View.VISIBLE);
                headerViewHolder.viewStatus0.setVisibility(View.VISIBLE);
                headerViewHolder.viewStatus1.setVisibility(View.VISIBLE);
                break;
        }

        //备注:0是正常机器状态，1是暂停机器状态
        headerViewHolder.tvStatus.setText("机器状态：" + status);
        headerViewHolder.tvRest.setText("剩余(" + surplus + ")");
        headerViewHolder.tvWaitting.setText("待生产：" + waiting);
        this.affair_id = affair_id;
        this.machineNumber = machineNumber;
        // The stored pause is what the header cell handlers check for pause_status "1" before
        // allowing a state change.
        this.pause = pause;
        //暂停操作
        if ("0".equals(pause.pause_status)) {//暂停
            headerViewHolder.btn_pause.setText("暂停");
            headerViewHolder.btn_pause.setBackground(getResources().getDrawable(R.drawable.shape_green_machine));
            headerViewHolder.btn_pause.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // A non-empty pause_button_error blocks opening the editor and is shown as the
                    // alert message instead.
                    if (StringUtils.isEmpty(pause.pause_button_error)) {
                        Intent intent = new Intent(getContext(), TransactionSheetFormEditActivity.class);
                        intent.putExtra("EXTRA_AFFAIR_ID", pause.pause_affair_id);
                        intent.putExtra("pause_machine_id", machineId);
                        startActivityForResult(intent, REQUEST_PAUSE_ADD);
                    } else {
                        showDialog(pause.pause_button_error);
                    }

                }
            });
        } else {//启动
            headerViewHolder.btn_pause.setText("启动");
            headerViewHolder.btn_pause.setBackground(getResources().getDrawable(R.drawable.shape_blue_machine));
            headerViewHolder.btn_pause.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    //点击启动，有错误暂不能启动
                    if (StringUtils.isEmpty(pause.pause_button_error)) {
                        Intent intent = new Intent(getContext(), TransactionSheetFormEditActivity.class);
                        intent.putExtra("EXTRA_DATA_ID", pause.pause_affair_data_id);
                        intent.putExtra("pause_machine_id", machineId);
                        startActivityForResult(intent, REQUEST_PAUSE_EDIT);
                    } else {
                        showDialog(pause.pause_button_error);
                    }
                }
            });
        }

        headerViewHolder.tvRecord.setText(pause.pause_info);
    }

    @Override
    public void showTransactionList(List<TransactionSheetForm.GroupsBean.ColumnsBean> list) {
        adapter.refreshData(list);
    }

    @Override
    public void stopSuccess() {
        initData();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK return before super.onActivityResult, so only successful
        // returns reach the switch, where every listed code, 17 included, triggers initData.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_TRANSACTION:
                initData();
                break;
            case REQUEST_PAUSE_ADD:
            case REQUEST_PAUSE_EDIT:
            case 17:
                initData();
                break;
        }

    }


    /**
     * Assigned in showMachineState and read by both the pause button and the header cell handlers.
     */
    MachineDetailResponse.Pause pause;

    class HeaderViewHolder {
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.tvRest)
        TextView tvRest;
        @BindView(R.id.ivMachineStatus)
        ImageView ivMachineStatus;
        @BindView(R.id.viewStatus0)
        TextView viewStatus0;
        @BindView(R.id.viewStatus1)
        TextView viewStatus1;
        @BindView(R.id.viewStatus2)
        TextView viewStatus2;

        @BindView(R.id.tvTransaction)
        LinearLayout tvTransaction;
        @BindView(R.id.tvWaitting)
        TextView tvWaitting;
        @BindView(R.id.tvRecord)
        TextView tvRecord;
        @BindView(R.id.btn_pause)
        Button btn_pause;



        /**
         * Inflated header root, which the fragment adds to the ListView as its header.
         */
        View rootView;

        HeaderViewHolder(final Context mContext) {
            rootView = View.inflate(mContext, R.layout.header_machine_detail, null);
            ButterKnife.bind(this, rootView);


            // The three cells cycle the state: viewStatus0 works only when presenter.getStatus()
            // is "0" and surplus is not "0", and then asks to confirm state "1". For example,
            // status "0" with surplus "5" opens the dialog, but surplus "0" makes the tap do
            // nothing.
            viewStatus0.setOnClickListener(new View.OnClickListener() {//改机状态
                @Override
                public void onClick(View v) {
                    // Taps that isDoubleClick rejects are dropped before any state check.
                    if (isDoubleClick(viewStatus0)) return;


                    if ("0".equals(presenter.getStatus())) {
                        if (surplus.equals("0") && "0".equals(presenter.getStatus())) {
                            return;
                        }
                    } else {
                        return;
                    }
                    // A paused machine only gets an informational alert, so no state change can be
                    // sent while pause_status is "1".
                    if ("1".equals(pause.pause_status)) {
                        showDialog("机器已暂停，不能修改状态");
                    } else {
                        showDialog("继续操作将修改机台改机/生产状态，是否继续？", "1");
                    }

                }

            });
            // Works only when the presenter's status is "1", and then asks to confirm moving to
            // state "2".
            viewStatus1.setOnClickListener(new View.OnClickListener() {//生产状态
                @Override
                public void onClick(View v) {
                    if (isDoubleClick(viewStatus1)) return;
                    if ("1".equals(presenter.getStatus())) {
                        if (surplus.equals("0") && "0".equals(presenter.getStatus())) {
                            return;
                        }
                    } else {
                        return;
                    }
                    if ("1".equals(pause.pause_status)) {
                        showDialog("机器已暂停，不能修改状态");
                    } else {
                        showDialog("继续操作将修改机台改机/生产状态，是否继续？", "2");
                    }
                }
            });
            // Works only when the presenter's status is "2" and the machine is not paused;
            // confirming sends state "0".
            viewStatus2.setOnClickListener(new View.OnClickListener() {//停机状态
                @Override
                public void onClick(View v) {
                    if (isDoubleClick(viewStatus2)) return;

                    if ("2".equals(presenter.getStatus())) {
                        if ("1".equals(pause.pause_status)) {
                            showDialog("机器已暂停，不能修改状态");
                        } else {
                            showDialog("继续操作将结束机台改机生产状态，是否继续？", "0");
                        }

                    } else {
                        return;
                    }

                }
            });

            tvTransaction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDoubleClick(tvTransaction)) return;

                    // machine_modular_wait comes from the last showMachineState call; only "1"
                    // opens the waiting-transaction screen, whose RESULT_OK return reloads the
                    // detail.
                    if (machine_modular_wait != null && "1".equals(machine_modular_wait)) {
                        Intent intent = new Intent(getActivity(), SuperTransactionActivity.class);
                        intent.putExtra("EXTRA_MACHINE_ID", machineId);
                        intent.putExtra("EXTRA_MACHINE_AFFAIR_ID", affair_id);
                        intent.putExtra("EXTRA_MACHINE_NUMBER", machineNumber);
                        startActivityForResult(intent, REQUEST_TRANSACTION);
                    } else {
                        // Any other value shows an alert with a single button and an empty item
                        // handler; it can also be cancelled by the user.
                        new AlertView("提示", "没有查看待生产权限", null, new String[]{"确定"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                            }
                        }).setCancelable(true).show();
                    }

                }
            });

            // Opens the pause record list for this machine; no result is expected, so returning
            // from it does not reload.
            tvRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //暂停记录
                    Intent intent = new Intent(getActivity(), PauseRecordActivity.class);
                    intent.putExtra("machine_id", machineId);
                    startActivity(intent);
                }
            });

        }


    }


    /**
     * On "yes" the confirmation sends the given state together with presenter.getMachineId(), not
     * this fragment's machineId field; "no" has no listener. The callers pass "-1" for revoke and
     * "0", "1" or "2" from the state cells.
     */
    private void showDialog(String message, final String machine_state) {
        new AlertDialog.Builder(getActivity())
                .setTitle("修改状态")
                .setMessage(message)
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.settingState(presenter.getMachineId(), machine_state);
                    }
                })
                .setNegativeButton("否", null)
                .create()
                .show();
    }

    /**
     * Informational alert with one confirm button and an empty click handler, used for pause
     * errors and the paused-machine message.
     */
    private void showDialog(String message) {
        AlertView alertView = new AlertView("提示", message, "确定", null, null, getContext(), AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
            }
        });
        alertView.show();
    }


}
