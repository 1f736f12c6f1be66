/*
 * Manages customer groups in a drag-sortable RecyclerView: the user can add, rename, delete and
 * reorder groups, and each action calls into M. initData asks M for the list, and showFormList
 * receives it and rebuilds the adapter and drag helper on each load. A finished drag sends every
 * group id in its new order as one comma-joined string. success(true) closes the screen with
 * RESULT_OK; success(false) reloads instead. The back button returns the current groups in the
 * "groups" extra.
 */
package com.quarobex.lacesecret.module.customer.groupsetting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import com.quarobex.lacesecret.module.bean.CustomerGroup;
import com.quarobex.lacesecret.widget.TopBar;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.quavivio.library.utils.SoftInputUtils;
import com.quavivio.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerGroupSettingsListActivity extends QuavivioBaseActivity<CustomerGroupSettingsListView, CustomerGroupSettingsListPresenter> implements CustomerGroupSettingsListView {


    /**
     * Used only in onActivityResult, where a RESULT_OK result with this code reloads the list.
     */
    private final static int REQUEST_SETTING = 17;

    public static final String EXTRA_REPORT_DETAIL = "EXTRA_REPORT_DETAIL";


    @BindView(R.id.llyContent)
    LinearLayout llyContent;
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    Adapter adapter;

    ItemTouchHelper touchHelper;

    /**
     * Saved when a drag starts so that a drop in the same place sends nothing.
     */
    int dragStartPosition;
    /**
     * Parsed from the dragged group's id, so a non-numeric id makes Integer.parseInt throw at drag
     * start.
     */
    int dragItemId;

    @Override
    protected void initView(Bundle savedInstanceState) {

        llyContent.setBackgroundResource(cn.jiguang.imui.R.color.white);

        topBar.showLeftBtn();
        topBar.setText("分组管理");

        topBar.addRightBtn(R.mipmap.icon_add_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddDialog();
            }
        });
    }


    /**
     * The remark field is hidden, so only the name is read and sent.
     */
    private void showAddDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.view_edit_goup, null);
        final EditText etName = (EditText) view.findViewById(R.id.etDepartmentName);
        etName.setHint("请输入新的组名");
        final EditText etRemark = (EditText) view.findViewById(R.id.etDepartmentName1);
        etRemark.setVisibility(View.GONE);

        dialog.setTitle("新增分组");
        dialog.setView(view);

        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                String name = etName.getText().toString();
                String remark = etRemark.getText().toString();

                // Returning here only skips the request; AlertDialog's built-in buttons still
                // close the dialog.
                if (StringUtils.isEmpty(name)) {
                    Toast.makeText(mInstance, "请输入组名", Toast.LENGTH_SHORT).show();
                    return;
                }

                M.addCustomerGroup(name);

                SoftInputUtils.hideSoftInput(mInstance, etName);
            }
        });

        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * The id and name come from the tapped row, and the name prefills the field.
     */
    private void showEditDialog(final String id, String name) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.view_edit_goup, null);
        final EditText etName = (EditText) view.findViewById(R.id.etDepartmentName);
        etName.setText(name);
        final EditText etRemark = (EditText) view.findViewById(R.id.etDepartmentName1);
        etRemark.setVisibility(View.GONE);
        etRemark.setHint("请输入备注");

        dialog.setTitle("编辑分组");
        dialog.setView(view);

        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                String name = etName.getText().toString();
                String remark = etRemark.getText().toString();

                if (StringUtils.isEmpty(name)) {
                    Toast.makeText(mInstance, "请输入组名", Toast.LENGTH_SHORT).show();
                    return;
                }

                M.editCustomerGoups(id, name);
                SoftInputUtils.hideSoftInput(mInstance, etName);


            }
        });

        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_setting;
    }

    @Override
    protected void initData() {

        M.getFormList();
    }

    @Override
    public CustomerGroupSettingsListPresenter initPresenter() {
        return new CustomerGroupSettingsListPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_SETTING) {
            initData();
        }
    }

    @Override
    public void onBackPressed() {
        // A null adapter means no list has arrived yet, so the back press falls back to the
        // default with no result set.
        if (adapter == null) {
            super.onBackPressed();
            return;
        }
        Intent intent = new Intent();
        // The groups are copied into a new ArrayList and passed as Serializable, so each
        // CustomerGroup must serialize.
        intent.putExtra("groups", new ArrayList<>(adapter.getData()));
        setResult(RESULT_OK, intent);
        finish();
    }


    class Adapter extends BaseItemDraggableAdapter<CustomerGroup, BaseViewHolder> {

        public Adapter(List<CustomerGroup> data) {
            super(R.layout.item_group_setting, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, final CustomerGroup item) {

            // Each row shows its title; edit opens showEditDialog with the row's id and title, and
            // delete asks for confirmation first.
            holder.setVisible(R.id.iv_group, true);

            holder.setText(R.id.tv_group, item.title);

            holder.setOnClickListener(R.id.tvEdit, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showEditDialog(item.id, item.title);
                }
            });

            holder.setOnClickListener(R.id.tvDelete, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AlertView mAlertViewExt = new AlertView("提示", "确定删除此分组吗？", "取消", new String[]{"继续"}, null, mInstance, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Only index 0, the single "继续" button, deletes the group; cancelling
                            // leaves it.
                            if (position == 0) {
                                M.deleteCustomerGoups(item.id);
                            }
                        }

                    });
                    mAlertViewExt.setCancelable(true).show();
                }
            });
        }
    }

    /**
     * Runs after every load, so each reload replaces the adapter and attaches a new
     * ItemTouchHelper in place of the previous one.
     */
    @Override
    public void showFormList(List<CustomerGroup> mList) {

        adapter = new Adapter(mList);

        recyclerView.setAdapter(adapter);

        final LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        final ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        // Detaches the previous helper before attaching a new one, so two helpers never handle the
        // same gestures.
        if (touchHelper != null) {
            touchHelper.attachToRecyclerView(null);
        }
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        touchHelper = itemTouchHelper;

        // Drags start from the R.id.llyColumn view; the third argument makes a long press start
        // them.
        adapter.enableDragItem(itemTouchHelper, R.id.llyColumn, true);

        adapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

                dragStartPosition = pos;

                dragItemId = Integer.parseInt(adapter.getItem(pos).id);

            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {

                // A drop at the start position leaves the order unchanged, so no request is made.
                if (dragStartPosition == pos)
                    return;

                // 按新顺序拼接分组id提交
                String ids = "";
                // Example: ids 4, 7 and 2 in their new order give "4,7,2"; the first id is stored
                // bare and each later one gets a leading comma.
                for (CustomerGroup group : adapter.getData()) {

                    if (StringUtils.isEmpty(ids))
                        ids = group.id;
                    else
                        ids += "," + group.id;
                }

                M.changePosition(ids);
            }
        });


    }


    @Override
    public void success(boolean success) {

        // Both branches set RESULT_OK so the caller knows something changed; only a false result
        // keeps the screen open and reloads it.
        if (success) {
            setResult(RESULT_OK);
            finish();
        } else {
            setResult(RESULT_OK);
            M.getFormList();
        }
    }
}
