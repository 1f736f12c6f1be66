/*
 * Shows customer categories, groups, companies and personal customers as one expandable
 * multi-select tree, and returns the chosen entries to the calling screen. Data reaches showList
 * either from the presenter or from CustomerCacheUtil; showList links each node to its parent,
 * builds a new adapter, and restores check marks from selectObjectKeyList. On the first load, that
 * list is seeded from the keys in EXTRA_CUSTOMER_IDS. The search box and the
 * CustomerChooseActivity result set keyword, columns and screen, and isFilter reads these to
 * decide whether getData queries the presenter or redisplays the unfiltered OriginalCustomers
 * snapshot. Row taps go through the two onSelect overloads, and the save button returns either
 * joined keys and titles or a pruned copy of the snapshot.
 */
package com.quarobex.lacesecret.module.customer.screen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.adapter.CustomerListAdapter;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.CustomerCategoryBean;
import com.quarobex.lacesecret.module.bean.CustomerCategoryGroupBean;
import com.quarobex.lacesecret.module.bean.CustomerCategoryGroupScreenBean;
import com.quarobex.lacesecret.module.bean.CustomerCategoryGroupScreenPersonalBean;
import com.quarobex.lacesecret.module.bean.ScreenColumnBean;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.customer.choose.CustomerChooseActivity;
import com.quarobex.lacesecret.utils.CustomerCacheUtil;
import com.quarobex.lacesecret.views.LinearLayoutManagerWithScrollTop;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerMultipleScreenListActivity extends QuavivioBaseActivity<CustomerScreenListView,CustomerScreenListPresenter> implements CustomerScreenListView {

    public static final int REQUEST_EDIT_USER = 18;
    /**
     * Request code for CustomerChooseActivity; onActivityResult only reads the filter result when
     * this code comes back with RESULT_OK.
     */
    public static final int REQUEST_CHOOSE = 19;

    public final static String EXTRA_POSITION = "EXTRA_POSITION";
    public final static String EXTRA_MODULAR = "EXTRA_MODULAR";
    public final static String EXTRA_IS_USER_VISIBLE = "EXTRA_IS_USER_VISIBLE";
    public final static String EXTRA_REPORT_ID = "EXTRA_REPORT_ID";
    /**
     * 哪些客户被选中（可选）
     */
    public final static String EXTRA_CUSTOMER_IDS = "EXTRA_CUSTOMER_IDS";

    /**
     * Result keys: onSaveButton fills BACK_CUSTOMER_IDS and BACK_CUSTOMER_NAMES, and
     * onSaveUserVisibleButton fills BACK_CUSTOMER_IDS and BACK_CUSTOMERS.
     */
    public final static String BACK_CUSTOMER_IDS = "BACK_CUSTOMER_IDS";
    public final static String BACK_CUSTOMER_NAMES = "BACK_CUSTOMER_NAMES";
    public final static String BACK_CUSTOMERS = "BACK_CUSTOMERS";

    public final static String EXTRA_ORIGINAL_CUSTOMERS = "EXTRA_ORIGINAL_CUSTOMERS";

    /**
     * Extra under which the current filter columns are sent to CustomerChooseActivity.
     */
    public final static String PUT_COLUMNS = "PUT_COLUMNS";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_customer_screen_list;
    }

    @Override
    public CustomerScreenListPresenter initPresenter() {
        return new CustomerScreenListPresenter();
    }

    /**
     * "1" makes initData and getData always query the presenter; any other value, including the
     * "0" default set in initVariable, starts from cached screen data and goes through
     * presenter.getVersion.
     */
    String modular;
    /**
     * Unfiltered tree, captured by the first showList call that runs without a filter. getData
     * redisplays it when no filter is active, forceRefresh drops it, and onSaveUserVisibleButton
     * prunes a copy of it.
     */
    ArrayList<CustomerCategoryBean> OriginalCustomers;

    /**
     * Stays false until the first non-empty showList, which then runs initChecked; every later
     * list goes through setChecked.
     */
    boolean loaded=false;

    CustomerWithScreenAdapter adapter;
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnSave)
    Button btnSave;


    /**
     * Filter fields from CustomerChooseActivity; isFilter reads them together with keyword and
     * screen.
     */
    List<ScreenColumnBean> columns;
    String keyword,screen;
    boolean isUserVisible=false;

    /**
     * Keys still waiting to be matched against the tree; each match removes its key, so a key
     * checks at most one node per pass.
     */
    ArrayList<String > selectObjectKeys;
    /**
     * The live selection that both save methods read. It holds company beans, and groups wrapped
     * as CustomerCategoryGroupScreenBean, but never personal customers.
     */
    ArrayList<CustomerCategoryGroupScreenBean> selectObjectKeyList=new ArrayList<>();
    @Override
    protected void initVariable() {
        // An empty or missing extra leaves selectObjectKeys null, and initChecked then returns
        // without checking anything.
        String customerIds = getIntent().getStringExtra(EXTRA_CUSTOMER_IDS);

        if (!StringUtils.isEmpty(customerIds)){
            this.selectObjectKeys=StringUtils.toList(customerIds);
        }

        modular=getIntent().getStringExtra(EXTRA_MODULAR);
        if (StringUtils.isEmpty(modular)){
            modular="0";
        }

        isUserVisible=getIntent().getBooleanExtra(EXTRA_IS_USER_VISIBLE,false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar.setText("客户多选");
        topBar.showLeftBtn();
        // The filter button opens CustomerChooseActivity, passing the current columns; on first
        // use it passes the default customer columns.
        topBar.addRightBtn(R.mipmap.iconfont_shaixuan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a second tap that lands while the first is still starting the activity.
                if(isDoubleClick(topBar)){
                    return;
                }
                Intent intent=new Intent(mInstance,CustomerChooseActivity.class);
                if(ListUtils.isEmpty(columns)){
                    columns= ScreenColumnBean.getCustomerColumns();
                }
                intent.putExtra(PUT_COLUMNS, new ArrayList<>(columns));

                // Sends back the ordered column list from the previous filter result, when there
                // is one, so the filter screen gets its earlier state.
                if(listColumnsBeans!=null){
                    intent.putExtra("PUT_LIST_TOPROCH",new ArrayList<>(listColumnsBeans));
                }
                startActivityForResult(intent,REQUEST_CHOOSE);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Turns the refresh indicator off as soon as getData returns, without waiting for
                // any presenter result.
                getData();
                refreshing(false);
            }
        });
        searchView.setOnTextChangeListener(new SearchView.OnTextChangeListener() {
            @Override
            public void onChange(String s) {
                // Every text change reloads the list, so the search filters on each keystroke.
                keyword = getSearchKey();
                getData();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // EXTRA_IS_USER_VISIBLE picks the result shape: a pruned category tree, or plain
                // joined keys and names.
                if (isUserVisible){
                    onSaveUserVisibleButton();
                }else{
                    onSaveButton();
                }
            }
        });
    }

    @Override
    protected void initData() {
        if ("1".equals(modular)){
            getData();
        }else{
            // Non-"1" modules show the cached tree at once, before the presenter is asked for the
            // version.
            showList(CustomerCacheUtil.getInstance().getScreenData());
            presenter.getVersion(false);
        }
    }

    /**
     * Any active filter always goes to the presenter. Without one, the snapshot is reused when
     * present, so clearing a search does not trigger a new fetch.
     */
    protected void getData() {
        if (isFilter()){
            //有关键词，这里走新的逻辑
            presenter.getCustomerScreenList(modular,keyword,columns,screen);
        }else{
            // Passes the result of deepCopy rather than the snapshot itself, because showList sets
            // parents and check flags on the beans it is given.
            if (OriginalCustomers!=null){
                showList(CustomerCategoryBean.deepCopy(OriginalCustomers));
            }else{
                // With no snapshot yet, module "1" queries the list directly, and other modules
                // ask for the version with true.
                if ("1".equals(modular)){
                    presenter.getCustomerScreenList(modular,keyword,columns,screen);
                }else{
                    presenter.getVersion(true);
                }
            }
        }
    }

    /**
     * Discards the snapshot so the next unfiltered getData has to reach the presenter.
     */
    @Override
    public void forceRefresh() {
        if (OriginalCustomers!=null){
            OriginalCustomers.clear();
            OriginalCustomers=null;
        }
    }

    /**
     * Clears the old adapter first, so an empty result leaves an empty list on screen instead of
     * stale rows.
     */
    @Override
    public void showList(ArrayList<CustomerCategoryBean> datas) {
        if(adapter != null){
            adapter.clear();
        }
        if (ListUtils.isEmpty(datas)){
            if(adapter != null){
                adapter.notifyDataSetChanged();
            }
            return;
        }

        // Only unfiltered data becomes the snapshot, so the snapshot always holds the full tree
        // rather than a search subset.
        if (OriginalCustomers==null&&!isFilter()){
            OriginalCustomers= CustomerCategoryBean.deepCopy(datas);
        }

        // Builds the four-level tree category → group → company → personal customer by setting
        // each node's sub items, and gives companies and personal customers back-references that
        // onSelect and the row clicks follow.
        ArrayList<CustomerCategoryBean> list=new ArrayList<>();
        for (CustomerCategoryBean categoryBean:datas){
            if (!ListUtils.isEmpty(categoryBean.groups)){
                for (CustomerCategoryGroupBean categoryGroupBean: categoryBean.groups){
                    if (!ListUtils.isEmpty(categoryGroupBean.customers)){
                        for (CustomerCategoryGroupScreenBean categoryGroupScreenBean:categoryGroupBean.customers){
                            // onSelect(company) uses this link to see whether the enclosing group
                            // is already checked.
                            categoryGroupScreenBean.setGroup(categoryGroupBean);

                            // A company's personal customers become its expandable children; the
                            // adapter shows them as view type 2.
                            categoryGroupScreenBean.setSubItems(categoryGroupScreenBean.customers);
                            if (!ListUtils.isEmpty(categoryGroupScreenBean.customers)){
                                for (CustomerCategoryGroupScreenPersonalBean personalBean:categoryGroupScreenBean.customers){
                                    personalBean.setParent(categoryGroupScreenBean);
                                }
                            }
                        }
                    }
                    categoryGroupBean.setSubItems(categoryGroupBean.customers);
                }
            }
            categoryBean.setSubItems(categoryBean.groups);
            list.add(categoryBean);
        }

        // The first load consumes the incoming EXTRA_CUSTOMER_IDS keys. Later loads, such as a new
        // search or filter, reapply whatever the user has selected since.
        if (!loaded){
            loaded=true;
            //初始化选中标准数据-为和用户在这个页面较早的勾选黑魔法
            initChecked(list);
        }else{
            //再次重新查询数据，进行选中标准请求
            setChecked(list);
        }

        // A new adapter is created on each load, so expansion state from the previous list is not
        // carried over.
        adapter=new CustomerWithScreenAdapter(new ArrayList<MultiItemEntity>(list));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManagerWithScrollTop(this));

        // Filtered results open fully. Unfiltered ones open only the last top-level category; with
        // 3 categories that is expand(2).
        if (isFilter()) {
            adapter.expandAll();
        }else{
            adapter.expand(adapter.getData().size()-1);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 初始化选中标准数据-为和用户在这个页面较早的勾选黑魔法
     */
    private void initChecked(ArrayList<CustomerCategoryBean> datas){
        // Walks the tree in order: a matching group is checked without looking at its companies;
        // otherwise each company is checked on a match; otherwise its personal customers are
        // searched. Example: keys [G1, P7], where P7 sits under company C3, check G1 and P7 and
        // add wrapper(G1) and C3 to selectObjectKeyList.
        if (ListUtils.isEmpty(selectObjectKeys)){
            return;
        }

        for (CustomerCategoryBean categoryBean:datas){
            if (!ListUtils.isEmpty(categoryBean.groups)){
                for (CustomerCategoryGroupBean categoryGroupBean: categoryBean.groups){
                    //1.确认groups下有没满足直接勾选的，有的话，直接选上开始遍历,并剔除掉已经选中的
                    if (selectObjectKeys.contains(categoryGroupBean.getObjectKey())){
                        // Only the group flag is set; its companies keep their own flags, and the
                        // group wrapper alone stands for all of them in the selection.
                        categoryGroupBean.setIsChecked(true);

                        selectObjectKeys.remove(categoryGroupBean.getObjectKey());

                        // The group is stored as a wrapper so selectObjectKeyList can hold groups
                        // and companies as one type.
                        selectObjectKeyList.add(new CustomerCategoryGroupScreenBean(categoryGroupBean));

                    }else if (!ListUtils.isEmpty(categoryGroupBean.customers)){
                        for (CustomerCategoryGroupScreenBean categoryGroupScreenBean:categoryGroupBean.customers){
                            //2.确认customers下有没满足直接勾选的，有也得选上开始遍历
                            if (selectObjectKeys.contains(categoryGroupScreenBean.object_key)){
                                categoryGroupScreenBean.setIsChecked(true);

                                selectObjectKeys.remove(categoryGroupScreenBean.object_key);

                                selectObjectKeyList.add(categoryGroupScreenBean);

                            }else if (!ListUtils.isEmpty(categoryGroupScreenBean.customers)){
                                for (CustomerCategoryGroupScreenPersonalBean customerBean:categoryGroupScreenBean.customers){
                                    customerBean.setParent(categoryGroupScreenBean);
                                    // Checks only the first matching personal customer under each
                                    // company (break), and records the company itself rather than
                                    // the personal customer in the selection.
                                    if (selectObjectKeys.contains(customerBean.object_key)){
                                        customerBean.setIsChecked(true);
                                        selectObjectKeys.remove(customerBean.object_key);

                                        //子客户单独分出来，不明细往上提了，
                                        selectObjectKeyList.add(categoryGroupScreenBean);
                                        //3.确认customers->customers下有没满足直接勾选的，有也得选上开始遍历
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 如果二次搜索，前一次的数据也要设置回去哒
     * @param datas
     */
    private void setChecked(ArrayList<CustomerCategoryBean> datas){
        // With nothing selected, the fresh tree keeps whatever flags it arrived with.
        if (ListUtils.isEmpty(selectObjectKeyList)){
            return;
        }
        // Rebuilds the pending keys from the current selection, so a key in selectObjectKeyList
        // checks its node again after a reload.
        if (selectObjectKeys!=null){
            selectObjectKeys.clear();
        }
        selectObjectKeys=new ArrayList<>();

        for (CustomerCategoryGroupScreenBean objectBean:selectObjectKeyList){
            selectObjectKeys.add(objectBean.object_key);
        }

        // Same walk as initChecked, but it adds nothing to selectObjectKeyList because those
        // entries are already there. A company added in initChecked for personal customer P7 now
        // matches at step 2 and comes back as a checked company.
        for (CustomerCategoryBean categoryBean:datas){
            if (!ListUtils.isEmpty(categoryBean.groups)){
                for (CustomerCategoryGroupBean categoryGroupBean: categoryBean.groups){
                    //1.确认groups下有没满足直接勾选的，有的话，直接选上开始遍历,并剔除掉已经选中的
                    if (selectObjectKeys.contains(categoryGroupBean.getObjectKey())){
                        // A group is re-checked only when some selection entry has an object_key
                        // equal to its getObjectKey().
                        categoryGroupBean.setIsChecked(true);

                        selectObjectKeys.remove(categoryGroupBean.getObjectKey());


                    }else if (!ListUtils.isEmpty(categoryGroupBean.customers)){
                        for (CustomerCategoryGroupScreenBean categoryGroupScreenBean:categoryGroupBean.customers){
                            //2.确认customers下有没满足直接勾选的，有也得选上开始遍历
                            if (selectObjectKeys.contains(categoryGroupScreenBean.object_key)){
                                categoryGroupScreenBean.setIsChecked(true);

                                selectObjectKeys.remove(categoryGroupScreenBean.object_key);


                            }else if (!ListUtils.isEmpty(categoryGroupScreenBean.customers)){
                                // Personal customers are only matched when no selection entry
                                // names their company.
                                for (CustomerCategoryGroupScreenPersonalBean customerBean:categoryGroupScreenBean.customers){
                                    customerBean.setParent(categoryGroupScreenBean);
                                    if (selectObjectKeys.contains(customerBean.object_key)){
                                        customerBean.setIsChecked(true);
                                        selectObjectKeys.remove(customerBean.object_key);

                                        //3.确认customers->customers下有没满足直接勾选的，有也得选上开始遍历
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 选中子客户
     * @param customerBean
     */
    protected void onSelect(CustomerCategoryGroupScreenBean customerBean){
        // Reads the flag before it is flipped at the end, so isChecked means "was checked before
        // this tap".
        boolean isChecked = customerBean.isChecked;

        // Tapping a checked company inside a checked group unchecks the whole group instead: the
        // group entry is removed and the group flag cleared.
        if (customerBean.getGroup()!=null&&customerBean.getGroup().isChecked&&isChecked){

            //如果已经全选，那么切换为组全选(取消)
            onSelect(customerBean.getGroup());
            return;
        }


        // Selecting adds the company unless an entry with the same key is already present, which
        // keeps keys unique in the selection.
        if (!isChecked){
            boolean isAdd=true;
            for(CustomerCategoryGroupScreenBean childBean:selectObjectKeyList){
                if (childBean.object_key.equals(customerBean.object_key)){
                    isAdd=false;
                    break;
                }
            }
            if (isAdd){
                selectObjectKeyList.add(customerBean);
            }
        }else{
            // Deselecting removes only the first entry with that key.
            CustomerCategoryGroupScreenBean removeBean=null;
            for(CustomerCategoryGroupScreenBean childBean:selectObjectKeyList){
                if (childBean.object_key.equals(customerBean.object_key)){
                    removeBean=childBean;
                    break;
                }
            }
            if (removeBean!=null){
                selectObjectKeyList.remove(removeBean);
            }
        }
        // The flag is flipped after the list is updated, and the redraw shows the new icon and
        // colour.
        customerBean.setIsChecked(!isChecked);
        adapter.notifyDataSetChanged();
    }

    /**
     * 选中分组
     * @param categoryGroupBean
     */
    protected void onSelect(CustomerCategoryGroupBean categoryGroupBean){
        // Checking a group replaces any individually selected companies under it with one group
        // entry. Example: the group has C1 (checked) and C2, and the selection is [C1, X];
        // afterwards the selection is [X, wrapper(G)].
        if (!categoryGroupBean.isChecked){

            // removeList gathers the selection entries to drop, and keys holds the checked
            // companies directly under this group.
            ArrayList<CustomerCategoryGroupScreenBean> removeList=new ArrayList<>();
            List<String> keys=new ArrayList<>();

            if (!ListUtils.isEmpty(categoryGroupBean.customers)){

                for (CustomerCategoryGroupScreenBean bean:categoryGroupBean.customers){
                    if (bean.isChecked){
                        keys.add(bean.object_key);
                    }
                }
            }

            // Stops scanning once an entry for this group is found, in which case no second
            // wrapper is added.
            boolean isAdd=true;
            for (CustomerCategoryGroupScreenBean bean:selectObjectKeyList){
                if (bean.object_key.equals(categoryGroupBean.getObjectKey())){
                    isAdd=false;
                    break;
                }

                // Removing from keys as entries match means a duplicated company key removes only
                // one entry.
                if (!ListUtils.isEmpty(keys)&&keys.contains(bean.object_key)){
                    removeList.add(bean);
                    keys.remove(bean.object_key);
                }
            }

            // Adds the group as a wrapper, matching how initChecked records groups.
            if (isAdd){
                selectObjectKeyList.add(new CustomerCategoryGroupScreenBean(categoryGroupBean));
            }
            //移除子客户
            if (!ListUtils.isEmpty(removeList)){
                selectObjectKeyList.removeAll(removeList);
            }

        }else{

            // Unchecking a group removes only its own entry; its companies keep their flags but
            // have no entries in the selection.
            CustomerCategoryGroupScreenBean removeBean=null;
            for(CustomerCategoryGroupScreenBean childBean:selectObjectKeyList){
                if (childBean.object_key.equals(categoryGroupBean.getObjectKey())){
                    removeBean=childBean;
                    break;
                }
            }
            if (removeBean!=null){
                selectObjectKeyList.remove(removeBean);
            }
        }
        // Redrawing shows the new group icon; company rows keep their own flags.
        categoryGroupBean.setIsChecked(!categoryGroupBean.isChecked);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns selected keys and titles, each joined with "," in selection order. An empty
     * selection returns two empty strings.
     */
    protected void onSaveButton() {
        StringBuilder customerKeyBuilder=new StringBuilder();
        StringBuilder customerNameBuilder=new StringBuilder();

        if (!ListUtils.isEmpty(selectObjectKeyList)){
            for (CustomerCategoryGroupScreenBean childBean:selectObjectKeyList){

                // A separator goes in front of every entry except the first, so the strings have
                // no leading or trailing comma.
                if (customerKeyBuilder.length()>0){
                    customerKeyBuilder.append(",");
                }

                if (customerNameBuilder.length()>0){
                    customerNameBuilder.append(",");
                }
                customerKeyBuilder.append(childBean.object_key);
                customerNameBuilder.append(childBean.getObjectTitle());
            }
        }

        Intent data=new Intent();
        // Echoes the caller's three position extras back unchanged, using -1 for any that are
        // absent.
        data.putExtra("EXTRA_REQUEST_POSITION",getIntent().getIntExtra(EXTRA_POSITION,-1));
        data.putExtra("EXTRA_REQUEST_POS",getIntent().getIntExtra("EXTRA_REQUEST_POS",-1));
        data.putExtra("EXTRA_REQUEST_POSI",getIntent().getIntExtra("EXTRA_REQUEST_POSI",-1));
        data.putExtra(BACK_CUSTOMER_IDS,customerKeyBuilder.toString());
        data.putExtra(BACK_CUSTOMER_NAMES,customerNameBuilder.toString());
        setResult(RESULT_OK,data);
        finish();
    }


    /**
     * Returns the snapshot pruned down to the selection, plus all selected keys. If either the
     * selection or the snapshot is empty, it returns an empty key string and an empty list.
     */
    protected void onSaveUserVisibleButton(){
        ArrayList<CustomerCategoryBean> customerList=new ArrayList<>();
        ArrayList<String> categoryList=new ArrayList<>();
        ArrayList<String> customerKeyList=new ArrayList<>();

        // categoryList is consumed as groups and companies match, so each key selects at most one
        // node; customerKeyList keeps every key for BACK_CUSTOMER_IDS.
        if (!ListUtils.isEmpty(selectObjectKeyList)&&!ListUtils.isEmpty(OriginalCustomers)){
            for (CustomerCategoryGroupScreenBean childBean:selectObjectKeyList){
                categoryList.add(childBean.object_key);
                customerKeyList.add(childBean.object_key);
            }

            // Works on a copy so pruning groups and companies here does not change
            // OriginalCustomers.
            ArrayList<CustomerCategoryBean> origins=CustomerCategoryBean.deepCopy(OriginalCustomers);
            for (CustomerCategoryBean categoryBean:origins){
                if (!ListUtils.isEmpty(categoryBean.groups)){
                    boolean allow=false;
                    // The Gson round trip gives a separate category instance whose groups list can
                    // be replaced.
                    Gson gson=new Gson();
                    String origin=gson.toJson(categoryBean);
                    CustomerCategoryBean newCategory=gson.fromJson(origin,CustomerCategoryBean.class);
                    int num=0;
                    ArrayList<CustomerCategoryGroupBean> groups=new ArrayList<>();
                    for (CustomerCategoryGroupBean group:newCategory.groups){
                        // A group selected as a whole is kept with all of its companies, and all
                        // of them count toward the category total.
                        if (categoryList.contains(group.getObjectKey())){

                            categoryList.remove(group.getObjectKey());

                            groups.add(group);
                            allow=true;
                            if (!ListUtils.isEmpty(group.customers)){
                                num+=group.customers.size();
                            }
                        }else if (!ListUtils.isEmpty(group.customers)){
                            // Otherwise the group is narrowed to its selected companies, and is
                            // dropped if none of them are selected.
                            ArrayList<CustomerCategoryGroupScreenBean> beans=new ArrayList<>();
                            for (CustomerCategoryGroupScreenBean customer:group.customers){
                                if (categoryList.contains(customer.object_key)){

                                    categoryList.remove(customer.object_key);

                                    beans.add(customer);
                                }
                            }
                            if (!ListUtils.isEmpty(beans)){
                                group.customers.clear();
                                group.customers.addAll(beans);
                                // Labels the narrowed group with its company count; for example, 2
                                // matches give "(2)".
                                group.other="("+beans.size()+")";

                                groups.add(group);
                                allow=true;
                                num+=beans.size();
                            }
                        }
                    }
                    // A category is returned only if at least one group survived. Example: G1
                    // selected whole with 4 companies, and C5 selected from G2, give groups [G1,
                    // G2] with G2.other "(1)" and a category label of "(5)".
                    if (allow&&!ListUtils.isEmpty(groups)){
                        newCategory.groups.clear();
                        newCategory.groups.addAll(groups);
                        newCategory.other="("+num+")";
                        customerList.add(newCategory);
                    }
                }
            }
        }

        // Stays an empty string when nothing is selected; otherwise the keys are formatted by
        // ListUtils.toString.
        String customerKeys="";
        if (!ListUtils.isEmpty(customerKeyList)){
            customerKeys = ListUtils.toString(customerKeyList.toArray());
        }
        Intent data=new Intent();
        data.putExtra(BACK_CUSTOMER_IDS,customerKeys);
        //添加object对象向上
        data.putExtra(BACK_CUSTOMERS,customerList);

        setResult(RESULT_OK,data);
        finish();
    }

    /**
     * Long-pressing a category or group row opens this action sheet, which expands everything,
     * shows groups only, or collapses everything.
     */
    private void setExpandAlert(){
        new AlertView(null,null,"取消",null,new String[]{"展开所有","展开分组","收起所有"},mInstance, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o,int position) {
                // Cancel does nothing; the other choices map to the three options by index.
                if (position == AlertView.CANCELPOSITION) return;
                switch (position){
                    case 0:
                        adapter.expandAll();
                        adapter.notifyDataSetChanged();
                        break;
                    // Collapses everything first so that expandGroup leaves only the group level
                    // open.
                    case 1:
                        adapter.collapseAll();
                        adapter.expandGroup();
                        adapter.notifyDataSetChanged();
                        break;
                    case 2:
                        adapter.collapseAll();
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        }).setCancelable(true).show();
    }

    @Override
    public void refreshing(boolean state) {
        swipeRefreshLayout.setRefreshing(state);
    }

    @Override
    public String getSearchKey() {
        return searchView.getText().toString();
    }

    /**
     * The list counts as filtered when any of three sources is set: a keyword, a column filter, or
     * a non-blank value in the screen JSON.
     */
    @Override
    public boolean isFilter() {
        if (!StringUtils.isEmpty(keyword)) return true;

        boolean screened=false;

        // Column controls 1 and 2/3 store their choice in different fields; any other control type
        // never marks the list as filtered.
        if (!ListUtils.isEmpty(columns)){
            for(ScreenColumnBean bean: columns){
                switch (bean.getColumn_control()){
                    case 1:
                        if(!StringUtils.isEmpty(bean.getColumn_value_name())){
                            screened = true;
                        }
                        break;
                    case 2:
                    case 3:
                        if(!StringUtils.isEmpty(bean.getColumn_key())){
                            screened = true;
                        }
                        break;
                }

            }
        }

        // The screen JSON is only examined when no column filter already applies.
        if (!screened&&!StringUtils.isEmpty(screen)){
            try {
                JSONObject jsonObject=new JSONObject(screen);
                Iterator iterator=jsonObject.keys();
                boolean hasValue=false;
                while(iterator.hasNext()){
                    // Returns true at the first non-empty value. For example, {"a":"","b":"x"} is
                    // filtered and {"a":""} is not.
                    if (!StringUtils.isEmpty(jsonObject.getString((String) iterator.next()))){
                        hasValue=true;
                        break;
                    }
                }
                return hasValue;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return screened;
    }

    List<TransactionSheetForm.GroupsBean.ColumnsBean> listColumnsBeans;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter screen leaves the current filter and list unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Takes all three filter fields from the result, then reloads, so isFilter sees the new
        // state. A missing extra sets its field to null, and isFilter treats null as empty.
        if (requestCode==REQUEST_CHOOSE&&data!=null){
            screen = data.getStringExtra("BACK_TO_STRING");
            listColumnsBeans=data.getParcelableArrayListExtra("EXTRA_ORDER_LIST");
            columns = data.getParcelableArrayListExtra("BACK_TO_PRODUCT");
            getData();
        }
    }



    /**
     * Binds the four node levels. Category rows expand or collapse on tap, group and company rows
     * toggle selection on tap, and personal customer rows select their company.
     */
    public class CustomerWithScreenAdapter extends CustomerListAdapter {
        public CustomerWithScreenAdapter(ArrayList<MultiItemEntity> data) {
            super(data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
            // Attaches the entity to the holder before the view type decides how the row is bound.
            helper.setAssociatedObject(item);
            switch (helper.getItemViewType()) {
                // Company row: object_type "2" shows the customer icon with no arrow; other types
                // show the company icon and an arrow only when there are personal customers.
                case 1:
                    final CustomerCategoryGroupScreenBean categoryCompany = (CustomerCategoryGroupScreenBean) item;
                    TextView textView=helper.getView(R.id.tvTitle);
                    textView.setText(categoryCompany.getListTitle());
                    ImageView imageViewArrow = helper.getView(R.id.ivArrow);
                    imageViewArrow.setVisibility(View.GONE);
                    if("2".equals(categoryCompany.object_type)){
                        if(categoryCompany.isChecked){
                            helper.setImageResource(R.id.ivIcon,R.mipmap.icon_customer_category_group_customer);
                            textView.setTextColor(ContextCompat.getColor(mContext,R.color.customer_screen_select));
                        }else{
                            helper.setImageResource(R.id.ivIcon,R.mipmap.icon_customer_category_group_customer_unselect);
                            textView.setTextColor(ContextCompat.getColor(mContext,R.color.customer_screen_unselect));
                        }

                    }else{
                        if(categoryCompany.isChecked){
                            helper.setImageResource(R.id.ivIcon,R.mipmap.icon_customer_category_group_company);
                            textView.setTextColor(ContextCompat.getColor(mContext,R.color.customer_screen_select));
                        }else{
                            helper.setImageResource(R.id.ivIcon,R.mipmap.icon_customer_category_group_company_unselect);
                            textView.setTextColor(ContextCompat.getColor(mContext,R.color.customer_screen_unselect));
                        }
                        // The arrow is hidden above and shown again only for companies with
                        // children, so recycled rows do not keep a stale arrow.
                        if (categoryCompany.customers!=null&&categoryCompany.customers.size()>0){
                            imageViewArrow.setVisibility(View.VISIBLE);
                            if (categoryCompany.isExpanded()){
                                helper.setImageResource(R.id.ivArrow,R.mipmap.icon_expand_yes);
                            }else{
                                helper.setImageResource(R.id.ivArrow,R.mipmap.icon_expand_no);
                            }

                            imageViewArrow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The position is read at click time because expanding or
                                    // collapsing other rows shifts adapter positions after
                                    // binding.
                                    int pos = helper.getAdapterPosition();

                                    // Expanding also scrolls the row toward the top so its newly
                                    // shown children are visible.
                                    if (categoryCompany.isExpanded()) {
                                        collapse(pos,false);
                                    } else {
                                        expand(pos,false);
                                        //将子项目滚动到顶部
                                        recyclerView.smoothScrollToPosition(pos);
                                    }

                                }
                            });
                        }
                    }
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onSelect(categoryCompany);
                        }
                    });
                    break;

                // Group row: the icon follows the group's own check flag, the arrow toggles
                // expansion, a long press opens the expand sheet, and a tap selects the group.
                case 3:
                    final CustomerCategoryGroupBean categoryGroupBean = (CustomerCategoryGroupBean) item;
                    TextView textViewTitle = helper.getView(R.id.tvTitle);
                    textViewTitle.setText(categoryGroupBean.getListTitle());

                    if(categoryGroupBean.isChecked){
                        helper.setImageResource(R.id.ivIcon,R.mipmap.icon_customer_category_group);
                        textViewTitle.setTextColor(ContextCompat.getColor(mContext,R.color.customer_screen_select));
                    }else {
                        helper.setImageResource(R.id.ivIcon,R.mipmap.icon_customer_category_group_unselect);
                        textViewTitle.setTextColor(ContextCompat.getColor(mContext,R.color.customer_screen_unselect));
                    }


                    //动态改变数据箭头
                    if (categoryGroupBean.isExpanded()) {
                        helper.setImageResource(R.id.ivArrow, R.mipmap.icon_expand_yes);
                    } else {
                        helper.setImageResource(R.id.ivArrow, R.mipmap.icon_expand_no);
                    }

                    helper.getView(R.id.ivArrow).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int pos = helper.getAdapterPosition();

                            if (categoryGroupBean.isExpanded()) {
                                collapse(pos,false);
                            } else {
                                expand(pos,false);
                                //将子项目滚动到顶部
                                recyclerView.smoothScrollToPosition(pos);
                            }

                        }
                    });

                    helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            setExpandAlert();
                            return true;
                        }
                    });

                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onSelect(categoryGroupBean);
                        }
                    });
                    break;

                // Personal customer row: it shows its own check flag, but a tap toggles its parent
                // company, so a personal customer is never selected on its own.
                case 2:
                    final CustomerCategoryGroupScreenPersonalBean screenBean = (CustomerCategoryGroupScreenPersonalBean) item;
                    TextView textViewCustomer = helper.getView(R.id.tvTitle);

                    textViewCustomer.setText(screenBean.getListTitle());
                    if(screenBean.isChecked){
                        helper.setImageResource(R.id.ivIcon,R.mipmap.icon_customer_category_group_company_customer);
                        textViewCustomer.setTextColor(ContextCompat.getColor(mContext,R.color.customer_screen_select));
                    }else{
                        helper.setImageResource(R.id.ivIcon,R.mipmap.icon_customer_category_group_customer_unselect);
                        textViewCustomer.setTextColor(ContextCompat.getColor(mContext,R.color.customer_screen_unselect));
                    }


                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A personal customer with no parent link ignores taps; showList and
                            // the two check walks set the link.
                            if (screenBean.getParent()!=null){
                                onSelect(screenBean.getParent());
                            }

                        }
                    });
                    break;

                // Category row: a tap only expands or collapses, and categories have no selection
                // handling in this screen.
                case 4:
                    final CustomerCategoryBean categoryBean = (CustomerCategoryBean) item;
                    TextView tvTitle = helper.getView(R.id.tvTitle);
                    tvTitle.setText(categoryBean.getListTitle());

                    if(categoryBean.isChecked){
                        helper.setImageResource(R.id.ivIcon,R.mipmap.icon_customer_category);
                        tvTitle.setTextColor(ContextCompat.getColor(mContext,R.color.customer_screen_select));
                    }else{
                        helper.setImageResource(R.id.ivIcon,R.mipmap.icon_customer_category_unselect);
                        tvTitle.setTextColor(ContextCompat.getColor(mContext,R.color.customer_screen_unselect));
                    }

                    //动态改变数据箭头
                    if (categoryBean.isExpanded()) {
                        helper.setImageResource(R.id.ivArrow, R.mipmap.icon_expand_yes);
                    } else {
                        helper.setImageResource(R.id.ivArrow, R.mipmap.icon_expand_no);
                    }

                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int pos = helper.getAdapterPosition();

                            if (categoryBean.isExpanded()) {
                                collapse(pos);
                            } else {
                                expand(pos);
                                //将子项目滚动到顶部
                                recyclerView.smoothScrollToPosition(pos);
                            }
                        }
                    });

                    // Long press opens the same expand/collapse sheet as group rows.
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
}
