/*
 * Shows the customer categories as a list the user can pick from, add to, rename and delete, and
 * returns the picked one to the caller. Loading goes through the presenter from initData, which
 * runs on pull-to-refresh, after addSuccess and after the edit screen returns OK. showGroupList
 * then builds a fresh adapter every time. When the secrecy flag from the launching intent is "1",
 * add and edit open CustomerCategoryEditActivity for a result instead of the inline dialogs. A
 * pick puts the title and id on the launching intent and finishes the screen.
 */
package com.quarobex.lacesecret.module.customer.group.list;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.adapter.MultiDraggableAdapter;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.CustomerCategoryBean;
import com.quarobex.lacesecret.module.customer.group.setting.edit.CustomerCategoryEditActivity;
import com.quarobex.lacesecret.utils.CommonUtil;
import com.quarobex.lacesecret.views.LinearLayoutManagerWithScrollTop;
import com.quarobex.lacesecret.widget.TopBar;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quavivio.library.utils.SoftInputUtils;
import com.quavivio.library.utils.StringUtils;

import java.util.ArrayList;

public class CustomerCategoryListActivity extends QuavivioBaseActivity<CustomerGroupListView, CustomerGroupListPresenter>
        implements CustomerGroupListView {

    public static final String EXTRA_SELECT_TITLE = "EXTRA_SELECT_TITLE";// 回来时的标题
    /**
     * Carries the picked customer_category_id back to the caller; it is set together with
     * EXTRA_SELECT_TITLE in onSerect.
     */
    public static final String EXTRA_SELECT_ID = "EXTRA_SELECT_ID";

    /**
     * Request code passed with each launch of CustomerCategoryEditActivity, from both add and
     * edit.
     */
    public static final int REQUSET_SECRECT_SETTING = 18;// 新增或者编辑回调

    /**
     * These three views are assigned by CustomerCategoryListActivity_ViewBinding, so they are null
     * before binding and again after unbind.
     */
    TopBar topBar;
    SwipeMenuRecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Replaced by a new instance on every showGroupList call; no rows are kept between loads.
     */
    CustomerWithGroupAdapter adapter;

    /**
     * Read once from the launching intent. Only the exact string "1" routes add and edit to the
     * edit screen, so a missing extra (null) behaves like "0".
     */
    String customer_modular_group_secrecy;//客户保密设置 0 关闭，1开启


    @Override
    public CustomerGroupListPresenter initPresenter() {
        return new CustomerGroupListPresenter();
    }

    @Override
    protected void initVariable() {
        customer_modular_group_secrecy = getIntent().getStringExtra("customer_modular_group_secrecy");
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar.showLeftBtn();
        topBar.setText("选择分类");
        topBar.addRightBtn(R.mipmap.icon_add_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCategoryAddDialog();
            }
        });
        // SwipeRefreshLayout keeps its spinner on until setRefreshing(false) is called on this
        // view.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManagerWithScrollTop(this));
    }

    @Override
    protected void initData() {
        presenter.getCategoryList();
    }

    @Override
    public void showGroupList(ArrayList<CustomerCategoryBean> list) {
        // Copies the beans into a MultiItemEntity list to match the adapter's generic type; an
        // empty list just gives an empty adapter. expandAll opens any sub items the beans carry,
        // but only view type 4 is registered here.
        adapter = new CustomerWithGroupAdapter(new ArrayList<MultiItemEntity>(list));
        recyclerView.setAdapter(adapter);
        adapter.expandAll();
    }

    private void showCategoryAddDialog() {
        // Secrecy on: the add is handed to the edit screen without a category_id, and the result
        // comes back under REQUSET_SECRECT_SETTING.
        if ("1".equals(customer_modular_group_secrecy)) {
            Intent intent = new Intent(mInstance, CustomerCategoryEditActivity.class);
            startActivityForResult(intent, REQUSET_SECRECT_SETTING);
            return;
        }
        // Otherwise a new dialog is built on every call from view_edit_goup, with its second
        // EditText hidden so only the name field shows.
        AlertDialog editDialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(this, R.layout.view_edit_goup, null);
        final EditText dialogEditText = view.findViewById(R.id.etDepartmentName);
        dialogEditText.setHint("请输入新的类名");
        EditText etDepartmentName1 = view.findViewById(R.id.etDepartmentName1);
        etDepartmentName1.setVisibility(View.GONE);
        editDialog.setTitle("新增分类");
        editDialog.setView(view);
        editDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String dialogText = dialogEditText.getText().toString();
                // Blank input only shows a toast and sends nothing. AlertDialog buttons dismiss
                // the dialog after the click, so the user has to reopen it to try again.
                if (StringUtils.isEmpty(dialogText)) {
                    Toast.makeText(mInstance, "请输入类名", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The list is not changed locally; addSuccess reloads it.
                presenter.addCustomerCategory(dialogText);
                SoftInputUtils.hideSoftInput(mInstance, dialogEditText);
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

    private void showCategoryEditDialog(final String id, String category_title) {
        // Same routing as add, but the category's id is passed as category_id.
        if ("1".equals(customer_modular_group_secrecy)) {
            Intent intent = new Intent(mInstance, CustomerCategoryEditActivity.class);
            intent.putExtra("category_id", id);
            startActivityForResult(intent, REQUSET_SECRECT_SETTING);
            return;
        }

        AlertDialog editDialog = new AlertDialog.Builder(this).create();

        View view = View.inflate(this, R.layout.view_edit_goup, null);
        final EditText dialogEditText = view.findViewById(R.id.etDepartmentName);
        dialogEditText.setText(category_title);
        EditText etDepartmentName1 = view.findViewById(R.id.etDepartmentName1);
        etDepartmentName1.setVisibility(View.GONE);
        editDialog.setTitle("编辑分类");
        editDialog.setView(view);
        editDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String dialogText = dialogEditText.getText().toString();
                if (StringUtils.isEmpty(dialogText)) {
                    Toast.makeText(mInstance, "请输入类名", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The new name is sent even when it equals the old title; no unchanged-name check
                // is made here.
                presenter.editCustomerCategory(id, dialogText);
                SoftInputUtils.hideSoftInput(mInstance, dialogEditText);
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

    /**
     * Confirmation only: the delete request goes out from the positive button, and the list is not
     * changed locally.
     */
    private void deleteAlert(String msg, final String id) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.deleteCustomerCategory(id);
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }


    /**
     * Binds only view type 4, which uses item_group_setting. convert casts type-4 items to
     * CustomerCategoryBean, so any entity reporting that type must be one. Other types fall to
     * default and are left unbound.
     */
    public class CustomerWithGroupAdapter extends MultiDraggableAdapter<MultiItemEntity, BaseViewHolder> {

        public CustomerWithGroupAdapter(ArrayList<MultiItemEntity> entities) {
            super(entities);
            addItemType(4, R.layout.item_group_setting);
        }

        @Override
        protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
            holder.setAssociatedObject(item);
            switch (holder.getItemViewType()) {
                case 4:
                    final CustomerCategoryBean category = (CustomerCategoryBean) item;
                    holder.setText(R.id.tv_group, category.customer_category_title);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tap is acted on only when CommonUtil.isFastClick() returns true;
                            // otherwise it is ignored. The same gate guards delete and edit.
                            if (!CommonUtil.isFastClick()) return;
                            onSerect(category);
                        }
                    });

                    final TextView tvDelete = holder.getView(R.id.tvDelete);
                    final TextView tvEdit = holder.getView(R.id.tvEdit);

                    tvDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!CommonUtil.isFastClick()) return;
                            // The category with id "0" cannot be deleted or edited; only a toast
                            // naming it is shown.
                            if ("0".equals(category.customer_category_id)) {
                                toast(category.customer_category_title + "无法删除");
                                return;
                            }
                            // Example: a category titled A produces the message 确定要删除【A】, and
                            // confirming sends its customer_category_id to the presenter.
                            deleteAlert("确定要删除【" + category.customer_category_title + "】", category.customer_category_id);
                        }
                    });
                    tvEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!CommonUtil.isFastClick()) return;
                            if ("0".equals(category.customer_category_id)) {
                                toast(category.customer_category_title + "无法编辑");
                                return;
                            }
                            showCategoryEditDialog(category.customer_category_id, category.customer_category_title);
                        }
                    });


                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Reuses the launching intent as the result, so any extras the caller passed in, such as the
     * secrecy flag, go back too. Example: picking id "5" titled "VIP" returns EXTRA_SELECT_ID="5"
     * and EXTRA_SELECT_TITLE="VIP".
     */
    public void onSerect(CustomerCategoryBean item) {
        Intent intent = getIntent();
        intent.putExtra(EXTRA_SELECT_TITLE, item.customer_category_title);
        intent.putExtra(EXTRA_SELECT_ID, item.customer_category_id);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getLayoutResId() {
        // Shares its layout with CustomerGroupListActivity; both bind the same three view ids.
        return R.layout.activity_customer_group_list;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void addSuccess() {
        // A successful add triggers a full reload rather than inserting the new row locally.
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled returns from the edit screen leave the list as it is; only RESULT_OK under
        // REQUSET_SECRECT_SETTING reloads it.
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
