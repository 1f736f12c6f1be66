/*
 * Shows customers either grouped by company (group headers holding company and contact rows) or
 * grouped by contact, chosen with a radio group and narrowed by a search box and a separate
 * chooser screen. initData picks one presenter request from forms_objects, the active filters and
 * isNoAll(); the presenter answers through showCompanyList or showUserList, which build a new
 * adapter, pre-mark entries listed in backString and attach click and long-press handlers. The
 * fields columns, screen, isUser and isSearch are shared by the radio, search, chooser and reload
 * paths, and the permission strings are copied from CustomerListPresenter statics on each company
 * load. In selection modes, getCustomerValue and getUserValue turn the selected rows into
 * comma-joined codes, and the empty save hooks are left for subclasses. Results from detail, edit,
 * chooser and group-settings screens come back through onActivityResult and usually trigger a
 * reload.
 */
package com.quarobex.lacesecret.module.customer.list;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.CustomerByCompanyBean;
import com.quarobex.lacesecret.module.bean.CustomerByUserBean;
import com.quarobex.lacesecret.module.bean.ScreenColumnBean;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.customer.add.CustomerEditActivity;
import com.quarobex.lacesecret.module.customer.choose.CustomerChooseActivity;
import com.quarobex.lacesecret.module.customer.detail.CustomerDetailMainActivity;
import com.quarobex.lacesecret.module.customer.group.setting.CustomerGroupSettingsListActivity;
import com.quarobex.lacesecret.module.customer.rule.CustomerUserActivity;
import com.quarobex.lacesecret.views.LinearLayoutManagerWithScrollTop;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * None of isMults, isChoose, isSelect or isAll is assigned in this class, so the selection mode is
 * fixed by whatever sets these public fields before initView runs.
 */
public class CustomerListActivity extends QuavivioBaseActivity<CustomerListView, CustomerListPresenter> implements CustomerListView {

    /**
     * When set, the save button is shown, item clicks toggle isSelect instead of opening details,
     * and isNoAll() depends on isAll.
     */
    public boolean isMults;//是否是多选
    public boolean isChoose;//是否是选择，当前模块只能选择一个数据
    /**
     * Written only when the chooser returns, from isFilter(); the query logic calls the isFilter()
     * method directly rather than reading this field.
     */
    public boolean isFilter;//是否是筛选
    public boolean isSelect;//是否是选择器
    public boolean isAll;
    /**
     * isUser picks which column receives the search text (index 0 in contact mode, index 1 in
     * company mode) and which save hook runs; isSearch tells showList to expand everything once
     * after a search ends.
     */
    boolean isUser, isSearch;//是否是按联系人显示,是否正在搜索

    /**
     * Copied from CustomerListPresenter in showCompanyList; the value "1" enables the add button
     * and deletion, and all of them are forwarded to the detail and edit screens.
     */
    String customer_modular_group_secrecy, customer_modular_delete, customer_modular_customer_edit, customer_modular_add,
            customer_modular_transfer, customer_modular_company_edit;


    @Override
    public CustomerListPresenter initPresenter() {
        return new CustomerListPresenter();
    }


    TopBar topBar;
    RecyclerView recyclerView;
    RadioGroup rgFilter;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Extra key under which the current columns are handed to the chooser screen.
     */
    public static final String PUT_COLUMNS = "PUT_COLUMNS";

    RadioButton rbByCompany, rbByUser;
    SearchView searchView;
    Button btnSave, btnConfirm;
    RecyclerView rvTags;
    TextView tvSelectTag;
    LinearLayout llyTags;

    /**
     * Used both for adding a customer and for opening a detail screen, so both kinds of return go
     * through the same handling in onActivityResult.
     */
    public static final int REQUEST_EDIT_USER = 18;
    private static final int REQUEST_SELECT_TAG = 17;
    public static final int REQUEST_CHOOSE = 19;//请求码，用于识别页面返回参数
    /**
     * Stays 0 until the first company load adds the top-bar buttons; because showCompanyList runs
     * on every reload, without this guard each reload would append another add and filter button.
     */
    int addIndex = 0;
    public static final int REQUEST_SETTING_GROUP = 20;//请求码，用于识别页面返回参数
    public static final int REQUEST_SETTING_USER = 21;//请求码，用于识别页面返回参数

    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> adapter;//数据适配器

    /**
     * Comma-separated codes such as "1@id", "2@id" and "3@groupId" read from the column_unit_key
     * extra; initView replaces null with "", so later code can call split and contains on it.
     */
    protected String backString = "";//父页面传递过来的已选项

    /**
     * Sent with every presenter request; "1" also allows the add button in showCompanyList.
     */
    protected String modular = "1";//请求参数
    /**
     * When empty and no filter is active, initData takes the getVersion path instead of a list or
     * search request.
     */
    public String forms_objects = "";
    public String again_type = "";
    /**
     * JSON text returned by the chooser; isFilter() treats any key with a non-empty value as an
     * active filter.
     */
    String screen;//用于记录筛选条件
    /**
     * Rotated to -45 degrees when the tag panel opens and back to 0 when it closes.
     */
    View viewFilterButton;//筛选按钮

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_customer_list;
    }


    /**
     * Search and filter columns; index 0 carries the contact-name search text and index 1 the
     * company-name text. They are built lazily by the search listener or replaced by the chooser's
     * result.
     */
    private List<ScreenColumnBean> columns;
    /**
     * Returned by the chooser and sent back to it as PUT_LIST_TOPROCH, so the chooser reopens with
     * its previous state.
     */
    List<TransactionSheetForm.GroupsBean.ColumnsBean> listColumnsBeans;//跳转参数

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen triggers no reload at all, including after a deletion or edit
        // was abandoned.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_EDIT_USER:
                if (data != null) {
                    // A non-empty message turns the return into a yes/no prompt; with no message,
                    // or no data at all, the list is simply reloaded.
                    String massage = data.getStringExtra("message");
                    if (!StringUtils.isEmpty(massage)) {
                        new AlertView("提示", massage, "否", null, new String[]{"是"}, mInstance, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                // Index -1 is the cancel button, which closes the prompt without
                                // opening the user screen and without reloading the list.
                                if (position > -1) {
                                    Intent intent = new Intent(mInstance, CustomerUserActivity.class);
                                    Log.d("key", "onItemClick: "+data.getStringExtra("object"));
                                    intent.putExtra("key", data.getStringExtra("object"));
                                    intent.putExtra("name", data.getStringExtra("customer_name"));
                                    startActivityForResult(intent, REQUEST_SETTING_USER);
                                }
                            }
                        }).setCancelable(false).show();
                    } else {
                        initData();
                    }
                } else {
                    initData();
                }
                break;
            case REQUEST_CHOOSE:
                if (data != null) {
                    // The chooser hands back the screen JSON, its own column list and the new
                    // columns, which replace the current ones.
                    screen = data.getStringExtra("BACK_TO_STRING");
                    listColumnsBeans = data.getParcelableArrayListExtra("EXTRA_ORDER_LIST");
                    List<ScreenColumnBean> productSelect = data.getParcelableArrayListExtra("BACK_TO_PRODUCT");
                    columns = productSelect;
                    // Copies the returned search text for the active grouping into the search box;
                    // index 1 is read in company mode, so the returned list needs at least two
                    // entries.
                    if (isUser) {
                        searchView.setText(productSelect.get(0).getColumn_value_name());
                    } else {
                        searchView.setText(productSelect.get(1).getColumn_value_name());
                    }
                    isFilter = isFilter();
                }
                break;
            // Group settings may have renamed or removed groups, so the whole list is fetched
            // again.
            case REQUEST_SETTING_GROUP:
                initData();
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar.setText("公司客户");
        topBar.showLeftBtn();
        // Callers pass the preselected codes here; an absent extra becomes "" so later split and
        // contains calls work.
        backString = getIntent().getStringExtra("column_unit_key");
        if (backString == null) {
            backString = "";
        }
        recyclerView.setLayoutManager(new LinearLayoutManagerWithScrollTop(this));
        // Switching grouping clears the previous mode's search column so its text is not sent
        // along, then writes the current key into this mode's column. This relies on columns
        // already existing whenever the search box has text, which the text listener and the
        // chooser result ensure.
        rgFilter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbByCompany:
                        isUser = false;
                        if (columns != null && !StringUtils.isEmpty(getSearchKey())) {
                            columns.get(0).setColumn_value_name("");
                        }
                        if (StringUtils.isEmpty(getSearchKey())) {
                            initData();
                        } else {
                            columns.get(1).setColumn_value_name(getSearchKey());
                            // Selection modes (isNoAll() true) query through getCustomerList with
                            // forms_objects and again_type; plain browsing, or multi-select with
                            // isAll, uses getCustomerSearch.
                            if (isNoAll()) {
                                presenter.getCustomerList(false, forms_objects, again_type, modular, screen, columns, CustomerListActivity.this);
                            } else {
                                presenter.getCustomerSearch(false, modular, screen, columns, CustomerListActivity.this);
                            }
                        }
                        break;
                    case R.id.rbByUser:
                        isUser = true;
                        if (columns != null && !StringUtils.isEmpty(getSearchKey())) {
                            columns.get(1).setColumn_value_name("");
                        }
                        if (StringUtils.isEmpty(getSearchKey())) {
                            initData();
                        } else {
                            columns.get(0).setColumn_value_name(getSearchKey());
                            if (isNoAll()) {
                                presenter.getCustomerList(false, forms_objects, again_type, modular, screen, columns, CustomerListActivity.this);
                            } else {

                                presenter.getCustomerSearch(false, modular, screen, columns, CustomerListActivity.this);
                            }
                        }
                        break;
                }
            }
        });
        // The spinner is turned off straight after the request is started, so it does not wait for
        // the response.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                refreshing(false);
            }
        });

        // Each text change queries at once. An empty key clears isSearch and reloads the
        // unfiltered view; a non-empty key sets isSearch so showList expands groups when the
        // search is later cleared.
        searchView.setOnTextChangeListener(new SearchView.OnTextChangeListener() {
            @Override
            public void onChange(String key) {
                switch (rgFilter.getCheckedRadioButtonId()) {
                    case R.id.rbByCompany:
                        // Builds the default columns on the first keystroke so index 1 exists
                        // before it is written.
                        if (ListUtils.isEmpty(columns)) {
                            columns = ScreenColumnBean.getCustomerColumns();
                        }
                        columns.get(1).setColumn_value_name(getSearchKey());
                        if (StringUtils.isEmpty(key)) {
                            isSearch = false;
                            initData();
                        } else {
                            isSearch = true;
                            if (isNoAll()) {
                                // The search request sends screen, so the chooser's conditions
                                // are applied here as in contact mode below.
                                presenter.getCustomerList(false, forms_objects, again_type, modular, screen, columns, CustomerListActivity.this);
                            } else {
                                presenter.getCustomerSearch(false, modular, screen, columns, CustomerListActivity.this);
                            }
                        }
                        break;
                    case R.id.rbByUser:
                        // Same lazy build as company mode, because index 0 is written next.
                        if (ListUtils.isEmpty(columns)) {
                            columns = ScreenColumnBean.getCustomerColumns();
                        }
                        columns.get(0).setColumn_value_name(getSearchKey());
                        if (StringUtils.isEmpty(key)) {
                            isSearch = false;
                            initData();
                        } else {
                            isSearch = true;

                            if (isNoAll()) {
                                presenter.getCustomerList(false, forms_objects, again_type, modular, screen, columns, CustomerListActivity.this);
                            } else {
                                presenter.getCustomerSearch(false, modular, screen, columns, CustomerListActivity.this);
                            }

                        }
                        break;
                }
            }
        });
        // The save button exists only in multi-select mode; other modes hide it.
        if (isMults) {
            btnSave.setVisibility(View.VISIBLE);
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDoubleClick(btnSave)) {
                        return;
                    }
                    if (isUser) {
                        // Expanding first puts every group's child rows into adapter.getData(), so
                        // the save hook sees items from collapsed groups too.
                        adapter.expandAll();
                        onSaveButtonUser(adapter.getData());
                    } else {
                        adapter.expandAll();
                        onSaveButton(adapter.getData());
                    }
                }
            });
        } else {
            btnSave.setVisibility(View.GONE);
        }
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDoubleClick(btnConfirm)) {
                    return;
                }
                // Applying the tag panel reloads with the current filters before the panel is
                // hidden.
                initData();
                hideTagLayout();
            }
        });


    }

    /**
     * Fades the tag panel in and turns the filter button -45 degrees about its centre over 300 ms;
     * setFillAfter keeps the rotated pose after the animation ends.
     */
    private void showTagLayout() {
        llyTags.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha_enter));
        llyTags.setVisibility(View.VISIBLE);
        Animation rotateAnimation = new RotateAnimation(
                0, -45,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f
        );
        rotateAnimation.setDuration(300);
        rotateAnimation.setFillAfter(true);
        viewFilterButton.startAnimation(rotateAnimation);
    }

    /**
     * Mirror of showTagLayout: fades the panel out and turns the button from -45 back to 0.
     */
    private void hideTagLayout() {
        llyTags.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha_exit));
        llyTags.setVisibility(View.GONE);
        Animation rotateAnimation = new RotateAnimation(
                -45, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f
        );
        rotateAnimation.setDuration(300);
        rotateAnimation.setFillAfter(true);
        viewFilterButton.startAnimation(rotateAnimation);
    }

    /**
     * Example: with forms_objects "" and screen {"k":"v"}, isFilter() is true, so the else branch
     * runs and isNoAll() picks getCustomerList or getCustomerSearch; with both empty, getVersion
     * is called instead.
     */
    @Override
    protected void initData() {
        if (StringUtils.isEmpty(forms_objects) && !isFilter()) {
            presenter.getVersion(isNoAll(), modular, columns, this);
        } else {
            if (isNoAll()) {
                presenter.getCustomerList(false, forms_objects, again_type, modular, screen, columns, this);
            } else {
                presenter.getCustomerSearch(false, modular, screen, columns, this);
            }
        }
    }

    /**
     * 获取公司数据并显示
     */
    @Override
    public void showCompanyList(CustomerByCompanyBean groups) {
        //初始化权限
        customer_modular_delete = CustomerListPresenter.customer_modular_delete;
        customer_modular_customer_edit = CustomerListPresenter.customer_modular_customer_edit;
        customer_modular_company_edit = CustomerListPresenter.customer_modular_company_edit;
        customer_modular_add = CustomerListPresenter.customer_modular_add;
        customer_modular_transfer = CustomerListPresenter.customer_modular_transfer;
        customer_modular_group_secrecy = CustomerListPresenter.customer_modular_group_secrecy;
        // Top-bar buttons are added on the first company load only; later reloads reuse them.
        if (addIndex == 0) {
            addIndex = 1;
            // The add button needs both modular "1" and the add permission "1", while the filter
            // button is always added.
            if (modular.equals("1")) {
                if (null != customer_modular_add && customer_modular_add.equals("1")) {
                    topBar.addRightBtn(R.mipmap.icon_add_white, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isDoubleClick(topBar)) {
                                return;
                            }
                            Intent intent = new Intent(mInstance, CustomerEditActivity.class);
                            intent.putExtra("customer_modular_group_secrecy", customer_modular_group_secrecy);
                            startActivityForResult(intent, REQUEST_EDIT_USER);
                        }
                    });
                }
            }
            topBar.addRightBtn(R.mipmap.iconfont_shaixuan, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDoubleClick(topBar)) {
                        return;
                    }
                    // The current filter state goes along so the chooser opens pre-filled; the
                    // result comes back under REQUEST_CHOOSE.
                    Intent intent = new Intent(mInstance, CustomerChooseActivity.class);
                    if (null != columns) {
                        intent.putExtra(PUT_COLUMNS, new ArrayList<>(columns));
                    }
                    if (listColumnsBeans != null) {
                        intent.putExtra("PUT_LIST_TOPROCH", new ArrayList<>(listColumnsBeans));
                    }
                    startActivityForResult(intent, REQUEST_CHOOSE);
                }
            });
        }

        List<MultiItemEntity> list;
        // In any selection mode the groups are first marked from backString, so rows chosen
        // earlier appear selected.
        if (isChoose()) {
            list = initCustomer(new ArrayList<MultiItemEntity>(groups.groups), backString);
        } else {
            list = new ArrayList<MultiItemEntity>(groups.groups);
        }
        // The adapter is replaced on every load, and showList attaches it and decides whether
        // groups start expanded or collapsed.
        adapter = new CustomerByCompanyAdapter(list, isMults, isChoose, mInstance, backString);
        showList(1);
        if (enableLongClick()) {
            // Long-pressing a company or contact row asks to delete it when the delete permission
            // is "1", and bean.type decides whether a user or a company is deleted. Any other row
            // opens the group-management sheet. The handler reports the press as handled even when
            // no dialog appears.
            adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    if (adapter.getItem(position) instanceof CustomerByCompanyBean.SuperInfo) {
                        if (("1").equals(customer_modular_delete)) {
                            CustomerByCompanyBean.SuperInfo bean = (CustomerByCompanyBean.SuperInfo) adapter.getItem(position);
                            if (bean.getItemType() == CustomerByCompanyBean.TYPE_ITEM) {
                                deleteAlert(bean.type, "是否需要删除“" + bean.name + "”", bean.id);
                                return true;
                            }
                        }
                    } else {
                        new AlertView(null, null, "取消", null, new String[]{"分组管理"}, mInstance, AlertView.Style.ActionSheet, new com.bigkoo.alertview.OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position == -1) {
                                    return;
                                } else if (position == 0) {
                                    Intent intent = new Intent(mInstance, CustomerGroupSettingsListActivity.class);
                                    intent.putExtra("customer_modular_group_secrecy", customer_modular_group_secrecy);
                                    startActivityForResult(intent, REQUEST_SETTING_GROUP);
                                }
                            }
                        }).setCancelable(true).show();
                    }
                    return true;
                }
            });
        }

        // Only view type 1 rows (items) react; group headers fall through. Within items, type 1 is
        // a person and type 0 a company: multi-select toggles the mark, otherwise the detail
        // screen opens. Both modular branches dispatch the same way.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isDoubleClick(view)) {
                    return;
                }
                if (modular.equals("0")) {
                    if (adapter.getItemViewType(position) == 1) {
                        CustomerByCompanyBean.SuperInfo bean = (CustomerByCompanyBean.SuperInfo) adapter.getItem(position);
                        if (bean.type == 1) {
                            if (isMults) {
                                onUserSelectMults(bean, position);
                            } else {
                                onUserSelect(bean.customerGroupId, bean.id, bean.name);
                            }
                        } else if (bean.type == 0) {
                            if (isMults) {
                                onCompanySelectMults(bean, position);
                            } else {
                                onCompanySelect(bean.id, bean.name,position);
                            }
                        }
                    }
                } else {
                    if (adapter.getItemViewType(position) == 1) {
                        CustomerByCompanyBean.SuperInfo bean = (CustomerByCompanyBean.SuperInfo) adapter.getItem(position);
                        if (bean.type == 1) {
                            //人
                            if (isMults) {
                                onUserSelectMults(bean, position);
                            } else {
                                onUserSelect(bean.customerGroupId, bean.id, bean.name);
                            }
                        } else if (bean.type == 0) {
                            //公司
                            if (isMults) {
                                onCompanySelectMults(bean, position);
                            } else {
                                onCompanySelect(bean.id, bean.name,position);
                            }
                        }
                    }
                }
            }
        });


    }

    /**
     * Marks selections from backString in selection modes, then adds the child count to each
     * title. Example: a group titled "VIP" with 3 contacts becomes "VIP（3）". Groups with no
     * children survive only if selected, and that pruned list is shown only in choose or filter
     * mode.
     */
    @Override
    public void showUserList(CustomerByUserBean groups) {

        List<CustomerByUserBean.Group> adapterGroup;
        if (isChoose()) {
            adapterGroup = initCustomerUser(groups.groups, backString);
        } else {
            adapterGroup = groups.groups;
        }

        CustomerByUserBean kept = new CustomerByUserBean();
        for (CustomerByUserBean.Group group : adapterGroup) {
            int size = 0;
            if (group.getSubItems() != null) {
                size = group.getSubItems().size();
            }
            group.title = group.title + "（" + size + "）";
            if (size > 0) {
                kept.groups.add(group);
            } else {
                if (group.isSelect){
                    kept.groups.add(group);
                }
            }
            // Reassigning adapterGroup here does not disturb the loop, which keeps iterating the
            // list it started with; the effect is the same as choosing the list after the loop.
            if (isChoose()) {
                adapterGroup = kept.groups;
            } else if (isFilter()) {
                adapterGroup = kept.groups;
            }
        }
        adapter = new CustomerByUserAdapter(new ArrayList<MultiItemEntity>(adapterGroup), isMults, isChoose, mInstance, backString);
        showList(2);
        if (enableLongClick()) {
            // Group headers (view type 0) open group management; contact rows ask for deletion
            // when the delete permission is "1". Returning false leaves any other press unhandled.
            adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    if (adapter.getItemViewType(position) == 0) {
                        new AlertView(null, null, "取消", null, new String[]{"分组管理"}, mInstance, AlertView.Style.ActionSheet, new com.bigkoo.alertview.OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position == -1) {
                                    return;
                                } else if (position == 0) {
                                    Intent intent = new Intent(mInstance, CustomerGroupSettingsListActivity.class);
                                    intent.putExtra("customer_modular_group_secrecy", customer_modular_group_secrecy);
                                    startActivityForResult(intent, REQUEST_SETTING_GROUP);
                                }
                            }
                        }).setCancelable(true).show();
                        return true;
                    } else {
                        if (("1").equals(customer_modular_delete)) {
                            CustomerByUserBean.CustomerUser bean = (CustomerByUserBean.CustomerUser) adapter.getItem(position);
                            if (bean.getItemType() == CustomerByUserBean.TYPE_ITEM) {
                                deleteAlert(1, "是否需要删除“" + bean.customer_name + "”", bean.id);
                                return true;
                            }
                        }
                    }
                    return false;

                }
            });
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In multi-select mode clicks do nothing here. Otherwise a header row fails the
                // cast, and the caught exception makes that click a no-op.
                if (!isMults) {
                    CustomerByUserBean.CustomerUser bean = null;
                    try {
                        bean = (CustomerByUserBean.CustomerUser) adapter.getItem(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    // Passing customerCompanyId as the group id makes a contact tied to a company
                    // open with object "1@companyId"; a contact without one opens with "2@id".
                    onUserSelect(bean.customerCompanyId, bean.id, bean.customer_name);
                }
            }
        });
    }

    /**
     * 删除警告窗口
     */
    private void deleteAlert(final int type, String massage, final String id) {
        // Type 1 deletes a user and type 0 a company; any other value closes the dialog without a
        // request. deleteSuccess reloads the list once it is called.
        new AlertDialog.Builder(CustomerListActivity.this).setTitle("提示").setMessage(massage).setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (type == 1) {
                    presenter.deleteUser(id);
                } else if (type == 0){
                    presenter.deleteCompany(id);
                }
            }
        }).setNegativeButton("取消", null).create().show();

    }


    /**
     * 保存按钮，请子模块重写后使用
     */
    protected void onSaveButton(List<MultiItemEntity> data) {

    }

    /**
     * Contact-grouping counterpart of onSaveButton, called from the save button when isUser is
     * set; it is empty here.
     */
    protected void onSaveButtonUser(List<MultiItemEntity> data) {

    }

    /**
     * Tells the presenter which grouping is active: 0 for company, 1 for contact. If no button is
     * checked it falls back to 0.
     */
    @Override
    public int showWhat() {
        switch (rgFilter.getCheckedRadioButtonId()) {
            case R.id.rbByCompany:
                return 0;
            case R.id.rbByUser:
                return 1;
        }
        return 0;
    }

    @Override
    public void refreshing(boolean isRefresh) {
        swipeRefreshLayout.setRefreshing(isRefresh);
    }

    @Override
    public String getSearchKey() {
        // The raw box text is returned untrimmed, so a lone space counts as a search key.
        return searchView.getText().toString();
    }

    @Override
    public void deleteSuccess() {
        initData();
    }

    @Override
    public boolean isChoose() {
        // True in any of the three selection modes; it drives pre-marking of backString entries
        // and the pruning of empty contact groups.
        return isMults || isChoose || isSelect;
    }

    @Override
    public boolean isNoAll() {
        // Example: isMults with isAll true gives false, so the search request is used; isMults
        // with isAll false gives true. Without isMults the result is true only for choose or
        // select mode.
        if (isMults) {
            return !isAll;
        }
        if (isMults || isChoose || isSelect) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * First checks the columns: text columns (control 1) count when they have a value name, and
     * picker columns (2 or 3) count when they have a key. Other controls are ignored. Only if none
     * count is the screen JSON examined.
     */
    @Override
    public boolean isFilter() {
        boolean isFilter = false;
        if (!ListUtils.isEmpty(columns)) {
            for (ScreenColumnBean bean : columns) {
                switch (bean.getColumn_control()) {
                    case 1:
                        if (!StringUtils.isEmpty(bean.getColumn_value_name())) {
                            isFilter = true;
                        }
                        break;
                    case 2:
                    case 3:
                        if (!StringUtils.isEmpty(bean.getColumn_key())) {
                            isFilter = true;
                        }
                        break;
                }
            }
        }
        if (!isFilter) {
            // Any key with a non-empty value marks a filter; text that does not parse as JSON is
            // logged and counts as no filter.
            if (!StringUtils.isEmpty(screen)) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(screen);
                    Iterator<String> it = jsonObject.keys();
                    while (it.hasNext()) {
                        if (!StringUtils.isEmpty(jsonObject.getString(it.next()))) {
                            isFilter = true;
                            break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return isFilter;
    }


    /**
     * With search text present every group is expanded so matches are visible. With an empty box,
     * multi-select and plain browsing expand once right after a search ends (clearing isSearch)
     * and collapse otherwise. When isChoose is set without isMults, expansion is left as the
     * adapter built it.
     */
    private void showList(int what) {
        recyclerView.setAdapter(adapter);
        if (StringUtils.isEmpty(searchView.getText().toString())) {
            if (isMults) {
                if (isSearch) {
                    adapter.expandAll();
                    isSearch = false;
                } else {
                    adapter.collapseAll();
                }
            } else if (!isChoose) {
                if (isSearch) {
                    adapter.expandAll();
                    isSearch = false;
                } else {
                    adapter.collapseAll();
                }
            }
        } else {
            adapter.expandAll();
        }
    }


    /**
     * 进入公司详情
     */
    protected void onCompanySelect(String id, String name, int position) {
        Intent intent = new Intent(mInstance, CustomerDetailMainActivity.class);
        intent.putExtra("EXTRA_COMPANY_ID", id);
        intent.putExtra("object", "1@" + id);
        intent.putExtra("customer_name", name + "(公司)");
        intent.putExtra("customer_modular_customer_edit", customer_modular_customer_edit);
        intent.putExtra("customer_modular_company_edit", customer_modular_company_edit);
        intent.putExtra("customer_modular_add", customer_modular_add);
        intent.putExtra("customer_modular_transfer", customer_modular_transfer);
        intent.putExtra("customer_modular_group_secrecy", customer_modular_group_secrecy);
        intent.putExtra("type", 0);
        startActivityForResult(intent, REQUEST_EDIT_USER);
    }

    /**
     * 对于多选公司切换选中标记
     */
    protected void onCompanySelectMults(CustomerByCompanyBean.SuperInfo bean, int position) {
        if (bean.isSelect) {
            bean.isSelect = false;
        } else {
            bean.isSelect = true;
        }
        adapter.notifyItemChanged(position);
    }

    /**
     * 多选人处理
     */
    protected void onUserSelectMults(CustomerByCompanyBean.SuperInfo bean, int position) {
        if (bean.isSelect) {
            bean.isSelect = false;
        } else {
            bean.isSelect = true;
        }
        adapter.notifyItemChanged(position);
    }

    /**
     * Overload for rows of the contact grouping; the flag is read by getUserValue.
     */
    protected void onUserSelectMults(CustomerByUserBean.CustomerUser bean, int position) {
        if (bean.isSelect) {
            bean.isSelect = false;
        } else {
            bean.isSelect = true;
        }
        adapter.notifyItemChanged(position);
    }

    /**
     * 查到id对应的数据，添加isSelect标记
     */
    private List<MultiItemEntity> initBean(List<MultiItemEntity> data) {
        for (MultiItemEntity entity : data) {
            switch (entity.getItemType()) {
                case CustomerByCompanyBean.TYPE_GROUP:
                    CustomerByCompanyBean.Group group = (CustomerByCompanyBean.Group) entity;
                    if (backString.contains("3@" + group.id)) {
                        group.isSelect = true;
                    }
                    break;
                case CustomerByCompanyBean.TYPE_ITEM:
                    CustomerByCompanyBean.SuperInfo superInfo = (CustomerByCompanyBean.SuperInfo) entity;
                    switch (superInfo.type) {
                        case 0:
                            if (backString.contains("1@" + superInfo.groupId)) {
                                superInfo.isSelect = true;
                            }
                            break;
                        case 1:
                            if (backString.contains("2@" + superInfo.groupId)) {
                                superInfo.isSelect = true;
                            }
                            break;
                    }
                    break;
            }
        }
        return data;
    }

    /**
     * 进入个人详情
     */
    protected void onUserSelect(String groupId, String id, String name) {
        Intent intent = new Intent(mInstance, CustomerDetailMainActivity.class);
        intent.putExtra("EXTRA_USER_ID", id);
        if (StringUtils.isEmpty(groupId)) {
            intent.putExtra("object", "2@" + id);
        } else {
            intent.putExtra("object", "1@" + groupId);
        }
        intent.putExtra("customer_name", name + "(个人)");
        intent.putExtra("customer_modular_customer_edit", customer_modular_customer_edit);
        intent.putExtra("customer_modular_company_edit", customer_modular_company_edit);
        intent.putExtra("customer_modular_add", customer_modular_add);
        intent.putExtra("customer_modular_transfer", customer_modular_transfer);
        intent.putExtra("customer_modular_group_secrecy", customer_modular_group_secrecy);
        intent.putExtra("type", 1);
        startActivityForResult(intent, REQUEST_EDIT_USER);

    }

    /**
     * 获得已选中数据，以1@id,2@id,3@groupId的形式用逗号拼接返回
     */
    public String getCustomerValue() {
        String value = null;
        String tempGroupId = "";
        for (MultiItemEntity entity : adapter.getData()) {
            switch (entity.getItemType()) {
                case CustomerByCompanyBean.TYPE_GROUP:
                    CustomerByCompanyBean.Group group = (CustomerByCompanyBean.Group) entity;
                    if (group.isSelect) {
                        tempGroupId = group.id;
                        if (!StringUtils.isEmpty(value)) {
                            value = value + ",3@" + tempGroupId;
                        } else {
                            value = "3@" + tempGroupId;
                        }
                    }
                    break;
                case CustomerByCompanyBean.TYPE_ITEM:
                    CustomerByCompanyBean.SuperInfo info = (CustomerByCompanyBean.SuperInfo) entity;
                    switch (info.type) {
                        case 0:
                            if (info.isSelect) {
                                if (tempGroupId.equals(info.customerGroupId)) {
                                    // This continue moves on to the next adapter entry, not just
                                    // out of the switch.
                                    continue;
                                }
                                if (!StringUtils.isEmpty(value)) {
                                    value = value + ",1@" + info.id;
                                } else {
                                    value = "1@" + info.id;
                                }
                            }
                            break;
                        case 1:
                            if (info.isSelect) {
                                if (tempGroupId.equals(info.groupId)) {
                                    continue;
                                }
                                if (!StringUtils.isEmpty(value)) {
                                    value = value + ",2@" + info.id;
                                } else {
                                    value = "2@" + info.id;
                                }
                            }
                            break;
                    }
                    break;
            }
        }
        return value;
    }

    /**
     * 获得已选中数据，以groupId或2@userId的形式用逗号拼接返回
     */
    public String getUserValue() {
        String value = null;
        String tempGroupId = "";
        for (MultiItemEntity entity : adapter.getData()) {
            switch (entity.getItemType()) {
                case CustomerByUserBean.TYPE_GROUP:
                    CustomerByUserBean.Group group = (CustomerByUserBean.Group) entity;
                    if (group.isSelect) {
                        tempGroupId = group.id;
                        if (!StringUtils.isEmpty(value)) {
                            value = value + "," + tempGroupId;
                        } else {
                            value = tempGroupId;
                        }
                    }
                    break;
                case CustomerByUserBean.TYPE_ITEM:
                    CustomerByUserBean.CustomerUser info = (CustomerByUserBean.CustomerUser) entity;
                    if (info.isSelect) {
                        if (tempGroupId.equals(info.groupId)) {
                            continue;
                        }
                        if (!StringUtils.isEmpty(value)) {
                            value = value + ",2@" + info.id;
                        } else {
                            value = "2@" + info.id;
                        }
                    }
                    break;
            }
        }
        return value;
    }

    /**
     * Each top-level entry is cast to a company Group, so the list passed in must hold only group
     * headers. Each code from backString is matched against groups ("3@id") and then their
     * children ("1@id" for companies, "2@id" for people). A matched code is overwritten with "-1"
     * so it cannot match again. Example: "3@g1,1@c7" marks group g1 and company c7.
     */
    private List<MultiItemEntity> initCustomer(List<MultiItemEntity> group, String backString) {
        if (StringUtils.isEmpty(backString)) {
            return group;
        }
        CustomerByCompanyBean.Group temGroup;
        String[] strings = backString.split(",");
        for (int j = 0; j < strings.length; j++) {
            for (MultiItemEntity entity : group) {
                temGroup = (CustomerByCompanyBean.Group) entity;
                if (strings[j].equals("3@" + temGroup.id)) {
                    temGroup.isSelect = true;
                    strings[j] = "-1";
                    continue;
                }

                List<CustomerByCompanyBean.SuperInfo> subItems = temGroup.getSubItems();
                for (CustomerByCompanyBean.SuperInfo superInfo : subItems) {
                    switch (superInfo.type) {
                        case 0:
                            if (strings[j].equals("1@" + superInfo.id)) {
                                superInfo.isSelect = true;
                                strings[j] = "-1";
                            }
                            break;
                        case 1:
                            if (strings[j].equals("2@" + superInfo.id)) {
                                superInfo.isSelect = true;
                                strings[j] = "-1";
                            }
                            break;
                    }
                }
            }
        }
        return group;
    }

    /**
     * Contact-grouping version of initCustomer: only "3@" group codes and "2@" person codes are
     * recognised, and groups without children are skipped before their child list is read.
     */
    private List<CustomerByUserBean.Group> initCustomerUser(List<CustomerByUserBean.Group> group, String backString) {
        if (StringUtils.isEmpty(backString)) {
            return group;
        }
        CustomerByUserBean.Group temGroup;
        String[] strings = backString.split(",");
        for (int j = 0; j < strings.length; j++) {
            for (CustomerByUserBean.Group temGroup2 : group) {
                temGroup = temGroup2;
                if (strings[j].equals("3@" + temGroup.id)) {
                    temGroup.isSelect = true;
                    strings[j] = "-1";
                    continue;
                }
                if (ListUtils.isEmpty(temGroup.getSubItems())) {
                    continue;
                }
                List<CustomerByUserBean.CustomerUser> subItems = temGroup.getSubItems();
                for (CustomerByUserBean.CustomerUser superInfo : subItems) {
                    if (strings[j].equals("2@" + superInfo.id)) {
                        superInfo.isSelect = true;
                        strings[j] = "-1";
                    }
                }
            }
        }
        return group;
    }

    /**
     * 是否允许长按删除或分组管理
     */
    protected boolean enableLongClick() {
        return true;
    }
}
