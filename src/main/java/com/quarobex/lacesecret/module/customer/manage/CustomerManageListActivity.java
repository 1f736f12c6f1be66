/*
 * Shows the company customer list as a four-level expandable tree (category, group, customer or
 * company, and customers under a company) and lets the user search, filter, open, add and delete
 * entries. The presenter loads data and calls back into showList, setRightBtn, deleteSuccess and
 * noRule. showList flattens the beans into adapter sub-items, and the first unfiltered result is
 * kept in OriginalCustomers so that clearing a search can redraw without a request. The keyword,
 * columns and screen fields together decide through isFilter whether getData asks the presenter
 * for a filtered list or reuses the saved one. Screens opened for result come back through
 * onActivityResult, which drops the saved list and reloads where needed.
 */
package com.quarobex.lacesecret.module.customer.manage;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.adapter.CustomerListAdapter;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.CustomerCategoryBean;
import com.quarobex.lacesecret.module.bean.CustomerCategoryGroupBean;
import com.quarobex.lacesecret.module.bean.CustomerCategoryGroupScreenBean;
import com.quarobex.lacesecret.module.bean.CustomerCategoryGroupScreenPersonalBean;
import com.quarobex.lacesecret.module.bean.RoleSettingResponse;
import com.quarobex.lacesecret.module.bean.ScreenColumnBean;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.customer.add.CustomerEditActivity;
import com.quarobex.lacesecret.module.customer.choose.CustomerChooseActivity;
import com.quarobex.lacesecret.module.customer.detail.CustomerDetailMainActivity;
import com.quarobex.lacesecret.module.customer.group.setting.CustomerGroupSettingsListActivity;
import com.quarobex.lacesecret.module.customer.rule.CustomerUserActivity;
import com.quarobex.lacesecret.utils.CommonUtil;
import com.quarobex.lacesecret.utils.CustomerCacheUtil;
import com.quarobex.lacesecret.views.LinearLayoutManagerWithScrollTop;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;

public class CustomerManageListActivity extends QuavivioBaseActivity<CustomerManageListView, CustomerManageListPresenter> implements CustomerManageListView {


    /**
     * Intent extra key under which the filter columns are sent to CustomerChooseActivity.
     */
    public static final String PUT_COLUMNS = "PUT_COLUMNS";
    /**
     * Request codes matched in onActivityResult; detail screens and the add screen both use
     * REQUEST_EDIT_USER, so returning from any of them takes the same reload path.
     */
    public static final int REQUEST_EDIT_USER = 18, REQUEST_CHOOSE = 19, REQUEST_SETTING_GROUP = 20, REQUEST_SETTING_USER = 21;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.search)
    SearchView searchView;
    CustomerWithManageAdapter adapter;
    /**
     * Unfiltered result saved by showList; it is set only while it is null and no filter is
     * active, and forceRefresh clears it so the next getData goes back to the presenter.
     */
    ArrayList<CustomerCategoryBean> OriginalCustomers;
    @BindView(R.id.button_collapse_s) Button button_collapse_s;
    @BindView(R.id.button_expand_s) Button button_expand_s;
    @BindView(R.id.button_expand_all_s) Button button_expand_all_s;
    @BindView(R.id.button_public_m) Button button_public_m;
    BottomSheetBehavior behavior;
    private static final int REQUEST_SELECT_TAG = 17;
    /**
     * Column order list returned by CustomerChooseActivity and sent back to it on the next open,
     * so the filter screen can restore its previous state.
     */
    List<TransactionSheetForm.GroupsBean.ColumnsBean> listColumnsBeans;
    /**
     * Filter columns chosen by the user; filled with ScreenColumnBean.getCustomerColumns() the
     * first time the filter button is pressed while it is empty.
     */
    private List<ScreenColumnBean> columns;
    private String keyword;
    /**
     * JSON string of filter values returned by the filter screen; isFilter treats it as active
     * when any key has a non-empty value.
     */
    private String screen;
    /**
     * Last non-null permission set given to setRightBtn; its "1"/other string flags control the
     * add button, group management and the extras passed to detail screens.
     */
    RoleSettingResponse manageRule;

    @Override
    public CustomerManageListPresenter initPresenter() {
        return new CustomerManageListPresenter();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_customer_manage_list;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Sets the title bar text; the right-hand buttons are added later by setRightBtn, once
        // permissions are known.
        topBar.setText("公司客户");
        topBar.showLeftBtn();

        // Pull-to-refresh drops the saved list before getData, so an unfiltered refresh goes to
        // the presenter instead of redrawing OriginalCustomers; the spinner is turned off right
        // after the request is issued, not when the data arrives.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                forceRefresh();
                getData();
                refreshing(false);
            }
        });
        // Every text change stores the current text as the keyword and reloads; an empty text
        // makes isFilter false (unless columns or screen still filter), which redraws the saved
        // full list.
        searchView.setOnTextChangeListener(new SearchView.OnTextChangeListener() {
            @Override
            public void onChange(String text) {
                keyword = getSearchKey();
                getData();
            }
        });

    }

    @Override
    protected void initData() {
        // Draws the cached manage data at once with no permissions, so loaded stays false and no
        // buttons are added yet; the presenter is then asked through getVersion(false).
        showList(CustomerCacheUtil.getInstance().getManageData(), null);

        presenter.getVersion(false);
    }

    /**
     * Set by setRightBtn the first time a permission set is known; it guards against adding the
     * title bar buttons twice and tells getData that OriginalCustomers may be reused.
     */
    boolean loaded = false;

    /**
     * Picks a source for the list: a filtered request to the presenter, a copy of the saved full
     * list, or getVersion(true) when nothing usable is saved yet or permissions have not arrived.
     */
    protected void getData() {
        if (isFilter()) {
            presenter.getCustomerManageList(keyword, columns, screen);
        } else {
            if (OriginalCustomers != null && loaded) {
                // Passes the result of deepCopy rather than OriginalCustomers itself, because
                // showList rewires sub-items and the adapter changes the expansion state of the
                // beans it displays.
                showList(CustomerCategoryBean.deepCopy(OriginalCustomers), manageRule);
            } else {
                presenter.getVersion(true);
            }
        }
    }

    @Override
    public void showList(ArrayList<CustomerCategoryBean> list, RoleSettingResponse response) {
        // Called before the empty check, so the buttons appear even when the first result has no
        // rows.
        setRightBtn(response);
        // Clears the old adapter first, so an empty result shows no stale rows from the previous
        // list.
        if (adapter != null)
            adapter.clear();
        if (ListUtils.isEmpty(list)) {
            if (adapter != null)
                adapter.notifyDataSetChanged();
            return;
        }

        // keep an unfiltered copy to restore the full list without reloading
        if (OriginalCustomers == null && !isFilter())
            OriginalCustomers = CustomerCategoryBean.deepCopy(list);

        ArrayList<MultiItemEntity> objectList = new ArrayList<>();

        // Links each level to its children with setSubItems (companies to their customers, groups
        // to their entries, categories to their groups); only categories go into the top-level
        // list, and deeper rows appear when expanded.
        for (CustomerCategoryBean bean : list) {
            if (!ListUtils.isEmpty(bean.groups)) {
                for (CustomerCategoryGroupBean groupBean : bean.groups) {
                    if (!ListUtils.isEmpty(groupBean.customers)) {
                        for (CustomerCategoryGroupScreenBean screenBean : groupBean.customers) {
                            screenBean.setSubItems(screenBean.customers);
                        }
                    }
                    groupBean.setSubItems(groupBean.customers);
                }
            }
            bean.setSubItems(bean.groups);
            objectList.add(bean);
        }

        // A new adapter and layout manager are made on every call, so expansion state from the
        // previous list is not kept.
        adapter = new CustomerWithManageAdapter(new ArrayList<>(objectList));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManagerWithScrollTop(CustomerManageListActivity.this));

        // A filtered result is fully expanded so matches are visible; otherwise only the last
        // category opens, e.g. with three categories the adapter holds indexes 0 to 2 and index 2
        // is expanded.
        if (isFilter()) {
            adapter.expandAll();
        } else {
            adapter.expand(adapter.getData().size() - 1);
        }
        adapter.notifyDataSetChanged();
    }



    @Override
    public void setRightBtn(RoleSettingResponse response) {
        if (response != null) {
            manageRule = response;
        }
        if (manageRule != null && !loaded) {
            loaded = true;
            // The add button is shown only when customer_modular_add is exactly "1"; the filter
            // button is always added.
            if ("1".equals(manageRule.customer_modular_add)) {
                topBar.addRightBtn(R.mipmap.icon_add_white, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click is dropped whenever CommonUtil.isFastClick() returns false.
                        if (!CommonUtil.isFastClick()) {
                            return;
                        }
                        Intent intent = new Intent(mInstance, CustomerEditActivity.class);
                        // Group permission flags go to the add screen only when non-empty; its
                        // result returns as REQUEST_EDIT_USER and triggers a reload.
                        if (!StringUtils.isEmpty(manageRule.customer_modular_group_secrecy)) {
                            intent.putExtra("customer_modular_group_secrecy", manageRule.customer_modular_group_secrecy);
                        }
                        if (!StringUtils.isEmpty(manageRule.customer_modular_group)) {
                            intent.putExtra("customer_modular_group", manageRule.customer_modular_group);
                        }
                        startActivityForResult(intent, REQUEST_EDIT_USER);
                    }
                });
            }
            topBar.addRightBtn(R.mipmap.iconfont_shaixuan, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CommonUtil.isFastClick()) {
                        return;
                    }
                    Intent intent = new Intent(mInstance, CustomerChooseActivity.class);
                    if (ListUtils.isEmpty(columns)) {
                        columns = ScreenColumnBean.getCustomerColumns();
                    }
                    // Sends new ArrayList instances of the columns and order list; the filter
                    // screen returns its values under different keys, read in onActivityResult.
                    intent.putExtra(PUT_COLUMNS, new ArrayList<>(columns));
                    if (listColumnsBeans != null)
                        intent.putExtra("PUT_LIST_TOPROCH", new ArrayList<>(listColumnsBeans));

                    startActivityForResult(intent, REQUEST_CHOOSE);
                }
            });
        }
    }

    /**
     * Confirms before deleting; on confirm, type "2" deletes a user and "1" a company, and any
     * other type does nothing; the presenter then reports back through deleteSuccess.
     */
    private void deleteAlert(final String type, String message, final String id) {
        new AlertDialog.Builder(this).setTitle("提示").setMessage(message).setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if ("2".equals(type)) {
                    presenter.deleteUser(id);
                } else if ("1".equals(type)) {
                    presenter.deleteCompany(id);
                }
            }
        }).setNegativeButton("取消", null).create().show();
    }

    /**
     * Action sheet opened by a long press on a category or group row; the fourth item, group
     * management, is offered only when customer_modular_group is "1", so position 3 can be chosen
     * only in that case.
     */
    private void setGroupAlert() {
        String[] items;
        if (manageRule != null && "1".equals(manageRule.customer_modular_group)) {
            items = new String[]{"展开所有", "展开分组", "收起所有", "分组管理"};
        } else {
            items = new String[]{"展开所有", "展开分组", "收起所有"};
        }
        AlertView alert = new AlertView(null, null, "取消",
                null, items, mInstance, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Position -1 is the cancel button of the AlertView, so nothing changes.
                if (position == -1)
                    return;
                switch (position) {
                    case 0://展开所有
                        adapter.expandAll();
                        adapter.notifyDataSetChanged();
                        break;
                    case 1://展开分组
                        // Collapses everything first so expandGroup starts from a closed tree
                        // rather than adding to the current expansion.
                        adapter.collapseAll();
                        adapter.expandGroup();
                        adapter.notifyDataSetChanged();
                        break;
                    case 2://收起所有
                        adapter.collapseAll();
                        adapter.notifyDataSetChanged();
                        break;
                    case 3://分组管理
                        // The secrecy flag is passed only when permissions exist and it is
                        // non-empty; a successful return reloads the list through
                        // REQUEST_SETTING_GROUP.
                        Intent intent = new Intent(mInstance, CustomerGroupSettingsListActivity.class);
                        if (manageRule != null && !StringUtils.isEmpty(manageRule.customer_modular_group_secrecy)) {
                            intent.putExtra("customer_modular_group_secrecy", manageRule.customer_modular_group_secrecy);
                        }
                        startActivityForResult(intent, REQUEST_SETTING_GROUP);
                    default:
                        break;
                }
            }
        });
        alert.setCancelable(true).show();
    }

    /**
     * Opens the detail screen for a single customer; the id is wrapped again as "2@id" in the
     * object extra, and the shown name gets the "(个人)" suffix.
     */
    protected void onUserSelect(String customer_user_id, String name) {
        Intent intent = new Intent(mInstance, CustomerDetailMainActivity.class);

        intent.putExtra("EXTRA_USER_ID", customer_user_id);

        intent.putExtra("object", "2@" + customer_user_id);
        intent.putExtra("customer_name", name + "(个人)");
        // Permission flags are forwarded only when known; with no permissions the detail screen
        // gets none of them.
        if (manageRule != null) {
            intent.putExtra("customer_modular_customer_edit", manageRule.customer_modular_customer_edit);
            intent.putExtra("customer_modular_company_edit", manageRule.customer_modular_company_edit);
            intent.putExtra("customer_modular_add", manageRule.customer_modular_add);
            intent.putExtra("customer_modular_transfer", manageRule.customer_modular_transfer);
            intent.putExtra("customer_modular_group", manageRule.customer_modular_group);
            intent.putExtra("customer_modular_group_secrecy", manageRule.customer_modular_group_secrecy);
        }
        intent.putExtra("type", 1);//0是公司，1是用户

        startActivityForResult(intent, REQUEST_EDIT_USER);
    }

    /**
     * Company counterpart of onUserSelect, using the "1@" prefix, the "(公司)" suffix and type 0.
     */
    protected void onCompanySelect(String customer_company_id, String name) {
        Intent intent = new Intent(mInstance, CustomerDetailMainActivity.class);

        intent.putExtra("EXTRA_COMPANY_ID", customer_company_id);
        intent.putExtra("object", "1@" + customer_company_id);

        intent.putExtra("customer_name", name + "(公司)");
        if (manageRule != null) {
            intent.putExtra("customer_modular_customer_edit", manageRule.customer_modular_customer_edit);
            intent.putExtra("customer_modular_company_edit", manageRule.customer_modular_company_edit);
            intent.putExtra("customer_modular_add", manageRule.customer_modular_add);
            intent.putExtra("customer_modular_transfer", manageRule.customer_modular_transfer);
            intent.putExtra("customer_modular_group", manageRule.customer_modular_group);
            intent.putExtra("customer_modular_group_secrecy", manageRule.customer_modular_group_secrecy);
        }
        intent.putExtra("type", 0);//0是公司，1是用户
        startActivityForResult(intent, REQUEST_EDIT_USER);
    }

    @Override
    public void forceRefresh() {
        if (OriginalCustomers != null) {
            OriginalCustomers.clear();
            OriginalCustomers = null;
        }
    }

    @Override
    public void refreshing(boolean b) {
        swipeRefreshLayout.setRefreshing(b);
    }

    @Override
    public String getSearchKey() {
        // Reads the search box text directly, so the keyword always matches what is on screen.
        return searchView.getText().toString();
    }

    @Override
    public void deleteSuccess() {
        // Reloads using the current filters; whether this hits the presenter depends on isFilter
        // and the saved list.
        getData();
    }

    @Override
    public void noRule() {
        // Closes the screen when the presenter reports no permission for it.
        finish();
    }

    @Override
    public boolean isFilter() {
        boolean filter = false;

        if (!StringUtils.isEmpty(keyword)) {
            filter = true;
        }

        if (!ListUtils.isEmpty(columns)) {
            for (ScreenColumnBean bean : columns) {
                switch (bean.getColumn_control()) {
                    case 1:
                        if (!StringUtils.isEmpty(bean.getColumn_value_name()))
                            filter = true;
                        break;
                    case 2:
                    case 3:
                        if (!StringUtils.isEmpty(bean.getColumn_key()))
                            filter = true;
                        break;
                    default:
                        break;

                }
            }
        }

        // The screen JSON is checked only when nothing else filters; e.g. {"a":"","b":"x"} gives
        // true and {"a":""} gives false.
        if (!filter) {
            if (!StringUtils.isEmpty(screen)) {
                try {
                    JSONObject jsonObject = new JSONObject(screen);
                    boolean isNull = true;
                    Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        if (!StringUtils.isEmpty(jsonObject.getString(key))) {
                            isNull = false;
                            break;
                        }
                    }

                    filter = !isNull;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return filter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing, including the saved list.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case REQUEST_SETTING_GROUP:
                // Group settings may have moved customers, so the saved list is dropped before
                // reloading.
                forceRefresh();
                getData();
                break;
            case REQUEST_EDIT_USER:
                forceRefresh();
                // With a non-empty message the user is asked a yes/no question instead of
                // reloading here; the saved list is already dropped, so the next getData fetches
                // fresh data.
                if (data != null) {
                    String message = data.getStringExtra("message");
                    if (StringUtils.isEmpty(message)) {
                        getData();
                    } else {
                        new AlertView("提示", message, "否", null, new String[]{"是"}, mInstance, AlertView.Style.Alert, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                // Any index above -1 is the "是" button; "否" is the cancel button
                                // and gives -1, and the dialog cannot be dismissed otherwise.
                                if (position > -1) {
                                    Intent intent = new Intent(mInstance, CustomerUserActivity.class);
                                    Log.d("key", "onItemClick: " + data.getStringExtra("object"));
                                    // Passes on the object key and name the detail screen
                                    // returned; no case below handles REQUEST_SETTING_USER, so its
                                    // result causes no reload here.
                                    intent.putExtra("key", data.getStringExtra("object"));
                                    intent.putExtra("name", data.getStringExtra("customer_name"));
                                    startActivityForResult(intent, REQUEST_SETTING_USER);
                                }
                            }
                        }).setCancelable(false).show();
                    }
                } else {
                    getData();
                }
                break;
            case REQUEST_CHOOSE:
                if (data != null) {
                    // Takes all three filter values from the filter screen, then reloads; isFilter
                    // decides from them whether the result is filtered.
                    screen = data.getStringExtra("BACK_TO_STRING");
                    listColumnsBeans = data.getParcelableArrayListExtra("EXTRA_ORDER_LIST");
                    columns = data.getParcelableArrayListExtra("BACK_TO_PRODUCT");
                    getData();
                }
                break;
        }

    }

    /**
     * Binds the four row kinds of the customer tree, chosen by item view type (4 category, 3
     * group, 1 customer or company, 2 customer under a company), and wires their clicks.
     */
    public class CustomerWithManageAdapter extends CustomerListAdapter {

        public CustomerWithManageAdapter(ArrayList<MultiItemEntity> list) {
            super(list);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final MultiItemEntity objectBean) {
            // Stores the bean on the holder so the row can be matched to its data later.
            helper.setAssociatedObject(objectBean);
            int itemViewType = helper.getItemViewType();
            switch (itemViewType) {
                case 4://category
                    final CustomerCategoryBean categoryBean = (CustomerCategoryBean) objectBean;
                    // Only permission "1" gets an open icon; category id "0" gets its own icon,
                    // and any other permission shows the lock icon.
                    if ("1".equals(categoryBean.permission)) {//allow

                        if ("0".equals(categoryBean.customer_category_id))
                            helper.setImageResource(R.id.ivIcon, R.mipmap.icon_customer_category_no);
                        else
                            helper.setImageResource(R.id.ivIcon, R.mipmap.icon_customer_category);

                    } else {
                        helper.setImageResource(R.id.ivIcon, R.mipmap.icon_customer_group_lock);
                    }
                    helper.setText(R.id.tvTitle, categoryBean.getListTitle());

                    if (categoryBean.isExpanded()) {
                        helper.setImageResource(R.id.ivArrow, R.mipmap.icon_expand_yes);
                    } else {
                        helper.setImageResource(R.id.ivArrow, R.mipmap.icon_expand_no);
                    }
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at click time, not at bind time, because
                            // expanding or collapsing rows above changes it.
                            int pos = helper.getAdapterPosition();
                            if (categoryBean.isExpanded()) {
                                collapse(pos);
                            } else {
                                // Expands and scrolls to the row so its children come into view;
                                // category rows use the adapter's default expand and collapse,
                                // while group and company rows pass false.
                                expand(pos);
                                recyclerView.smoothScrollToPosition(pos);
                            }

                        }
                    });
                    helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // Long press on a category or group opens the expand/collapse action
                            // sheet instead of a delete prompt.
                            setGroupAlert();
                            return true;
                        }
                    });
                    break;
                case 3://group
                    final CustomerCategoryGroupBean group = (CustomerCategoryGroupBean) objectBean;

                    if ("1".equals(group.permission)) {
                        helper.setImageResource(R.id.ivIcon, R.mipmap.icon_customer_category_group);
                    } else {
                        helper.setImageResource(R.id.ivIcon, R.mipmap.icon_customer_group_lock);
                    }
                    helper.setText(R.id.tvTitle, group.getListTitle());
                    if (group.isExpanded()) {
                        helper.setImageResource(R.id.ivArrow, R.mipmap.icon_expand_yes);
                    } else {
                        helper.setImageResource(R.id.ivArrow, R.mipmap.icon_expand_no);
                    }
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int pos = helper.getAdapterPosition();
                            if (group.isExpanded()) {
                                collapse(pos, false);
                            } else {
                                expand(pos, false);
                                recyclerView.smoothScrollToPosition(pos);
                            }

                        }
                    });
                    helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            setGroupAlert();
                            return true;
                        }
                    });
                    break;
                case 1:
                    final CustomerCategoryGroupScreenBean screenBean = (CustomerCategoryGroupScreenBean) objectBean;
                    helper.setText(R.id.tvTitle, screenBean.getListTitle());
                    final ImageView arrow = helper.getView(R.id.ivArrow);
                    // The arrow is hidden first because rows are recycled; only a company with
                    // child customers shows it again below.
                    arrow.setVisibility(View.GONE);
                    // Object type "2" is a single customer and never expands; every other type is
                    // drawn as a company.
                    if ("2".equals(screenBean.object_type)) {//user
                        helper.setImageResource(R.id.ivIcon, R.mipmap.icon_customer_category_group_customer);
                    } else {
                        helper.setImageResource(R.id.ivIcon, R.mipmap.icon_customer_category_group_company);
                        if (screenBean.customers != null && screenBean.customers.size() > 0) {
                            arrow.setVisibility(View.VISIBLE);
                            if (screenBean.isExpanded()) {
                                helper.setImageResource(R.id.ivArrow, R.mipmap.icon_expand_yes);
                            } else {
                                helper.setImageResource(R.id.ivArrow, R.mipmap.icon_expand_no);
                            }
                            // For companies the arrow toggles the child rows, while a tap on the
                            // rest of the row opens the detail screen.
                            arrow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int pos = helper.getAdapterPosition();
                                    if (screenBean.isExpanded()) {
                                        collapse(pos, false);
                                    } else {
                                        expand(pos, false);
                                        recyclerView.smoothScrollToPosition(pos);
                                    }
                                }
                            });
                        }
                    }
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // object_key must have at least two characters; dropping the first two
                            // strips the type prefix, e.g. "1@35" gives "35".
                            String customer_id = screenBean.object_key.substring(2);//2@customer_id;1@company_id
                            if ("2".equals(screenBean.object_type)) {
                                onUserSelect(customer_id, screenBean.object_name);
                            } else {
                                onCompanySelect(customer_id, screenBean.object_name);
                            }
                        }
                    });
                    helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            String message = "";
                            if ("2".equals(screenBean.object_type)) {
                                message = "您确定要删除客户【" + screenBean.object_name + "】吗？";
                            } else {
                                message = "您确定要删除公司【" + screenBean.object_name + "】吗？";
                            }
                            // Long press deletes using the row's own type and id, with the id
                            // stripped of its prefix the same way as for opening.
                            deleteAlert(screenBean.object_type, message, screenBean.object_key.substring(2));
                            return true;
                        }
                    });
                    break;
                case 2://customer under a company
                    final CustomerCategoryGroupScreenPersonalBean personalBean = (CustomerCategoryGroupScreenPersonalBean) objectBean;
                    // These rows have no children, so only the icon and title are set and the
                    // arrow is not touched.
                    helper.setImageResource(R.id.ivIcon, R.mipmap.icon_customer_category_group_company_customer);
                    ((TextView) helper.getView(R.id.tvTitle)).setText(personalBean.getListTitle());
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Chooses user or company detail from object_type, like top-level
                            // entries, so a type other than "2" opens the company screen.
                            if ("2".equals(personalBean.object_type)) {
                                onUserSelect(personalBean.object_key.substring(2), personalBean.object_name);
                            } else {
                                onCompanySelect(personalBean.object_key.substring(2), personalBean.object_name);
                            }
                        }
                    });
                    helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            String message = "";
                            if ("2".equals(personalBean.object_type)) {
                                message = "您确定要删除客户【" + personalBean.object_name + "】吗？";
                            } else {
                                message = "您确定要删除公司【" + personalBean.object_name + "】吗？";
                            }
                            deleteAlert(personalBean.object_type, message, personalBean.object_key.substring(2));
                            return true;
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }
}
