/*
 * Shows customer categories as expandable headers with their groups beneath. The user can pick a
 * group to return to the caller and, with group permission, add, rename or delete groups. initData
 * asks the presenter for the list, and showGroupList attaches each category's groups as sub items
 * and rebuilds the adapter fully expanded. The permission and secrecy flags come from the
 * launching intent. Without permission, edits are refused with a toast; with secrecy on, they open
 * CustomerGroupEditActivity for a result. A single AlertDialog built in initView is reused for
 * every inline add or rename, so initView must run before showEditDialog.
 */
package com.quarobex.lacesecret.module.customer.group.list;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.adapter.MultiDraggableAdapter;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.CustomerCategoryBean;
import com.quarobex.lacesecret.module.bean.CustomerCategoryGroupBean;
import com.quarobex.lacesecret.module.customer.group.setting.edit.CustomerGroupEditActivity;
import com.quarobex.lacesecret.utils.CommonUtil;
import com.quarobex.lacesecret.views.LinearLayoutManagerWithScrollTop;
import com.quarobex.lacesecret.widget.TopBar;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quavivio.library.utils.SoftInputUtils;
import com.quavivio.library.utils.StringUtils;

import java.util.ArrayList;

public class CustomerGroupListActivity extends QuavivioBaseActivity<CustomerGroupListView, CustomerGroupListPresenter>
        implements CustomerGroupListView {

    /**
     * Incoming id of the currently chosen group; it is used only to highlight that row.
     */
    public static final String EXTRA_SELECT_GROUP_ID = "EXTRA_SELECT_GROUP_ID";
    /**
     * Result keys filled by groupOperation; the title key carries category_group_title.
     */
    public static final String BACK_SELECT_GROUP_ID = "BACK_SELECT_GROUP_ID";
    public static final String BACK_SELECT_GROUP_TITLE = "BACK_SELECT_GROUP_TITLE";
    /**
     * Request code for CustomerGroupEditActivity launches; an OK result under it reloads the list.
     */
    public static final int REQUSET_SECRECT_SETTING = 18;// 新增或者编辑回调

    TopBar topBar;
    SwipeMenuRecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;

    CustomerWithGroupAdapter adapter;
    /**
     * Both are created once in initView. showEditDialog resets the title, text and both button
     * listeners on each call.
     */
    EditText dialogEditText;
    AlertDialog editDialog;

    /**
     * May be null or empty, in which case no row is highlighted.
     */
    String selectedGroupId;

    String customer_modular_group_secrecy;//客户保密设置 0 关闭，1开启
    /**
     * Only "1" shows the left and add buttons in initView and lets showEditDialog and deleteAlert
     * proceed; null counts as off.
     */
    String customer_modular_group;//客户管理分组 0 关闭，1开启

    @Override
    public CustomerGroupListPresenter initPresenter() {
        return new CustomerGroupListPresenter();
    }

    @Override
    protected void initVariable() {
        selectedGroupId = getIntent().getStringExtra(EXTRA_SELECT_GROUP_ID);
        customer_modular_group_secrecy = getIntent().getStringExtra("customer_modular_group_secrecy");
        customer_modular_group = getIntent().getStringExtra("customer_modular_group");
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar.setText("选择分组");
        if ("1".equals(customer_modular_group)) {
            topBar.showLeftBtn();
            topBar.addRightBtn(R.mipmap.icon_add_white, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showEditDialog(null);
                }
            });
        }
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManagerWithScrollTop(this));

        // Built once here; the etDepartmentName field in view_edit_text_string is reused for every
        // add or rename.
        editDialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(this, R.layout.view_edit_text_string, null);
        dialogEditText = view.findViewById(R.id.etDepartmentName);
        editDialog.setView(view);
    }

    @Override
    protected void initData() {
        presenter.getGroupList();
    }

    @Override
    public void showGroupList(ArrayList<CustomerCategoryBean> list) {
        // Each category's groups become its sub items before it is added, so expandAll can insert
        // the group rows under every header. An empty list gives an empty adapter.
        ArrayList<MultiItemEntity> multiItemEntities = new ArrayList<>();
        for (CustomerCategoryBean categoryBean : list) {
            categoryBean.setSubItems(categoryBean.groups);
            multiItemEntities.add(categoryBean);
        }
        adapter = new CustomerWithGroupAdapter(new ArrayList<MultiItemEntity>(multiItemEntities));
        recyclerView.setAdapter(adapter);
        adapter.expandAll();
    }

    private void showEditDialog(final CustomerCategoryGroupBean group) {
        // The permission check comes first, so a user without group rights gets the toast even
        // when secrecy is on.
        if (!"1".equals(customer_modular_group)) {
            toast("该操作需要客户分组管理权限");
            return;
        }
        if ("1".equals(customer_modular_group_secrecy)) {
            Intent intent = new Intent(mInstance, CustomerGroupEditActivity.class);
            // A null group means add, and no extras are sent. An edit passes both the group id and
            // its category id.
            if (group != null) {
                intent.putExtra("group_id", group.group_id);
                intent.putExtra("customer_category_id", group.customer_category_id);
            }
            startActivityForResult(intent, REQUSET_SECRECT_SETTING);
            return;
        }
        // Inline path: the shared dialog is retitled, and its text is reset to empty for add or to
        // the current title for edit, with the cursor placed after the title.
        if (group == null) {
            editDialog.setTitle("添加分组");
            dialogEditText.setText("");
        } else {
            editDialog.setTitle("编辑分组");
            dialogEditText.setText(group.group_title);
            dialogEditText.setSelection(group.group_title.length());
        }
        dialogEditText.setHint("");
        // setButton replaces the earlier listener, so the click acts on the group captured by this
        // call and not on one from a previous opening.
        editDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String dialogText = dialogEditText.getText().toString();
                // Blank input sends nothing. A null group adds; otherwise a rename is sent only
                // when the text differs from group_title. Example: editing "A" and confirming "A"
                // sends nothing, while confirming "B" calls editGroup with the group's id and "B".
                if (StringUtils.isEmpty(dialogText)) return;
                if (group == null) {
                    presenter.addGroup(dialogText);
                } else if (!group.group_title.equals(dialogText)) {
                    presenter.editGroup(group.group_id, dialogText);
                }
                SoftInputUtils.hideSoftInput(mInstance, topBar);
            }
        });
        editDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                editDialog.dismiss();
            }
        });
        editDialog.show();
    }

    private void deleteAlert(String msg, final String id) {
        // Deletion is also gated on group permission, checked before any confirmation appears.
        if (!"1".equals(customer_modular_group)) {
            toast("该操作需要客户分组管理权限");
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.deleteGroup(id);
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }


    /**
     * Registers two view types: 4 for category headers (item_customer_category_set, cast to
     * CustomerCategoryBean) and 3 for group rows (item_customer_category_group, cast to
     * CustomerCategoryGroupBean). Any other type is left unbound.
     */
    public class CustomerWithGroupAdapter extends MultiDraggableAdapter<MultiItemEntity, BaseViewHolder> {

        public CustomerWithGroupAdapter(ArrayList<MultiItemEntity> entities) {
            super(entities);
            addItemType(4, R.layout.item_customer_category_set);
            addItemType(3, R.layout.item_customer_category_group);
        }

        @Override
        protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
            holder.setAssociatedObject(item);
            switch (holder.getItemViewType()) {
                case 4:
                    final CustomerCategoryBean category = (CustomerCategoryBean) item;
                    // The category with id "0" gets its own icon. The arrow reflects the expansion
                    // state at the time of binding.
                    if ("0".equals(category.customer_category_id)) {
                        holder.setImageResource(R.id.ivIconCategory, R.mipmap.icon_customer_category_no);
                    } else {
                        holder.setImageResource(R.id.ivIconCategory, R.mipmap.icon_customer_category);
                    }

                    holder.setText(R.id.tvCategoryTitle, category.customer_category_title);
                    if (category.isExpanded()) {
                        holder.setImageResource(R.id.ivArrow, R.mipmap.icon_expand_yes);
                    } else {
                        holder.setImageResource(R.id.ivArrow, R.mipmap.icon_expand_no);
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!CommonUtil.isFastClick()) return;
                            // The position is read at click time, so it is current even after rows
                            // above were expanded or collapsed. Only expanding scrolls, to bring
                            // the opened header into view.
                            int pos = holder.getAdapterPosition();
                            if (category.isExpanded()) {
                                adapter.collapse(pos);
                            } else {
                                adapter.expand(pos);                   //展开
                                recyclerView.smoothScrollToPosition(pos); //滚动到当前位置
                            }
                        }
                    });
                    break;
                case 3:
                    final CustomerCategoryGroupBean group = (CustomerCategoryGroupBean) item;
                    TextView tvGroupTitle = holder.getView(R.id.tvGroupTitle);
                    tvGroupTitle.setText(group.group_title);
                    // Highlighted blue only when a non-empty selectedGroupId equals this group's
                    // id. Every other row is set back to the default colour because recycled
                    // holders keep their last colour.
                    if (!StringUtils.isEmpty(selectedGroupId) && selectedGroupId.equals(group.group_id)) {
                        tvGroupTitle.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.standardBlue));
                    } else {
                        tvGroupTitle.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.black333));
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!CommonUtil.isFastClick()) return;
                            groupOperation(group);
                        }
                    });

                    final TextView tvDelete = holder.getView(R.id.tvDelete);
                    final TextView tvEdit = holder.getView(R.id.tvEdit);

                    // Delete and edit are wired regardless of permission; the checks are made
                    // inside deleteAlert and showEditDialog.
                    tvDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteAlert("确定要删除【" + group.group_title + "】", group.group_id);
                        }
                    });
                    tvEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showEditDialog(group);
                        }
                    });


                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Returns the launching intent with the group id and its category_group_title, not the
     * group_title shown in the row. Any extras the caller passed in come back too.
     */
    public void groupOperation(CustomerCategoryGroupBean item) {
        Intent intent = getIntent();
        intent.putExtra(BACK_SELECT_GROUP_ID, item.group_id);
        intent.putExtra(BACK_SELECT_GROUP_TITLE, item.category_group_title);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getLayoutResId() {
        // The same layout as CustomerCategoryListActivity, bound through the same three ids.
        return R.layout.activity_customer_group_list;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void addSuccess() {
        // A successful add reloads the whole list.
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled returns leave the list unchanged; only RESULT_OK under REQUSET_SECRECT_SETTING
        // reloads it.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUSET_SECRECT_SETTING:
                initData();
                break;
            default:
                break;
        }

    }
}
