/*
 * Shows customer categories with their groups as one expandable list in which rows can be dragged
 * to reorder them, and manages adding, editing and deleting both. The presenter loads the data and
 * hands it back through showFormList; refreshData then builds a fresh adapter and touch helper
 * around it. enableDragType selects which row type may be dragged: 3 for group rows, with every
 * category expanded, or 4 for category rows, with all categories collapsed. When a drag ends, the
 * new order is read back from the adapter and sent to the presenter as comma-joined id lists. Add
 * and edit either open an inline dialog or start a separate edit screen, depending on the secrecy
 * flag, and an OK result from those screens reloads the list.
 */
package com.quarobex.lacesecret.module.customer.group.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.adapter.MultiDraggableAdapter;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.CustomerCategoryBean;
import com.quarobex.lacesecret.module.bean.CustomerCategoryGroupBean;
import com.quarobex.lacesecret.module.customer.group.setting.edit.CustomerCategoryEditActivity;
import com.quarobex.lacesecret.module.customer.group.setting.edit.CustomerGroupEditActivity;
import com.quarobex.lacesecret.utils.CommonUtil;
import com.quarobex.lacesecret.views.LinearLayoutManagerWithScrollTop;
import com.quarobex.lacesecret.widget.TopBar;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.SoftInputUtils;
import com.quavivio.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 客户分组管理页面
 */

public class CustomerGroupSettingsListActivity extends QuavivioBaseActivity<CustomerGroupSettingsListView, CustomerGroupSettingsListPresenter> implements CustomerGroupSettingsListView {
    public static final String EXTRA_REPORT_DETAIL = "EXTRA_REPORT_DETAIL";

    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Both request codes lead to the same reload in onActivityResult; the edit screens started in
     * this class all use REQUSET_SECRECT_SETTING.
     */
    private static final int REQUEST_SETTING = 17;
    public static final int REQUSET_SECRECT_SETTING = 18;

    /**
     * Item view type that may be dragged: 3 means group rows are draggable and categories are
     * shown expanded; 4 means category rows are draggable and categories stay collapsed.
     * categoryOperation switches it and rebuilds the adapter.
     */
    int enableDragType = 3;
    /**
     * Replaced on each refreshData; itemTouchHelper keeps the current helper so the old one can be
     * detached before a new one is attached.
     */
    CustomerWithGroupAdapter adapter;
    ItemTouchHelper itemTouchHelper;
    /**
     * Top-level category list in its last loaded or reordered order; refreshData builds the
     * adapter from a copy of it.
     */
    ArrayList<CustomerCategoryBean> sourceCategorys;
    /**
     * Set at drag start: "-1" marks a drag that must be ignored, a group drag stores the group's
     * parent category id, and a category drag stores that category's id. onMove and onItemDragEnd
     * both read it.
     */
    String startCategoryId;
    int startPosition;

    //客户分组分类保密设置。0：不启用。1：启用
    String customer_modular_group_secrecy;
    @Override
    public CustomerGroupSettingsListPresenter initPresenter() {
        return new CustomerGroupSettingsListPresenter();
    }

    @Override
    protected void initVariable() {
        // A missing extra leaves this null, which is not "1", so the inline dialog path is used.
        customer_modular_group_secrecy = getIntent().getStringExtra("customer_modular_group_secrecy");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar.showLeftBtn();
        topBar.setText("分组管理");
        topBar.addRightBtn(R.mipmap.icon_add_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is acted on only when CommonUtil.isFastClick returns true; otherwise
                // it is dropped.
                if (!CommonUtil.isFastClick()) {
                    return;
                }
                addOperation();
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh runs the same load as the first start, so the list is rebuilt
                // through showFormList.
                initData();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManagerWithScrollTop(this));
    }

    @Override
    protected void initData() {
        // The result comes back through showFormList, which rebuilds the adapter.
        presenter.getFormList();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_group_setting;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * Each load rebuilds the list and then, in group mode, shows every category expanded.
     */
    @Override
    public void showFormList(ArrayList<CustomerCategoryBean> categoryBeans) {
        // The reference is kept as it is; refreshData copies it before handing it to the adapter.
        sourceCategorys = categoryBeans;
        refreshData();
        if (enableDragType == 3) {
            // The new adapter starts from the top-level rows, so in group mode the categories are
            // expanded to make their group rows visible and draggable.
            adapter.expandAll();
        }
    }

    /**
     * Must run after sourceCategorys is set, since new ArrayList<>(null) throws a
     * NullPointerException.
     */
    public void refreshData() {
        // A copy is passed so that rows the adapter inserts, removes or moves while expanding,
        // collapsing or dragging do not change sourceCategorys directly.
        adapter = new CustomerWithGroupAdapter(new ArrayList<>(sourceCategorys));
        recyclerView.setAdapter(adapter);

        HomeItemDragAndSwipeCallback callback = new HomeItemDragAndSwipeCallback(adapter);
        // The previous helper is detached so two helpers never handle touches on the same
        // RecyclerView at once.
        if (itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(null);
        }
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);
        itemTouchHelper = helper;

        if (enableDragType == 3) {
            // The drag handle depends on the mode: llyGroup inside group rows or llyCategory
            // inside category rows; true lets a long press on that view start the drag.
            adapter.enableDragItem(helper, R.id.llyGroup, true);
        } else {
            adapter.enableDragItem(helper, R.id.llyCategory, true);
        }

        adapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                // Reset first, so a drag of a row that does not match enableDragType keeps the
                // "-1" marker and is refused by onMove and ignored at drag end.
                startCategoryId = "-1";

                if (viewHolder.getItemViewType() != enableDragType) {
                    return;
                }

                startPosition = pos;
                if (viewHolder.getItemViewType() == 3) {
                    // For a group row the parent category id is stored, which lets onMove keep the
                    // group among groups of that same category.
                    startCategoryId = ((CustomerCategoryGroupBean) adapter.getItem(pos)).customer_category_id;
                } else {
                    startCategoryId = ((CustomerCategoryBean) adapter.getItem(pos)).customer_category_id;
                }
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                // Nothing is sent when the row was dropped where it started or the drag was marked
                // invalid.
                if (startPosition == pos || "-1".equals(startCategoryId)) {
                    return;
                }

                ArrayList<CustomerCategoryBean> categoryBeans;
                List<CustomerCategoryGroupBean> childBeans;

                //更新列表数据
                ArrayList<MultiItemEntity> entitys = (ArrayList<MultiItemEntity>) adapter.getData();
                // The adapter data is the flattened visible list: category rows plus the group
                // rows of any expanded categories.
                if (ListUtils.isEmpty(entitys)) {
                    return;
                }
                categoryBeans = new ArrayList<>();
                CustomerCategoryBean groupBean = null;
                childBeans = new ArrayList<>();

                // Every category row is collected in display order as the new category order, and
                // the category whose id equals startCategoryId is remembered. Group rows with that
                // parent id are collected in their new order. Example: rows A, g2, g1, B after
                // dragging g2 above g1 give categoryBeans [A, B] and childBeans [g2, g1].
                for (MultiItemEntity entity : entitys) {
                    if (entity.getItemType() == 4) {
                        CustomerCategoryBean bean = (CustomerCategoryBean) entity;
                        categoryBeans.add(bean);

                        if (startCategoryId.equals(bean.customer_category_id)) {
                            groupBean = (CustomerCategoryBean) entity;
                        }
                    } else {
                        CustomerCategoryGroupBean groupBean1 = (CustomerCategoryGroupBean) entity;
                        if (startCategoryId.equals(groupBean1.customer_category_id)) {
                            childBeans.add(groupBean1);
                        }
                    }
                }

                // Only the dragged category's children are replaced. In category mode all
                // categories are collapsed, so no group rows exist, childBeans stays empty, and
                // the existing sub items are kept.
                if (groupBean != null && childBeans.size() > 0) {
                    groupBean.setSubItems(childBeans);
                }

                // The same bean objects now sit in the new order, so a later refreshData, for
                // example when the mode is toggled, shows the reordered list.
                sourceCategorys = categoryBeans;
                String customer_category_ids = "";
                String customer_group_ids = "";

                // Builds both id lists in display order, with groups following their category's
                // position. Example: categories 5 and 7, where 5 has groups 11 and 12 and 7 has
                // group 13, give "5,7" and "11,12,13". An empty list leaves both strings empty.
                for(CustomerCategoryBean beans : sourceCategorys) {
                    if (StringUtils.isEmpty(customer_category_ids)) {
                        customer_category_ids = beans.customer_category_id;
                    } else {
                        customer_category_ids = customer_category_ids + "," + beans.customer_category_id;
                    }

                    if (!ListUtils.isEmpty(beans.getSubItems())) {
                        for (CustomerCategoryGroupBean subBeans: beans.getSubItems()) {
                            if (StringUtils.isEmpty(customer_group_ids)) {
                                customer_group_ids = subBeans.group_id;
                            } else {
                                customer_group_ids = customer_group_ids + "," + subBeans.group_id;
                            }
                        }
                    }
                }

                // The full orders are sent, not just the moved row.
                presenter.changePosition(customer_category_ids, customer_group_ids);
            }
        });
    }

    @Override
    public void success(boolean flag) {
        // true closes the screen with RESULT_OK. false keeps it open and reloads the list, still
        // setting RESULT_OK so the caller can tell that data changed.
        if (flag) {
            setResult(RESULT_OK);
            finish();
        } else {
            setResult(RESULT_OK);
            presenter.getFormList();
        }

    }

    /**
     * Two row types share one list: type 4 uses the category layout and type 3 uses the group
     * layout. The views must carry these same numbers for enableDragType and onMove to match them.
     */
    public class CustomerWithGroupAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends MultiDraggableAdapter<T, K> {
        public CustomerWithGroupAdapter(ArrayList<MultiItemEntity> data) {
            // The raw double cast lets the MultiItemEntity list stand in for the generic List<T>
            // that the base class expects.
            super((List<T>) (List) data);
            addItemType(4, R.layout.item_customer_category_set);
            addItemType(3, R.layout.item_customer_category_group_set);
        }


        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity item) {
            // The bean is attached to the holder so that onMove can read the target row's category
            // id.
            helper.setAssociatedObject(item);
            switch (helper.getItemViewType()) {
                case 4://分类
                    CustomerCategoryBean category = (CustomerCategoryBean) item;

                    // The icon is picked from the permission string: "1" gets a normal icon, with
                    // a separate icon for category id "0"; "2" and any other value get two
                    // different lock icons.
                    if ("1".equals(category.permission)) {
                        if ("0".equals(category.customer_category_id)) {
                            helper.setImageResource(R.id.ivIconCategory, R.mipmap.icon_customer_category_no);
                        } else {
                            helper.setImageResource(R.id.ivIconCategory, R.mipmap.icon_customer_category);
                        }
                    } else if ("2".equals(category.permission)) {
                        helper.setImageResource(R.id.ivIconCategory, R.mipmap.icon_customer_group_lock);
                    } else {
                        helper.setImageResource(R.id.ivIconCategory, R.mipmap.icon_customer_category_lock);
                    }

                    helper.setText(R.id.tvCategoryTitle, category.customer_category_title);

                    // The arrow shows the bean's current expanded state; it is redrawn on rebind
                    // after expand or collapse.
                    if (category.isExpanded()) {
                        helper.setImageResource(R.id.ivArrow, R.mipmap.icon_down1);
                    } else {
                        helper.setImageResource(R.id.ivArrow, R.mipmap.icon_down2);
                    }

                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!CommonUtil.isFastClick()) {
                                return;
                            }

                            // The category with id "0" opens no settings sheet; onMove also keeps
                            // it from being dragged or passed over.
                            if ("0".equals(category.customer_category_id)) {
                                return;
                            }

                            categoryOperation(category);
                        }
                    });

                    final ImageView ivArrow = helper.getView(R.id.ivArrow);

                    ivArrow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!CommonUtil.isFastClick()) {
                                return;
                            }

                            // The position is read at click time because expanding or collapsing
                            // other rows may have shifted this row since it was bound.
                            final int pos = helper.getAdapterPosition();
                            if (category.isExpanded()) {
                                collapse(pos);
                            } else {
                                expand(pos);
                                // After expanding, the list scrolls to the category row so the new
                                // group rows below it come into view.
                                recyclerView.smoothScrollToPosition(pos);
                            }
                        }
                    });

                    // In category mode the arrow is hidden, so categories cannot be expanded while
                    // they are being reordered.
                    if (enableDragType == 4) {
                        ivArrow.setVisibility(View.GONE);
                    }

                    break;
                case 3://组
                    // Group rows have no expand arrow; a click opens the group settings sheet.
                    final CustomerCategoryGroupBean group = (CustomerCategoryGroupBean) item;

                    if ("1".equals(group.permission)) {
                        helper.setImageResource(R.id.ivIcon, R.mipmap.icon_customer_category_group);
                    } else if ("2".equals(group.permission)) {
                        helper.setImageResource(R.id.ivIcon, R.mipmap.icon_customer_group_lock);
                    } else {
                        helper.setImageResource(R.id.ivIcon, R.mipmap.icon_customer_category_lock);
                    }

                    helper.setText(R.id.tvGroupTitle, group.group_title);

                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!CommonUtil.isFastClick()) {
                                return;
                            }
                            groupOperation(group);
                        }
                    });

                    break;
            }
        }


    }


    /**
     * Decides for each step of a drag whether the dragged row may swap with the row under it;
     * returning false blocks that swap.
     */
    class HomeItemDragAndSwipeCallback extends ItemDragAndSwipeCallback {

        public HomeItemDragAndSwipeCallback(BaseItemDraggableAdapter adapter) {
            super(adapter);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            // Rows of the other type never take part in a swap, so group and category rows cannot
            // be mixed.
            if (target.getItemViewType() != enableDragType) {
                return false;
            }

            if (target.getItemViewType() == 3) {
                BaseViewHolder helper = (BaseViewHolder) target;
                if (helper != null && helper.getAssociatedObject() != null) {
                    CustomerCategoryGroupBean ge = (CustomerCategoryGroupBean) helper.getAssociatedObject();
                    // A group may pass only groups of the category it started in. For example,
                    // dragging a group of category 5 over a group whose customer_category_id is 7
                    // is refused.
                    if (ge.customer_category_id.equals(startCategoryId)) {
                        return true;
                    } else {
                        return false;
                    }
                }
            } else if (target.getItemViewType() == 4) {
                // A category drag is refused when the dragged category is "0" or the drag was
                // marked invalid, and no category may pass the category with id "0", so that row
                // keeps its place.
                if ("0".equals(startCategoryId) || "-1".equals(startCategoryId)) {
                    return false;
                }

                BaseViewHolder helper = (BaseViewHolder) target;
                if (helper != null && helper.getAssociatedObject() != null) {
                    CustomerCategoryBean ge = (CustomerCategoryBean) helper.getAssociatedObject();
                    if ("0".equals(ge.customer_category_id)) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }

            // Also reached when the target holder has no attached bean.
            return false;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed edit screens leave the list as it is.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_SETTING:
            case REQUSET_SECRECT_SETTING:
                initData();
                break;
        }
    }

    //新增分组
    private void showAddDialog() {
        // Without a category, the new group is added with a null category id.
        showAddDialog(null);
    }

    //新增分组
    private void showAddDialog(final CustomerCategoryBean category) {
        //保密设置
        if ("1".equals(customer_modular_group_secrecy)){
            //保密则跳转到新页面，进行新增
            Intent intent = new Intent(mInstance,CustomerGroupEditActivity.class);
            // With secrecy "1", groups are added on CustomerGroupEditActivity, which gets the
            // category id and title when one is given; its OK result reloads the list.
            if (category != null) {
                intent.putExtra("customer_category_id", category.customer_category_id);
                intent.putExtra("customer_category_title", category.customer_category_title);
            }
            startActivityForResult(intent, REQUSET_SECRECT_SETTING);
        }else {
            // Otherwise an inline dialog with one text field is used; the layout's second field is
            // hidden.
            final AlertDialog editDialog = new AlertDialog.Builder(this).create();
            View view = View.inflate(this, R.layout.view_edit_goup, null);
            final EditText dialogEditText = (EditText) view.findViewById(R.id.etDepartmentName);
            dialogEditText.setHint("请输入新的组名");
            EditText editText2 = (EditText) view.findViewById(R.id.etDepartmentName1);
            editText2.setVisibility(View.GONE);

            editDialog.setTitle("新增分组");
            editDialog.setView(view);

            editDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    String title = dialogEditText.getText().toString();
                    // An empty title shows a toast and sends nothing.
                    if (StringUtils.isEmpty(title)) {
                        Toast.makeText(mInstance, "请输入组名", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (category != null) {
                        presenter.addCustomerGroup(title, category.customer_category_id);
                    } else {
                        presenter.addCustomerGroup(title, null);
                    }
                    // The keyboard is hidden after the request is sent; the presenter's answer
                    // arrives through success.
                    SoftInputUtils.hideSoftInput(mInstance, dialogEditText);
                }
            });

            editDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    editDialog.dismiss();
                }
            });

            editDialog.show();
        }
    }

    private void showCategoryAddDialog() {
        // With secrecy "1", categories are added on CustomerCategoryEditActivity without extras;
        // otherwise the same inline one-field dialog is used.
        if ("1".equals(customer_modular_group_secrecy)){
            //保密则跳转到新页面，进行新增
            Intent intent = new Intent(mInstance,CustomerCategoryEditActivity.class);
            startActivityForResult(intent, REQUSET_SECRECT_SETTING);
        }else {
            final AlertDialog editDialog = new AlertDialog.Builder(this).create();
            View view = View.inflate(this, R.layout.view_edit_goup, null);
            final EditText dialogEditText = (EditText) view.findViewById(R.id.etDepartmentName);
            dialogEditText.setHint("请输入新的类名");
            EditText editText2 = (EditText) view.findViewById(R.id.etDepartmentName1);
            editText2.setVisibility(View.GONE);

            editDialog.setTitle("新增分类");
            editDialog.setView(view);

            editDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    String title = dialogEditText.getText().toString();
                    if (StringUtils.isEmpty(title)) {
                        Toast.makeText(mInstance, "请输入类名", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Categories are added by title alone.
                    presenter.addCustomerCategory(title);
                    SoftInputUtils.hideSoftInput(mInstance, dialogEditText);
                }
            });

            editDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    editDialog.dismiss();
                }
            });

            editDialog.show();
        }
    }

    //编辑分组
    private void showEditDialog(final String id, final String name) {
        // With secrecy "1", the group is edited on CustomerGroupEditActivity, which gets the group
        // id and, once loaded, the current category list.
        if ("1".equals(customer_modular_group_secrecy)){
            //保密则跳转到新页面，进行编辑
            Intent intent = new Intent(mInstance,CustomerGroupEditActivity.class);
            intent.putExtra("group_id",id);
            if(sourceCategorys!=null) {
                intent.putExtra("categorys",sourceCategorys);
            }
            startActivityForResult(intent, REQUSET_SECRECT_SETTING);
        } else {
            final AlertDialog editDialog = new AlertDialog.Builder(this).create();
            View view = View.inflate(this, R.layout.view_edit_goup, null);
            final EditText dialogEditText = (EditText) view.findViewById(R.id.etDepartmentName);
            // The inline dialog is prefilled with the current name, so the user edits it instead
            // of retyping it.
            dialogEditText.setText(name);
            EditText editText2 = (EditText) view.findViewById(R.id.etDepartmentName1);
            editText2.setVisibility(View.GONE);
            editText2.setHint("请输入备注");

            editDialog.setTitle("编辑分组");
            editDialog.setView(view);

            editDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    String title = dialogEditText.getText().toString();
                    if (StringUtils.isEmpty(title)) {
                        Toast.makeText(mInstance, "请输入组名", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The presenter is called with the group id and the new title.
                    presenter.editCustomerGoups(id, title);
                    SoftInputUtils.hideSoftInput(mInstance, dialogEditText);
                }
            });

            editDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    editDialog.dismiss();
                }
            });

            editDialog.show();
        }
    }

    private void showCategoryEditDialog(final String id, final String name) {
        // With secrecy "1", only the category id is passed to CustomerCategoryEditActivity.
        if ("1".equals(customer_modular_group_secrecy)){
            //保密则跳转到新页面，进行编辑
            Intent intent = new Intent(mInstance,CustomerCategoryEditActivity.class);
            intent.putExtra("category_id",id);
            startActivityForResult(intent, REQUSET_SECRECT_SETTING);
        } else {
            final AlertDialog editDialog = new AlertDialog.Builder(this).create();
            View view = View.inflate(this, R.layout.view_edit_goup, null);
            final EditText dialogEditText = (EditText) view.findViewById(R.id.etDepartmentName);
            dialogEditText.setText(name);
            EditText editText2 = (EditText) view.findViewById(R.id.etDepartmentName1);
            editText2.setVisibility(View.GONE);

            editDialog.setTitle("编辑分类");
            editDialog.setView(view);

            editDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    String title = dialogEditText.getText().toString();
                    if (StringUtils.isEmpty(title)) {
                        Toast.makeText(mInstance, "请输入类名", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The presenter is called with the category id and the new title.
                    presenter.editCustomerCategory(id, title);
                    SoftInputUtils.hideSoftInput(mInstance, dialogEditText);
                }
            });

            editDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    editDialog.dismiss();
                }
            });

            editDialog.show();
        }
    }

    // 删除 分类或分组
    private void deleteAlert(final int type, String option, final String id) {
        // Asks for confirmation with the given message; type 4 deletes a category, type 3 deletes
        // a group, and any other type does nothing.
        new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(option)
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (type == 4) {
                            presenter.deleteCustomerCategory(id);
                        } else if (type == 3) {
                            presenter.deleteCustomerGoups(id);
                        }

                    }
                })
                .setNegativeButton("取消", null)
                .create().show();
    }

    @Override
    public void onBackPressed() {
        // Before the first load there is no adapter, so the screen closes without setting a
        // result.
        if (adapter == null) {
            finish();
            return;
        }
        Intent intent = new Intent();
        // Returns a new list of the adapter's current rows under "groups": categories plus any
        // group rows that are expanded.
        intent.putExtra("groups", new ArrayList<>(adapter.getData()));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 新增 分类或分组
     */
    public void addOperation() {
        // Position -1 is the cancel case; 0 adds a category and any other position adds a group.
        AlertView mAlertView = new AlertView(null, null, "取消", null, new String[]{"新增分类", "新增分组"}, mInstance, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == -1) {
                    return;
                }
                if (position == 0) {
                    showCategoryAddDialog();
                } else {
                    showAddDialog();
                }
            }
        });
        mAlertView.setCancelable(true).show();

    }

    //分类 分组设置
    public void categoryOperation(final CustomerCategoryBean category) {
        // The third entry toggles the drag mode; its label offers to start category moving in
        // group mode and to stop it in category mode.
        String moveOptionLabel = enableDragType == 3 ? "启动分类移动" : "关闭分类移动";
        AlertView mAlertView = new AlertView("设置【" + category.customer_category_title + "】", null, "取消", null, new String[]{"编辑分类", "添加分组", moveOptionLabel, "删除分类"}, mInstance, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == -1) {
                    return;
                }
                if (position == 0) {
                    showCategoryEditDialog(category.customer_category_id, category.customer_category_title);
                } else if (position == 1) {
                    showAddDialog(category);
                } else if (position == 2) {
                    if (enableDragType == 3) {
                        // Collapsing happens while the old adapter still holds the expanded rows,
                        // so the shared beans are marked collapsed before the category-mode
                        // adapter is built from them.
                        adapter.collapseAll();
                        enableDragType = 4;
                        refreshData();
                    } else {
                        enableDragType = 3;
                        refreshData();
                        // Going back to group mode, the new adapter is expanded so the group rows
                        // become draggable again.
                        adapter.expandAll();
                    }
                } else {
                    // The last entry deletes the category after confirmation, sent with type 4.
                    deleteAlert(4, "确定要删除分类【" + category.customer_category_title + "】", category.customer_category_id);
                }
            }
        });
        mAlertView.setCancelable(true).show();
    }

    //组设置
    public void groupOperation(final CustomerCategoryGroupBean group) {
        // Position 0 edits the group; any other position asks to delete it with type 3.
        AlertView mAlertView = new AlertView("设置【" + group.group_title + "】", null, "取消", null, new String[]{"编辑分组", "删除分组"}, mInstance, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == -1) {
                    return;
                }
                if (position == 0) {
                    showEditDialog(group.group_id, group.group_title);
                } else {
                    deleteAlert(3, "确定要删除分组【" + group.group_title + "】", group.group_id);
                }
            }
        });
        mAlertView.setCancelable(true).show();
    }
}
