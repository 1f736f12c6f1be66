/*
 * Lets the user view and edit which customers an employee may see: either all of them (permission
 * "1") or an appointed subset (permission "2") kept as a key string in customerVisibleBean.
 * Loading runs as a fixed chain: getUserVisible, then getOriginalCustomer, then initVisble to
 * build the full and the appointed category trees, then init to set the radio buttons. showList
 * rebuilds the RecyclerView from whichever tree the current permission selects. The radio group,
 * the clear button, the picker result and the first load all lead into it. Saving posts the
 * permission and key string and closes with RESULT_OK on success.
 */
package com.quarobex.lacesecret.module.employee;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.adapter.CustomerListAdapter;
import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.CustomerCategoryBean;
import com.quarobex.lacesecret.module.bean.CustomerCategoryGroupBean;
import com.quarobex.lacesecret.module.bean.CustomerCategoryGroupScreenBean;
import com.quarobex.lacesecret.module.bean.CustomerCategoryGroupScreenPersonalBean;
import com.quarobex.lacesecret.module.bean.CustomerVisibleBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.customer.screen.CustomerMultipleScreenListActivity;
import com.quarobex.lacesecret.views.LinearLayoutManagerWithScrollTop;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;

import java.util.ArrayList;

public class UserVisibleActivity extends BaseActivity {

    @BindView(R.id.rbUseOption1)
    RadioButton rbUseOption1;
    @BindView(R.id.rbUseOption2)
    RadioButton rbUseOption2;
    @BindView(R.id.rgUseOption)
    RadioGroup rgUseOption;
    @BindView(R.id.ll_appoint)
    LinearLayout ll_appoint;
    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    @BindView(R.id.ll_clear)
    LinearLayout ll_clear;
    @BindView(R.id.tv_note)
    TextView tv_note;
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    String employeeId;
    /**
     * Replaced by a new instance on every showList that has data and stays null until the first
     * one; the expand handler and the expand menu rely on it having been set.
     */
    CustomerWithVisibleAdapter customerAdapter;
    //在此activity中使用 用于保存权限设置 选择
    CustomerVisibleBean customerVisibleBean;
    //所有的选择数据
    ArrayList<CustomerCategoryBean> allAdapterCustomers;
    //自定义选择的数据
    ArrayList<CustomerCategoryBean> setAdapterCustomers;
    /**
     * Request code for the customer picker, matched again in onActivityResult.
     */
    private final int ITEM_COUSTOMER_MULTIS = 1;

    @Override
    protected void initVariable() {
        employeeId = getIntent().getStringExtra("employeeId");
        // Only a toast: the activity stays open and the later requests are still sent with the
        // empty id.
        if (StringUtils.isEmpty(employeeId)) {
            toast("数据出错");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Switching options changes only the permission and which tree showList reads;
        // setAdapterCustomers is kept, so an appointed selection survives a switch to option 1 and
        // back. customerVisibleBean must already be loaded when this fires.
        rgUseOption.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int buttonId) {
                switch (buttonId) {
                    case R.id.rbUseOption1:
                        customerVisibleBean.setPermission("1");
                        tv_note.setVisibility(View.GONE);
                        ll_appoint.setVisibility(View.GONE);
                        showList();
                        break;
                    case R.id.rbUseOption2:
                        customerVisibleBean.setPermission("2");
                        tv_note.setVisibility(View.VISIBLE);
                        ll_appoint.setVisibility(View.VISIBLE);
                        showList();
                        break;
                }
            }
        });

        ll_add.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Opens the multi-select picker seeded with the current key string; its answer
                // comes back in onActivityResult under ITEM_COUSTOMER_MULTIS.
                Intent intent = new Intent(mInstance, CustomerMultipleScreenListActivity.class);
                intent.putExtra("EXTRA_CUSTOMER_IDS", customerVisibleBean.getObjectKeys());
                intent.putExtra("EXTRA_MODULAR", "1");
                intent.putExtra("EXTRA_IS_USER_VISIBLE", true);
                startActivityForResult(intent, ITEM_COUSTOMER_MULTIS);
            }
        });

        ll_clear.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Clears both the key string and the appointed tree; under option 1 showList still
                // shows the full tree, since it chooses by permission.
                customerVisibleBean.setObjectKeys("");
                if (setAdapterCustomers != null) {
                    setAdapterCustomers.clear();
                }
                showList();
            }
        });

        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                // Sends the key string as it stands whatever the permission, so a selection made
                // under option 2 is also posted when option 1 is saved. Only a successful reply
                // closes the page with RESULT_OK; on failure it stays open for another try.
                OKHttpUtils.SetUserVisible(employeeId,
                        customerVisibleBean.getPermission(),
                        customerVisibleBean.getObjectKeys(),
                        new MyResultCallback<BaseJson<?, ?>>() {
                            @Override
                            public void onResponse(BaseJson<?, ?> response) {
                                if (response.isSuccess()) {
                                    toast(response.getMessage());
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                } else {
                                    toast(response.getMessage());
                                }

                            }
                        });
            }
        });
    }

    @Override
    protected void initData() {
        getUserVisible();
    }

    /***
     * 获取员工所在部门可见信息
     */
    private void getUserVisible() {
        showProgressDialog("加载设置数据中...");
        OKHttpUtils.getUserVisible(employeeId, new MyResultCallback<BaseJson<CustomerVisibleBean, ?>>() {

            @Override
            public void onResponse(BaseJson<CustomerVisibleBean, ?> response) {
                if (response.isSuccess()) {
                    // A successful reply without a value still yields an empty bean, so the rest
                    // of the chain can call its getters; its null permission later selects option
                    // 2 in init.
                    customerVisibleBean = response.getValue();
                    if (customerVisibleBean == null) {
                        customerVisibleBean = new CustomerVisibleBean();
                    }
                    // Customers load only after the setting arrives, because initVisble needs the
                    // bean's key string to cut out the appointed subset.
                    getOriginalCustomer();
                } else {
                    // Without either reply the page cannot work, so a failed request shows the
                    // server message and closes it.
                    toast(response.getMessage());
                    finish();
                }
            }

            @Override
            public void onFinish() {
                closeProgressDialog();
            }

        });
    }

    /***
     * 获取客户所有信息
     */
    private void getOriginalCustomer() {
        showProgressDialog("加载客户数据中...");
        OKHttpUtils.getCustomerUserVisibleList(employeeId,
                new MyResultCallback<BaseJson<ArrayList<CustomerCategoryBean>, ?>>() {

                    @Override
                    public void onResponse(BaseJson<ArrayList<CustomerCategoryBean>, ?> response) {
                        if (response.isSuccess()) {
                            // Both trees are built before init, whose radio check and showList
                            // read them.
                            initVisble(response.getValue());
                            init();
                        } else {
                            toast(response.getMessage());
                            finish();
                        }
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }

    /**
     * Maps the loaded permission onto the radio group: "1" selects option 1, and anything else,
     * null included, selects option 2. If the check state changes, the initView listener also
     * fires, stores "1" or "2" back into the bean and runs showList.
     */
    private void init() {
        //初次进入的时候执行
        if ("1".equals(customerVisibleBean.getPermission())) {
            rbUseOption1.setChecked(true);
            tv_note.setVisibility(View.GONE);
            ll_appoint.setVisibility(View.GONE);
        } else {
            rbUseOption2.setChecked(true);
            tv_note.setVisibility(View.VISIBLE);
            ll_appoint.setVisibility(View.VISIBLE);
        }

        recyclerView.setVisibility(View.VISIBLE);
        showList();

    }

    //收到消息后展开所有
    private Handler mHadndler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // -1 is the only message sent, by expandAllHadndler. The Handler is created along with
            // the activity on the main thread, so this runs where adapter changes are allowed.
            if (msg.what == -1) {
                customerAdapter.expandAll();
                customerAdapter.notifyDataSetChanged();
            }
        }
    };

    //延迟展开所有(10毫秒)
    private void expandAllHadndler() {
        // Sleeps 10 ms on a background thread and then posts the message, so expandAll runs after
        // showList has returned and the new adapter is set, not inside the same call.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(10);
                    mHadndler.sendEmptyMessage(-1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /***
     * 重新把客户信息根据 ListBean转换为 MultiItemEntity 进行展示
     */
    private void showList() {
        // The old adapter is emptied first, so an empty result below leaves a blank list instead
        // of the previous tree.
        if (customerAdapter != null) {
            customerAdapter.clear();
        }

        /***
         * 1 为用户默认可见 全部可见
         * 2 为指定部门可见
         */
        ArrayList<CustomerCategoryBean> customers;
        // Any permission other than "1" reads the appointed tree. The sub-item links set below go
        // on the list that deepCopy returns, not on the stored tree.
        if ("1".equals(customerVisibleBean.getPermission())) {
            customers = CustomerCategoryBean.deepCopy(allAdapterCustomers);
        } else {
            customers = CustomerCategoryBean.deepCopy(setAdapterCustomers);
        }

        // With nothing to show, only the cleared adapter is refreshed; it stays attached and no
        // new one is built.
        if (ListUtils.isEmpty(customers)) {
            if (customerAdapter != null) {
                customerAdapter.notifyDataSetChanged();
            }
            return;
        }

        ArrayList<MultiItemEntity> customerLists = new ArrayList<>();

        // Links four levels for the expandable adapter: category, its groups, their entries
        // (CustomerCategoryGroupScreenBean) and the customers under each entry. Only categories go
        // into the top-level list; lower rows appear when a parent expands.
        for (CustomerCategoryBean customersBean : customers) {
            if (!ListUtils.isEmpty(customersBean.groups)) {
                for (CustomerCategoryGroupBean groupBean : customersBean.groups) {
                    if (!ListUtils.isEmpty(groupBean.customers)) {
                        for (CustomerCategoryGroupScreenBean screenBean : groupBean.customers) {
                            //最后一级
                            screenBean.setSubItems(screenBean.customers);
                        }
                    }
                    groupBean.setSubItems(groupBean.customers);
                }
            }
            customersBean.setSubItems(customersBean.groups);
            customerLists.add(customersBean);
        }
        customerAdapter = new CustomerWithVisibleAdapter(new ArrayList<>(customerLists));
        recyclerView.setAdapter(customerAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManagerWithScrollTop(this));

        //初次数据展开
        expandAllHadndler();
    }


    /**
     * Sets allAdapterCustomers to a copy of the full reply and setAdapterCustomers to the part of
     * it named in the bean's key string, then rewrites the key string from the keys actually
     * found. Both lists start empty, so any early return leaves an empty appointed tree.
     */
    private void initVisble(ArrayList<CustomerCategoryBean> originalCustomers) {
        allAdapterCustomers = new ArrayList<>();
        setAdapterCustomers = new ArrayList<>();

        if (!ListUtils.isEmpty(originalCustomers)) {
            allAdapterCustomers = CustomerCategoryBean.deepCopy(originalCustomers);
        }

        //为空的话直接返回. 相当于可见客户但均没有勾选
        if (customerVisibleBean == null || StringUtils.isEmpty(customerVisibleBean.getObjectKeys())) {
            return;
        }

        //集合形式
        ArrayList<String> objectKeys = StringUtils.toList(customerVisibleBean.getObjectKeys());
        // Blanked here and refilled only from matched keys at the end, so keys absent from the
        // tree drop out.
        customerVisibleBean.setObjectKeys("");

        // From here on, an early return leaves the key string blank because it was cleared above.
        if (ListUtils.isEmpty(objectKeys)) {
            return;
        }

        if (ListUtils.isEmpty(originalCustomers)) {
            return;
        }

        ArrayList<CustomerCategoryBean> customers = CustomerCategoryBean.deepCopy(originalCustomers);
        ArrayList<String> selectedKeys = new ArrayList<>();

        //   前面判断objectKeys 为objectKeys为空的话直接返回  这里customers肯定不可能为空
        for (CustomerCategoryBean categoryBeanSub : customers) {
            if (!ListUtils.isEmpty(categoryBeanSub.groups)) {
                // Each category is copied again through a Gson round trip before its groups are
                // trimmed.
                String json = new Gson().toJson(categoryBeanSub);
                CustomerCategoryBean customerCategoryBean = new Gson().fromJson(json, CustomerCategoryBean.class);
                ArrayList<CustomerCategoryGroupBean> groups = new ArrayList<>();
                int count = 0;
                // A group whose own key is listed is taken whole with all its entries; otherwise
                // only its listed entries are kept. Each match removes one copy of its key, so a
                // key listed once is taken at its first place in the tree. Example: keys [g1, c5,
                // c9], with g1 holding 3 entries and c5 inside g2. g1 is taken whole, g2 is cut to
                // c5 and labelled "(1)", and the category becomes "(4)". c9 matches nothing, so
                // the key string becomes g1 and c5.
                for (CustomerCategoryGroupBean groupsBean : customerCategoryBean.groups) {
                    //1这一级别处理完成
                    if (objectKeys.contains(groupsBean.getObjectKey())) {
                        objectKeys.remove(groupsBean.getObjectKey());
                        groups.add(groupsBean);
                        selectedKeys.add(groupsBean.getObjectKey());
                        // A group taken whole adds all of its entries to the category total.
                        if (!ListUtils.isEmpty(groupsBean.customers)) {
                            count += groupsBean.customers.size();
                        }
                        continue;
                    }
                    //2 处理下级
                    if (ListUtils.isEmpty(groupsBean.customers)) {
                        continue;
                    }
                    ArrayList<CustomerCategoryGroupScreenBean> customers1 = new ArrayList<>();
                    for (CustomerCategoryGroupScreenBean screenBean1 : groupsBean.customers) {
                        if (objectKeys.contains(screenBean1.object_key)) {
                            objectKeys.remove(screenBean1.object_key);
                            customers1.add(screenBean1);
                            selectedKeys.add(screenBean1.object_key);
                        }
                    }
                    if (ListUtils.isEmpty(customers1)) {
                        continue;
                    }
                    // Trims the copied group to its matched entries and labels it with their
                    // count.
                    groupsBean.customers.clear();
                    groupsBean.customers.addAll(customers1);
                    groupsBean.other = "(" + customers1.size() + ")";
                    groups.add(groupsBean);
                    count += customers1.size();
                }
                // Categories with no match stay out of the appointed tree.
                if (ListUtils.isEmpty(groups)) {
                    continue;
                }
                customerCategoryBean.groups.clear();
                customerCategoryBean.groups.addAll(groups);
                customerCategoryBean.other = "(" + count + ")";
                setAdapterCustomers.add(customerCategoryBean);
            }
        }
        if (!ListUtils.isEmpty(selectedKeys)) {
            // Joined by ListUtils.toString in the order the matches were found; if there was no
            // match, the key string stays blank.
            customerVisibleBean.setObjectKeys(ListUtils.toString(selectedKeys.toArray()));
        }
    }

    /**
     * Action sheet over the whole list, opened by long-pressing a category or group row. 0 expands
     * everything, 1 collapses everything and then calls expandGroup, and 2 collapses everything.
     * The cancel button answers -1 and does nothing.
     */
    private void setExpandAlert() {
        new AlertView(null, null, "取消", null,
                new String[]{"展开所有", "展开分组", "收起所有"},
                mInstance, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case -1:
                        return;
                    case 0:
                        customerAdapter.expandAll();
                        customerAdapter.notifyDataSetChanged();
                        break;
                    case 1:
                        customerAdapter.collapseAll();
                        customerAdapter.expandGroup();
                        customerAdapter.notifyDataSetChanged();
                        break;
                    case 2:
                        customerAdapter.collapseAll();
                        customerAdapter.notifyDataSetChanged();
                        break;
                }
            }
        }).setCancelable(true).show();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_uservisible;
    }


    /**
     * Renders the row types built in showList: 4 is a category, 3 a group, 1 an entry and 2 a
     * customer under an entry, as the casts in convert show.
     */
    public class CustomerWithVisibleAdapter extends CustomerListAdapter {

        public CustomerWithVisibleAdapter(ArrayList<MultiItemEntity> customerLists) {
            super(customerLists);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity item) {
            //回传MultiItemEntity 的具体bean 类型
            helper.setAssociatedObject(item);
            int itemViewType = helper.getItemViewType();
            switch (itemViewType) {
                // Customer rows under an entry get only an icon and title, with no arrow or
                // listener.
                case 2:
                    CustomerCategoryGroupScreenPersonalBean screenBean3 = (CustomerCategoryGroupScreenPersonalBean) item;
                    helper.setImageResource(R.id.ivIcon, R.mipmap.icon_customer_category_group_company_customer);
                    TextView tvStepTitle = helper.getView(R.id.tvTitle);
                    tvStepTitle.setText(screenBean3.getListTitle());
                    break;
                case 1:
                    CustomerCategoryGroupScreenBean screenBean1 = (CustomerCategoryGroupScreenBean) item;
                    helper.setText(R.id.tvTitle, screenBean1.getListTitle());
                    //创建完成 ，隐藏  改变状态才展示  因为 数据类型多了一层但是并没有默认数据
                    ImageView arrowImage = helper.getView(R.id.ivArrow);
                    // Rows are recycled, so the arrow is hidden first and shown again only for a
                    // company entry with customers.
                    arrowImage.setVisibility(View.GONE);
                    //2 为客户，其余为公司
                    if ("2".equals(screenBean1.object_type)) {
                        helper.setImageResource(R.id.ivIcon, R.mipmap.icon_customer_category_group_customer);
                    } else {
                        helper.setImageResource(R.id.ivIcon, R.mipmap.icon_customer_category_group_company);
                        if (screenBean1.customers != null && screenBean1.customers.size() > 0) {
                            arrowImage.setVisibility(View.VISIBLE);
                            if (screenBean1.isExpanded()) {
                                helper.setImageResource(R.id.ivArrow, R.mipmap.icon_expand_yes);
                            } else {
                                helper.setImageResource(R.id.ivArrow, R.mipmap.icon_expand_no);
                            }
                            /***
                             * 注意添加事件的时候是4个分类
                             */
                            helper.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The position is read at click time rather than bind time,
                                    // because expanding or collapsing rows above it shifts it.
                                    int pos = helper.getAdapterPosition();
                                    if (screenBean1.isExpanded()) {
                                        collapse(pos, false);
                                    } else {
                                        // After opening, the list scrolls to the tapped row to
                                        // keep it in view.
                                        expand(pos, false);
                                        recyclerView.smoothScrollToPosition(pos);
                                    }
                                }
                            });
                        }
                    }
                    break;
                case 3:
                    CustomerCategoryGroupBean groupBean = (CustomerCategoryGroupBean) item;
                    helper.setImageResource(R.id.ivIcon, R.mipmap.icon_customer_category_group);
                    helper.setText(R.id.tvTitle, groupBean.getListTitle());

                    if (groupBean.isExpanded()) {
                        helper.setImageResource(R.id.ivArrow, R.mipmap.icon_expand_yes);
                    } else {
                        helper.setImageResource(R.id.ivArrow, R.mipmap.icon_expand_no);
                    }

                    /***
                     * 注意添加事件的时候是4个分类
                     */
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int pos = helper.getAdapterPosition();
                            if (groupBean.isExpanded()) {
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
                            setExpandAlert();
                            // Returning true consumes the long press, so the click listener does
                            // not also toggle the row.
                            return true;
                        }
                    });
                    break;
                case 4:
                    CustomerCategoryBean customersBean = (CustomerCategoryBean) item;
                    // Category id "0" gets its own icon; any other id gets the common one.
                    if ("0".equals(customersBean.customer_category_id)) {
                        helper.setImageResource(R.id.ivIcon, R.mipmap.icon_customer_category_no);
                    } else {
                        helper.setImageResource(R.id.ivIcon, R.mipmap.icon_customer_category);
                    }
                    helper.setText(R.id.tvTitle, customersBean.getListTitle());
                    if (customersBean.isExpanded()) {
                        helper.setImageResource(R.id.ivArrow, R.mipmap.icon_expand_yes);
                    } else {
                        helper.setImageResource(R.id.ivArrow, R.mipmap.icon_expand_no);
                    }
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int pos = helper.getAdapterPosition();
                            // Categories use the one-argument expand and collapse, while groups
                            // and entries pass false.
                            if (customersBean.isExpanded()) {
                                collapse(pos);
                            } else {
                                expand(pos);
                                recyclerView.smoothScrollToPosition(pos);
                            }
                        }
                    });
                    //长按
                    helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            setExpandAlert();
                            return true;
                        }
                    });
                    break;
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result is handled, so a cancelled picker leaves the selection and list as
        // they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ITEM_COUSTOMER_MULTIS:
                    String note = data.getStringExtra("BACK_CUSTOMER_IDS");
                    // The picker's list replaces the appointed tree wholesale and its id string
                    // replaces the key string, so initVisble's trimming is not applied to them.
                    setAdapterCustomers = data.getParcelableArrayListExtra("BACK_CUSTOMERS");

                    customerVisibleBean.setObjectKeys(note);
                    showList();
                    break;
                default:
                    break;
            }
        }
    }


}
