/*
 * Shows the report group list and lets the user add, edit, delete and drag-reorder groups, or,
 * when a report detail comes in the launching intent, pick a group for that report instead. The
 * activity asks GroupSettingsListPresenter for data, and the presenter answers through
 * showProgress, hideProgress, showFormList and success. Each successful change goes through
 * success, which either closes the screen with RESULT_OK or reloads the list, and each reload
 * rebuilds the adapter from scratch. The detail field chooses the mode and is read in
 * showFormList, in the row binding and in the row click.
 */
package com.quarobex.lacesecret.module.report.settings.group;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.ReportFormDetailResponse;
import com.quarobex.lacesecret.widget.TopBar;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.quavivio.library.utils.SoftInputUtils;
import com.quavivio.library.utils.StringUtils;

import java.util.List;

/**
 * 报表-类型-分组管理
 */

public class GroupSettingsListActivity
        extends QuavivioBaseActivity<GroupSettingsListView, GroupSettingsListPresenter>
        implements GroupSettingsListView {


    /**
     * Intent extra key for a ReportFormDetailResponse; when it is present the screen works in
     * group-picking mode.
     */
    public static final String EXTRA_REPORT_DETAIL = "EXTRA_REPORT_DETAIL";
    /**
     * Request code checked in onActivityResult, where a RESULT_OK result with it reloads the list.
     */
    private static final int REQUEST_SETTING = 0X11;


    @BindView(R.id.llyContent)
    LinearLayout llyContent;

    @BindView(R.id.topBar)
    TopBar topBar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Report taken from EXTRA_REPORT_DETAIL; null means management mode with drag reordering,
     * non-null means a row tap assigns that group to this report.
     */
    ReportFormDetailResponse detail;


    Adapter adapter;
    /**
     * Helper attached for the current adapter, kept so the next showFormList can detach it before
     * attaching a new one.
     */
    ItemTouchHelper touchHelper;


    /**
     * Adapter index where the current drag began, compared in onItemDragEnd to skip drops that
     * moved nothing.
     */
    int startPosition;
    /**
     * Group id of the dragged row, parsed as an int when the drag starts.
     */
    int startGroupId;

    @Override
    public GroupSettingsListPresenter initPresenter() {
        return new GroupSettingsListPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_group_setting;
    }

    @Override
    protected void initVariable() {
        // Stays null when the launcher passed no extra, and the rest of the class checks for that.
        detail = (ReportFormDetailResponse) getIntent().getParcelableExtra(EXTRA_REPORT_DETAIL);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        llyContent.setBackgroundResource(cn.jiguang.imui.R.color.white);
        topBar.showLeftBtn();
        topBar.setText("分组管理");
        topBar.addRightBtn(R.mipmap.icon_add_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores rapid repeat taps on the top bar so only one add dialog opens.
                if (isDoubleClick(topBar)) return;
                showAddDialog();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads through the presenter, which turns the spinner on before
                // the request and off when it finishes.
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
    public void showFormList(List<ReportFormDetailResponse.Group> reportFormSettings) {
        // In picking mode a local entry with id "0" is put first so a report can be left without a
        // group; it does not come from the server and is added again on every reload.
        if (detail != null) {
            ReportFormDetailResponse.Group group = new ReportFormDetailResponse.Group();
            group.report_forms_group_title = "未分组";
            group.report_forms_group_id = "0";
            reportFormSettings.add(0, group);
        }
        // A new adapter is built on every call, so each reload drops the previous rows and their
        // listeners.
        adapter = new Adapter(reportFormSettings);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // Drag reordering is offered only in management mode.
        if (detail == null) {
            ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
            // Detaching matters because showFormList runs on every reload; without it several
            // helpers would stay on the same RecyclerView, each tied to an old adapter.
            if (touchHelper != null) {
                touchHelper.attachToRecyclerView(null);
            }
            ItemTouchHelper helper = new ItemTouchHelper(itemDragAndSwipeCallback);
            helper.attachToRecyclerView(recyclerView);
            touchHelper = helper;
            // Only the llyColumn view inside each row acts as the drag handle.
            adapter.enableDragItem(helper, R.id.llyColumn, true);

            adapter.setOnItemDragListener(new OnItemDragListener() {
                @Override
                public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int i) {
                    startPosition = i;
                    // Integer.parseInt throws NumberFormatException here if a group id is not
                    // numeric.
                    startGroupId = Integer.parseInt(adapter.getItem(startPosition).report_forms_group_id);
                }

                @Override
                public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int i, RecyclerView.ViewHolder viewHolder1, int i1) {

                }

                @Override
                public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {
                    // A drop back at the starting index sends no request.
                    if (startPosition == i) return;
                    // Joins every id in the adapter's new order and sends the whole list, not just
                    // the moved row; for example rows with ids 5, 2, 9 become "5,2,9".
                    String ids = "";
                    for (ReportFormDetailResponse.Group group : adapter.getData()) {
                        if (StringUtils.isEmpty(ids)) {
                            ids = group.report_forms_group_id;
                        } else {
                            ids = ids + "," + group.report_forms_group_id;
                        }
                    }
                    presenter.changePosition(ids);
                }
            });
        }
    }

    @Override
    public void success(boolean finish) {
        // Both branches set RESULT_OK, so the caller learns that something changed even if the
        // user later leaves with Back; true, after a report is assigned, closes the screen, and
        // false, after add, edit or delete, reloads the list.
        if (finish) {
            setResult(RESULT_OK);
            finish();
        } else {
            setResult(RESULT_OK);
            presenter.getFormList();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored, and so is any request code other than REQUEST_SETTING.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_SETTING:
                initData();
                break;
        }
    }


    /**
     * Row adapter with drag support whose rows read the activity's detail field to choose between
     * management and picking behaviour.
     */
    class Adapter extends BaseItemDraggableAdapter<ReportFormDetailResponse.Group, BaseViewHolder> {
        public Adapter(List<ReportFormDetailResponse.Group> data) {
            super(R.layout.item_group_setting, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ReportFormDetailResponse.Group item) {
            // The iv_group icon is only made visible in management mode; this method never hides
            // it.
            if (detail == null) {
                helper.setVisible(R.id.iv_group, true);
            }
            helper.setText(R.id.tv_group, item.report_forms_group_title);
            helper.setOnClickListener(R.id.tvEdit, new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // Writes "" into the item itself when its notes are empty, before the edit
                    // dialog is filled.
                    if (StringUtils.isEmpty(item.report_forms_group_notes)) {
                        item.report_forms_group_notes = "";
                    }
                    showEditDialog(item.report_forms_group_id, item.report_forms_group_title, item.report_forms_group_notes);
                }
            });
            helper.setOnClickListener(R.id.tvDelete, new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // Asks for confirmation first; only position 0, the single non-cancel button,
                    // sends the delete request.
                    new AlertView("提示", "确定删除此分组吗？", "取消",
                            new String[]{"继续"}, null,
                            mInstance,
                            AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            switch (position) {
                                case 0:
                                    presenter.deleteGroup(item.report_forms_group_id);
                                    break;
                            }
                        }
                    }).setCancelable(true).show();
                }
            });
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In management mode a row tap does nothing; in picking mode it assigns this
                    // group, and a successful reply closes the screen.
                    if (detail != null) {
                        presenter.setGoups(detail.report_forms_id, item.report_forms_group_id);
                    }
                }
            });
        }
    }


    /**
     * 新增分组
     */
    private void showAddDialog() {
        // The add dialog uses view_edit_goup, whose first field holds the group name and second
        // the notes.
        final AlertDialog editDialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(this, R.layout.view_edit_goup, null);
        final EditText dialogEditText = view.findViewById(R.id.etDepartmentName);
        dialogEditText.setHint("请输入新的组名");
        final EditText dialogEditText1 = view.findViewById(R.id.etDepartmentName1);
        dialogEditText1.setHint("请输入备注");
        editDialog.setTitle("新增分组");
        editDialog.setView(view);
        editDialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String title = dialogEditText.getText().
                                toString();
                        String notes = dialogEditText1.getText().
                                toString();
                        // An empty name only shows a toast; the AlertDialog button still dismisses
                        // the dialog, so the typed notes are lost and the dialog must be opened
                        // again.
                        if (StringUtils.isEmpty(title)) {
                            Toast.makeText(mInstance, "请输入组名", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        presenter.addGroup(title, notes);
                        // The keyboard is hidden once the request is sent; the list refreshes
                        // later through success(false).
                        SoftInputUtils.hideSoftInput(mInstance, dialogEditText);
                    }
                });
        editDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        editDialog.dismiss();
                    }
                });
        editDialog.show();
    }

    /**
     * 编辑分组
     *
     * @param report_forms_group_id 分组id
     * @param report_forms_group_title 分組名稱
     * @param report_forms_group_notes 分組備註
     */
    private void showEditDialog(final String report_forms_group_id, String report_forms_group_title, String report_forms_group_notes) {
        // Same layout as the add dialog, but filled in advance with the row's current title and
        // notes.
        final AlertDialog editDialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(this, R.layout.view_edit_goup, null);
        final EditText dialogEditText = view.findViewById(R.id.etDepartmentName);
        dialogEditText.setText(report_forms_group_title);
        final EditText dialogEditText1 = view.findViewById(R.id.etDepartmentName1);
        dialogEditText1.setText(report_forms_group_notes);
        dialogEditText1.setHint("请输入备注");
        editDialog.setTitle("编辑分组");
        editDialog.setView(view);
        editDialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        String title = dialogEditText.getText().
                                toString();
                        String notes = dialogEditText1.getText().
                                toString();
                        // Sends both fields as typed; unlike showAddDialog, no empty-name check is
                        // made before the request.
                        presenter.editGoups(report_forms_group_id, title, notes);
                        SoftInputUtils.hideSoftInput(mInstance, dialogEditText);
                    }
                });
        editDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        editDialog.dismiss();
                    }
                });
        editDialog.show();
    }
}
