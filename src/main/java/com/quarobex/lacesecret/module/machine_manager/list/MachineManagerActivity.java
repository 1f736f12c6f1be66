/*
 * Shows the machine list screen: it loads machines through MachineManagerPresenter, filters them
 * live as the search text changes, and binds each one into a swipeable row whose badge, background
 * and status text depend on the machine's state. The presenter fetches the list and permission
 * flags, then calls back showList. showList copies those flags into this activity before the
 * adapter reads them while binding rows. Row taps, swipe-menu edits, the add button and the
 * long-press menu each record a row index in pos and open another screen for a result.
 * onActivityResult then reloads the list and scrolls back to pos.
 */
package com.quarobex.lacesecret.module.machine_manager.list;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aitsuki.swipe.SwipeItemLayout;
import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.MachineResponse;
import com.quarobex.lacesecret.module.machine_manager.detail.main.MachineMainActivity;
import com.quarobex.lacesecret.module.machine_manager.edit.EditMachineActivity;
import com.quarobex.lacesecret.module.machine_manager.loctionsetting.MachineSettingsListActivity;
import com.quarobex.lacesecret.module.machine_manager.settings.MachineSettingActivity;
import com.quarobex.lacesecret.module.version.Versionner;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.SoftInputUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MachineManagerActivity extends QuavivioBaseActivity<MachineManagerView, MachineManagerPresenter> implements MachineManagerView {

    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.btnReset)
    Button btnReset;
    /**
     * Passed as the page argument of every list request. It is never changed here, so each load
     * asks for the same value.
     */
    String modular = "1";
    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    Adapter adapter;
    /**
     * Set to 1 once the add button is placed. showList runs on every reload and every search
     * keystroke, and without this flag it would add another add button each time.
     */
    int first = 0;

    /**
     * Request codes for startActivityForResult, used by onActivityResult to decide where to scroll
     * after the reload.
     */
    private static final int REQUEST_EDIT_MACHINE = 17;
    private static final int REQUEST_SETTING_LOCATION = 18;
    private static final int REQUEST_MAIN_MACHINE = 19;
    /**
     * Copied from the presenter's static fields in showList. A value of "1" in the add or edit
     * flag enables that action, and the record flag is passed unchanged to the machine detail
     * screen.
     */
    String machine_modular_add;
    String machine_modular_edit;
    String machine_modular_record;
    /**
     * Index of the row the user last opened, or -1 after the add button. onActivityResult reads it
     * to scroll back once the list is reloaded.
     */
    int pos;

    @Override
    public MachineManagerPresenter initPresenter() {
        return new MachineManagerPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // When machines are hidden, the list area is swapped for an image and no listeners, layout
        // manager or adapter are set. initData checks the same flag and skips loading.
        if (Versionner.isHiddenMachine()) {
            ll_layout.setVisibility(View.GONE);
            iv_image.setVisibility(View.VISIBLE);
            return;
        } else {
            ll_layout.setVisibility(View.VISIBLE);
            iv_image.setVisibility(View.GONE);
        }
        // Filtering runs in the presenter on the list that is already loaded, so typing never
        // sends a request.
        searchView.setOnTextChangeListener(new SearchView.OnTextChangeListener() {
            @Override
            public void onChange(String text) {
                presenter.localSearch(text);
            }
        });

        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only hides the keyboard, because filtering already happened as the text changed.
                // Returning true consumes the editor action.
                SoftInputUtils.hideSoftInput(mInstance, searchView);
                return true;
            }
        });

        //清除初始自动获取焦点
        searchView.clearFocus();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDoubleClick(btnReset)) {
                    return;
                }
                // Only role_id "1" or "2" may open machine settings. A null anywhere in the rule
                // chain, for example before the first list response, is handled like any other
                // role and shows the machine_setting alert instead.
                if (presenter.rule == null || presenter.rule.rule == null || presenter.rule.rule.role_id == null || !("1".equals(presenter.rule.rule.role_id) || "2".equals(presenter.rule.rule.role_id))) {
                    alert(getString(R.string.machine_setting), false);
                } else {
                    startActivity(new Intent(mInstance, MachineSettingActivity.class));
                }
            }
        });
        adapter = new Adapter(this, new ArrayList<MachineResponse.MachineListBean>());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        if (!Versionner.isHiddenMachine()) {
            presenter.getMachineList(modular, searchView.getText().toString().trim(), this);
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void showList(List<MachineResponse.MachineListBean> lists) {
        this.machine_modular_add = MachineManagerPresenter.machine_modular_add;
        this.machine_modular_edit = MachineManagerPresenter.machine_modular_edit;
        this.machine_modular_record = MachineManagerPresenter.machine_modular_record;
        if ("1".equals(machine_modular_add) && first == 0) {
            first = 1;
            topBar.addRightBtn(R.mipmap.icon_add_white, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDoubleClick(topBar)) {
                        return;
                    }
                    Intent intent = new Intent(mInstance, EditMachineActivity.class);
                    pos = -1;
                    startActivityForResult(intent, REQUEST_EDIT_MACHINE);
                }
            });
        }
        adapter.refreshData(lists);
    }

    @Override
    public void deleteSuccess() {
        // Reloads from the server rather than removing the row locally, so the list and permission
        // flags match the server after a deletion.
        presenter.getMachineList(modular, searchView.getText().toString().trim(), this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_machine_manager;
    }

    /**
     * Every result reloads the list, and only the scroll target differs. With RESULT_OK from an
     * add (pos -1) and 5 rows in the adapter, it scrolls to index 4. Every other case scrolls to
     * pos, including cancelled results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_EDIT_MACHINE://机台管理 添加机台
                    initData();
                    if (pos == -1) {
                        recyclerView.scrollToPosition(adapter.getDatas().size() - 1);
                    } else {
                        recyclerView.scrollToPosition(pos);
                    }
                    break;
                case REQUEST_SETTING_LOCATION://机台管理 位置管理
                    initData();
                    recyclerView.scrollToPosition(pos);
                    break;
                case REQUEST_MAIN_MACHINE:
                    initData();
                    recyclerView.scrollToPosition(pos);
                    break;
            }
        } else {
            initData();
            recyclerView.scrollToPosition(pos);
        }
    }

    /**
     * Binds each MachineListBean into the item_machine_swipe_delete layout. Its handlers write the
     * enclosing activity's pos and read its permission fields.
     */
    class Adapter extends CommonAdapter<MachineResponse.MachineListBean> {

        public Adapter(Context context, List<MachineResponse.MachineListBean> datas) {
            super(context, R.layout.item_machine_swipe_delete, datas);
        }

        @Override
        protected void convert(final ViewHolder holder, final MachineResponse.MachineListBean machine, final int position) {

            SwipeItemLayout swipeItemLayout = (SwipeItemLayout) holder.getConvertView();
            // Swipe is re-enabled on every bind because rows are recycled. An earlier bind may
            // have disabled it when the edit flag was not "1".
            swipeItemLayout.setSwipeEnable(true);
            // Adds the "号机台" suffix unless the number already ends with "机台" or "号机台". Numbers of
            // two characters or fewer always get the suffix, so "12" becomes "12号机台", while "5号机台"
            // is shown unchanged.
            if (machine.machine_number.length() > 2) {
                if (machine.machine_number.substring(machine.machine_number.length() - 3, machine.machine_number.length()).equals("号机台") || machine.machine_number.substring(machine.machine_number.length() - 2, machine.machine_number.length()).equals("机台")) {
                    holder.setText(R.id.tvMachineNo, machine.machine_number);

                } else {
                    holder.setText(R.id.tvMachineNo, machine.machine_number + "号机台");
                }
            } else {
                holder.setText(R.id.tvMachineNo, machine.machine_number + "号机台");
            }

            holder.setText(R.id.tvMachineModel, "机型：" + machine.model_name);
            holder.setText(R.id.tvMachinespare, "剩余(" + machine.Surplus + ")");
            holder.setText(R.id.tvMachineNeedle, "针位：" + machine.needle_position);

            // State codes are "0" stopped, "1" changing over, "2" producing and "3" paused. The
            // stopped state has its own badge background, and the other three share
            // machine_state_do. A value outside these four sets no background or status text in
            // this bind.
            switch (machine.machine_state) {
//                1  改机 0 停机 3 暂停 2 生产
                case "0"://停机
                    holder.setBackgroundRes(R.id.tvMachineNo, R.mipmap.machine_state_stop);
                    holder.setBackgroundRes(R.id.tvMachineM, R.mipmap.machine_state_stop1);
                    holder.setText(R.id.tvMachineStatus, "状态：停机中");
                    holder.setText(R.id.tvMachinenext, "待生产：" + machine.wait_production);
                    break;
                case "1"://改机
                    holder.setBackgroundRes(R.id.tvMachineM, R.mipmap.machine_state_change);
                    holder.setText(R.id.tvMachineStatus, "状态：正在改机" + machine.product_pname);
                    holder.setBackgroundRes(R.id.tvMachineNo, R.mipmap.machine_state_do);
                    holder.setText(R.id.tvMachinenext, "待生产：" + machine.wait_production);
                    break;
                case "2"://生产
                    holder.setBackgroundRes(R.id.tvMachineM, R.mipmap.machine_state_do1);
                    holder.setBackgroundRes(R.id.tvMachineNo, R.mipmap.machine_state_do);
                    holder.setText(R.id.tvMachineStatus, "状态：正在生产" + machine.product_pname);
                    holder.setText(R.id.tvMachinenext, "待生产：" + machine.wait_production);
                    break;
                case "3"://暂停
                    holder.setBackgroundRes(R.id.tvMachineM, R.mipmap.machine_state_pause);
                    holder.setBackgroundRes(R.id.tvMachineNo, R.mipmap.machine_state_do);
                    holder.setText(R.id.tvMachineStatus, "状态：暂停生产" + machine.product_pname);
                    holder.setText(R.id.tvMachinenext, "待生产：" + machine.wait_production);
                    break;
            }

            // With edit permission, the tvDelete view in the swipe menu opens the edit screen for
            // this machine. Without it, swiping is turned off so that menu cannot be reached.
            if ("1".equals(machine_modular_edit)) {//编辑
                holder.setOnClickListener(R.id.tvDelete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mInstance, EditMachineActivity.class);
                        intent.putExtra("EXTRA_MACHINE_BEAN", machine);
                        pos = position;
                        startActivityForResult(intent, REQUEST_EDIT_MACHINE);
                    }
                });
            } else {
                swipeItemLayout.setSwipeEnable(false);
            }
            // Opens the machine's main screen with its id, number and record flag, and remembers
            // the row so the list can return to it.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDoubleClick(holder.itemView)) {
                        return;
                    }
                    Intent intent = new Intent(mInstance, MachineMainActivity.class);
                    intent.putExtra("EXTRA_MACHINE_ID", machine.machine_id);
                    intent.putExtra("EXTRA_MACHINE_NAME", machine.machine_number);
                    intent.putExtra("machine_modular_record", machine_modular_record);
                    pos = position;
                    startActivityForResult(intent, REQUEST_MAIN_MACHINE);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Only role_id "1" or "2" gets the delete and location menu. For other roles
                    // the long press shows nothing but is still consumed.
                    if ("1".equals(presenter.rule.rule.role_id) || "2".equals(presenter.rule.rule.role_id)) {
                        AlertView mAlertViewExt = new AlertView("提示", "请选择您要的操作？", null, null, new String[]{"删除机台", "位置管理"}, mInstance, AlertView.Style.Alert, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int pos) {
                                if (pos == 0) {
                                    // Deletion needs a second confirmation that cannot be
                                    // cancelled by tapping outside. The presenter then deletes the
                                    // machine and calls deleteSuccess to reload.
                                    new AlertDialog.Builder(mInstance).setMessage("确定要删除该机台").setTitle("提示").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            presenter.deleteMachine(machine.machine_id);
                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    }).setCancelable(false).show();
                                } else {
                                    Intent intent = new Intent(mInstance, MachineSettingsListActivity.class);
                                    MachineManagerActivity.this.pos = position;
                                    startActivityForResult(intent, REQUEST_SETTING_LOCATION);
                                }
                            }
                        });
                        mAlertViewExt.setCancelable(true).show();

                    }
                    // Returning true consumes the long press, so the row's click listener does not
                    // also fire.
                    return true;
                }
            });
        }
    }
}
