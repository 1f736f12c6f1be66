/*
 * Screen for managing transaction groups, where the user can list, add, rename, delete and
 * drag-reorder them. Every change goes through AffairGroupSettingsListPresenter. The presenter
 * calls back showProgress and hideProgress, showFormList with a fresh list, and success after a
 * write. Pull-to-refresh and a successful write both reload the list, and each reload builds a new
 * adapter and drag helper in showFormList. A drag that ends at a new position sends the full id
 * order to the server right away, and success sets RESULT_OK so the calling screen learns that
 * groups changed.
 */
package com.quarobex.lacesecret.module.transaction.custom.groupSetting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.jiguang.imui.R;

import com.bigkoo.alertview.AlertView;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.AffairGroup;
import com.quarobex.lacesecret.widget.TopBar;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.quavivio.library.utils.SoftInputUtils;
import com.quavivio.library.utils.StringUtils;

import java.util.List;

/**
 * 事务组别管理
 */
public class AffairGroupSettingsListActivity extends QuavivioBaseActivity<AffairGroupSettingsListView, AffairGroupSettingsListPresenter> implements AffairGroupSettingsListView {

    /**
     * Request code checked in onActivityResult; a RESULT_OK result for it reloads the list.
     */
    private static final int REQUEST_SETTING = 0x11;

    /**
     * These four views are assigned by AffairGroupSettingsListActivity_ViewBinding. initView uses
     * them, so the binding has to happen first.
     */
    LinearLayout llyContent;
    TopBar topBar;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;

    public static final String EXTRA_REPORT_DETAIL = "EXTRA_REPORT_DETAIL";

    Adapter adapter;
    /**
     * The drag helper currently attached to recyclerView, kept so the next showFormList can detach
     * it.
     */
    ItemTouchHelper touchHelper;
    /**
     * Adapter position and parsed group id captured when a drag starts; onItemDragEnd compares the
     * position to skip drags that end where they began.
     */
    int startPosition, startGroupId;

    @Override
    protected int getLayoutResId() {
        return com.quarobex.lacemi.R.layout.activity_group_setting;
    }

    @Override
    public AffairGroupSettingsListPresenter initPresenter() {
        return new AffairGroupSettingsListPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        llyContent.setBackgroundResource(R.color.white);
        topBar.showLeftBtn();
        topBar.setText("分组管理");
        topBar.addRightBtn(com.quarobex.lacemi.R.mipmap.icon_add_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddDialog();
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Pulling down reloads the whole list from the server.
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        presenter.getFormList();
    }

    @Override
    public void showProgress() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showFormList(List<AffairGroup> value) {
        // A new adapter is built on every load, so everything set on the old one, including the
        // drag listener, is set again below.
        Adapter adapter = new Adapter(value);
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(this.adapter);
        // The previous helper is detached first, so only one ItemTouchHelper handles gestures on
        // the list after a reload.
        if (touchHelper != null) {
            touchHelper.attachToRecyclerView(null);
        }
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        touchHelper = itemTouchHelper;
        // Dragging starts from each row's llyColumn view, and the true argument makes the library
        // start the drag on a long press of that view.
        this.adapter.enableDragItem(itemTouchHelper, com.quarobex.lacemi.R.id.llyColumn, true);

        this.adapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                startPosition = pos;
                // parseInt throws NumberFormatException if the id is not a decimal integer.
                startGroupId = Integer.parseInt(AffairGroupSettingsListActivity.this.adapter.getItem(pos).affair_group_id);
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                // A drag dropped back at its start position changes nothing, so no request is
                // sent.
                if (startPosition == pos) {
                    return;
                }
                // Joins every group id in the adapter's current order with commas; for example,
                // ids 3, 7 and 5 in that order give "3,7,5".
                String group_ids = "";
                for (AffairGroup item : AffairGroupSettingsListActivity.this.adapter.getData()) {
                    if (StringUtils.isEmpty(group_ids)) {
                        group_ids = item.affair_group_id;
                    } else {
                        group_ids += "," + item.affair_group_id;
                    }
                }
                // No reload follows, and the presenter reports only a failed reorder.
                presenter.changePosition(group_ids);
            }
        });
    }

    @Override
    public void success(boolean isAdd) {
        // 通知成功
        if (isAdd) {
            setResult(RESULT_OK);
            finish();
        } else {
            setResult(RESULT_OK);
            presenter.getFormList();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK is ignored, whatever the request code.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_SETTING) {
            initData();
        }
    }

    /**
     * Rows showing a group title with edit and delete actions; dragging is switched on for them in
     * showFormList.
     */
    class Adapter extends BaseItemDraggableAdapter<AffairGroup, BaseViewHolder> {

        public Adapter(List<AffairGroup> data) {
            super(com.quarobex.lacemi.R.layout.item_group_setting, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final AffairGroup item) {
            helper.setVisible(com.quarobex.lacemi.R.id.iv_group, true);
            helper.setText(com.quarobex.lacemi.R.id.tv_group, item.affair_group_title);
            helper.setOnClickListener(com.quarobex.lacemi.R.id.tvEdit, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The edit dialog is filled in with this group's current title and notes.
                    showEditDialog(item.affair_group_id, item.affair_group_title, item.affair_group_notes);
                }
            });
            helper.setOnClickListener(com.quarobex.lacemi.R.id.tvDelete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertView alertView = new AlertView("提示", "确定删除此分组吗？",
                            "取消", new String[]{"继续"}, null, mInstance, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Position 0 is the first and only entry of the other-buttons array,
                            // so only that button triggers the delete.
                            if (position == 0) {
                                presenter.deleteAffairGoups(item.affair_group_id);
                            }
                        }
                    }).setCancelable(true);
                    alertView.show();
                }
            });
        }
    }

    private void showAddDialog() {
        final android.support.v7.app.AlertDialog editDailog = new android.support.v7.app.AlertDialog.Builder(this).create();
        View view = View.inflate(this, com.quarobex.lacemi.R.layout.view_edit_goup, null);
        final EditText dialogEditText = (EditText) view.findViewById(com.quarobex.lacemi.R.id.etDepartmentName);
        dialogEditText.setHint("请输入新的组名");
        final EditText dialogEditText1 = (EditText) view.findViewById(com.quarobex.lacemi.R.id.etDepartmentName1);
        dialogEditText1.setHint("请输入备注");
        editDailog.setTitle("新增分组");
        editDailog.setView(view);
        editDailog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String groupName = dialogEditText.getText().toString();
                String notes = dialogEditText1.getText().toString();
                // An empty name shows a toast and sends nothing. The dialog still closes, because
                // AlertDialog buttons dismiss it after their listener returns, so any notes typed
                // are lost.
                if (StringUtils.isEmpty(groupName)) {
                    Toast.makeText(mInstance, "请输入组名", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The presenter's success callback reloads the list, and the reloaded list shows
                // the new group.
                presenter.addAffairGroup(groupName, notes);
                SoftInputUtils.hideSoftInput(mInstance, dialogEditText);
            }
        });

        editDailog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                editDailog.dismiss();
            }
        });
        editDailog.show();
    }

    /**
     * The nodes argument fills the notes field.
     */
    private void showEditDialog(final String id, String title, String nodes) {
        final android.support.v7.app.AlertDialog editDailog = new android.support.v7.app.AlertDialog.Builder(this).create();
        View view = View.inflate(this, com.quarobex.lacemi.R.layout.view_edit_goup, null);
        final EditText dialogEditText = (EditText) view.findViewById(com.quarobex.lacemi.R.id.etDepartmentName);
        dialogEditText.setText(title);
        final EditText dialogEditText1 = (EditText) view.findViewById(com.quarobex.lacemi.R.id.etDepartmentName1);
        dialogEditText1.setText(nodes);
        dialogEditText1.setHint("请输入备注");
        editDailog.setTitle("编辑分组");
        editDailog.setView(view);
        editDailog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String newGroupName = dialogEditText.getText().toString();
                String newNodes = dialogEditText1.getText().toString();
                // Sends the id with the edited name and notes; on success the presenter's callback
                // reloads the list.
                presenter.editAffairGoups(id, newGroupName, newNodes);
                SoftInputUtils.hideSoftInput(mInstance, dialogEditText);
            }

        });

        editDailog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        editDailog.dismiss();
                    }
                });
        editDailog.show();
    }
}
