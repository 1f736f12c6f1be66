/*
 * Shows a paged, pull-to-refresh list of company sub-orders and lets the user either pick orders
 * or open one order's detail, depending on a mode switched from a small animated button menu.
 * initData and refreshData ask the presenter for page 1, the load-more helper asks for later
 * pages, and the presenter answers through showSortValue, which replaces or appends rows according
 * to the current pageNo. In pick mode each tap flips the row bean's is_choose flag and calls
 * countComplete, which rebuilds the count and the comma-joined number string that the complete
 * button passes on. The filter screen's result is kept in screen and listColumnsBeans and starts a
 * fresh page-1 load.
 */
package com.quarobex.lacesecret.module.company_orders.OrderChoose;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.OrderDateBean;
import com.quarobex.lacesecret.module.bean.TransactionDataSimple;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.company_orders.detachable.DetachableActivity;
import com.quarobex.lacesecret.module.company_orders.filter.OrderFormFilterActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.detail.TransactionSheetFormDetailActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.utils.LoadMoreRecycleViewUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.widget.NoScrollListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the OrdersChooseView for its presenter: list data, the source flag and completion come
 * back through the view callbacks further down.
 */
public class OrdersChooseActivity extends QuavivioBaseActivity<OrdersChooseView,OrdersChoosePresenter> implements OrdersChooseView{
    /**
     * Page number of the last request: set to 1 by initData and refreshData, raised by the
     * load-more helper, and lowered again when a later page comes back empty, so the next load
     * asks for the same page again.
     */
    int pageNo;
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.button_public_m)
    Button button_public_m;
    @BindView(R.id.button_public_s)
    Button button_public_s;
    @BindView(R.id.button_print_s)
    Button button_print_s;
    @BindView(R.id.tvAll)
    LinearLayout tvAll;

    private TransactionDataAdapter adapter;
    /**
     * Request code for the filter screen; onActivityResult reads the filter extras only when this
     * code comes back with RESULT_OK.
     */
    public static final int RESULT_ORDER = 1;
    private OrderDateBean orderDateBean;
    /**
     * Id from the launching intent, sent with every list request and with the direct join on
     * completion.
     */
    String data_id;
    /**
     * as1 and as2 fly the two secondary buttons in, ah1 and ah2 fly them out; all four are built
     * once in initButton and reused on every toggle.
     */
    AnimationSet as1;
    AnimationSet as2;
    AnimationSet ah1;
    AnimationSet ah2;
    /**
     * Numbers handed in under the documentarys extra; initVariable replaces null with an empty
     * string, and the value is sent with each list request.
     */
    private String documentary_number = "";
    ArrayList<OrderDateBean.SortDocumentaryBean> sortDocumentaryBeans;
    List<TransactionDataSimple> chooseData = new ArrayList<>();
    /**
     * Result of the last countComplete call; the complete button treats exactly 1 as a direct join
     * and any other count as either the split screen or a toast.
     */
    int chooseCount;
    /**
     * true means row taps toggle selection and the check icons show; false means row taps open the
     * order detail. The two secondary buttons switch it.
     */
    boolean isChoose = true;
    /**
     * Comma-joined documentary_number values of the chosen items, rebuilt by countComplete. It
     * stays null until an item is first toggled or the list is refreshed.
     */
    String add_documentary_modulars;
    /**
     * "1" when opened with isFromTrans, otherwise "0"; it is set only when the presenter calls
     * showOrderDataList and is null before that.
     */
    String show_source;
    public static final String PUT_DATA_TYPE = "PUT_DATA_TYPE";
    public static final String PUT_DATA_CHOOSE = "PUT_DATA_CHOOSE";
    /**
     * Filter string returned by the filter screen under EXTRA_ORDER_DATA, sent with each list
     * request; null until a filter has been applied.
     */
    String screen;
    /**
     * Column choices returned by the filter screen, sent back to it under PUT_DATA_CHOOSE the next
     * time it is opened.
     */
    List<TransactionSheetForm.GroupsBean.ColumnsBean> listColumnsBeans;
    /**
     * Read from the isFromTrans extra; it decides what the complete button does and which
     * show_source value is used.
     */
    boolean isFromTrans;
    @Override
    public OrdersChoosePresenter initPresenter() {
        return new OrdersChoosePresenter();
    }

    @Override
    protected void initVariable() {
        super.initVariable();
        data_id = getIntent().getStringExtra("data_id");
        isFromTrans = getIntent().getBooleanExtra("isFromTrans",false);
        documentary_number = getIntent().getStringExtra("documentarys");
        // Gives later code a non-null string, so the null checks in initData and refreshData pass
        // once this has run.
        if (documentary_number == null) {
            documentary_number = new String();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The right-hand action opens the filter screen for a result; type "11" is sent every
        // time, and the previous column choices only when there are some.
        topBar.setRightText("筛选", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(mInstance, OrderFormFilterActivity.class);
                intent.putExtra(PUT_DATA_TYPE,"11");
                if(!ListUtils.isEmpty(listColumnsBeans)){
                    intent.putParcelableArrayListExtra(PUT_DATA_CHOOSE,new ArrayList<Parcelable>(listColumnsBeans));
                }
                startActivityForResult(intent, RESULT_ORDER);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        // Starts with an empty list; rows arrive only through showSortValue.
        adapter = new TransactionDataAdapter(mInstance, new ArrayList<OrderDateBean.DocumentaryBean>());
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // In pick mode the icon is swapped directly on the tapped row's view instead of
                // rebinding the row; countComplete then rescans all loaded rows to rebuild the
                // count, the label and add_documentary_modulars.
                if(isChoose){
                    if(adapter.getItem(position).is_choose){
                        adapter.getItem(position).is_choose = false;
                        ((ImageView) holder.itemView.findViewById(R.id.iv_choose)).setImageResource(R.mipmap.icon_choose01_2x);
                        chooseCount = countComplete();
                    }else {
                        adapter.getItem(position).is_choose = true;
                        ((ImageView) holder.itemView.findViewById(R.id.iv_choose)).setImageResource(R.mipmap.icon_choose02_2x);
                        chooseCount = countComplete();
                    }
                }else {
                    // In view mode the tap opens the order detail with the row's data id, affair
                    // id, affair name and documentary number.
                    Intent intent = new Intent(mInstance, TransactionSheetFormDetailActivity.class);
                    intent.putExtra("EXTRA_DATA_ID",   adapter.getItem(position).data_id);
                    intent.putExtra("EXTRA_AFFAIR_ID", adapter.getItem(position).affair_id);
                    intent.putExtra("EXTRA_AFFAIR_NAME", adapter.getItem(position).affair_name);
                    intent.putExtra("step_documentary_number", adapter.getItem(position).documentary_number);
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        recyclerView.setAdapter(adapter);
        topBar.setText("公司子订单");
        // Each onLoadMore raises pageNo before requesting, so the response lands in the append
        // branch of showSortValue, which lowers pageNo again if the page is empty.
        new LoadMoreRecycleViewUtils(recyclerView) {
            @Override
            public void onLoadMore() {
                pageNo++;
                presenter.refreshOrderDataList(pageNo, documentary_number,screen,data_id);
            }
        };
        tv_complete.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // From a transaction, exactly one chosen order is joined at once through the
                // presenter; an empty selection string gives a toast; otherwise the split screen
                // opens and this screen closes with RESULT_OK. Example: choosing A and B gives
                // "A,B" and a count of 2, so DetachableActivity is started.
                if(isFromTrans){
                    if (chooseCount == 1) {
                        presenter.addSlaveJoin(data_id, add_documentary_modulars);
                    } else {
                        if (StringUtils.isEmpty(add_documentary_modulars)) {
                            toast("至少要选择一个订单");
                        } else {
                            Intent intent = new Intent(mInstance, DetachableActivity.class);
                            intent.putExtra("data_id", data_id);
                            intent.putExtra("add_documentary_modulars", add_documentary_modulars);
                            intent.putExtra("show_source", show_source);
                            startActivity(intent);
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                }else {
                    // Otherwise the selection goes back to the caller as the result. Both extras
                    // may still be null if nothing has been toggled or refreshed and no list
                    // response has arrived yet.
                    Intent intent = new Intent();
                    intent.putExtra("add_documentary_modulars", add_documentary_modulars);
                    intent.putExtra("show_source", show_source);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        initButton();
    }

    /**
     * Clears the list and the selection and resets to page 1, so showSortValue replaces the rows
     * instead of appending to them.
     */
    public void refreshData() {
        // countComplete runs after the clear so the label drops to 0 and add_documentary_modulars
        // becomes empty; skipping it would keep the old selection string through the reload.
        adapter.clearData();
        chooseCount = countComplete();
        pageNo = 1;
        if(documentary_number != null) {
            presenter.refreshOrderDataList(pageNo, documentary_number,screen,data_id);
        }
    }

    /**
     * Plays the fly-out sets. The buttons become GONE only when ah1 and ah2 end, through
     * hideOnEnd.
     */
    private void dismiss() {
        button_print_s.startAnimation(ah1);
        button_public_s.startAnimation(ah2);
        button_public_m.setRotation(0);
    }

    /**
     * Builds a listener that hides the given view when its animation ends, so the view stays
     * visible while it flies out.
     */
    private Animation.AnimationListener hideOnEnd(final View view) {
        return new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };
    }

    /**
     * The buttons are made visible as the fly-in starts, and the main button is turned to 315
     * degrees to mark the menu as open; dismiss turns it back to 0.
     */
    private void show() {
        button_print_s.startAnimation(as1);
        button_public_s.startAnimation(as2);
        button_print_s.setVisibility(View.VISIBLE);
        button_public_s.setVisibility(View.VISIBLE);
        button_public_m.setRotation(360 - 45);
    }
    private void initButton() {
        // Fly-in: each set spins 1080 degrees about the button's centre while sliding into place
        // over 500 ms, as1 from 90 px to the right and as2 from 90 px below.
        as1 = new AnimationSet(true);
        as2 = new AnimationSet(true);

        RotateAnimation rotateAnimation_s = new RotateAnimation(0, 1080,
                Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        RotateAnimation rotateAnimation_fs = new RotateAnimation(0, 1080,
                Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        as1.addAnimation(rotateAnimation_s);

        as2.addAnimation(rotateAnimation_fs);

        TranslateAnimation translateAnimation_s = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 90,
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0
        );

        TranslateAnimation translateAnimation_fs = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 90,
                TranslateAnimation.ABSOLUTE, 0
        );
        as1.addAnimation(translateAnimation_s);

        as2.addAnimation(translateAnimation_fs);


        as1.setDuration(500);
        as2.setDuration(500);

        // Fly-out mirrors the fly-in: a -1080 degree spin while sliding 120 px right (ah1) or 120
        // px down (ah2), then hidden through hideOnEnd.
        ah1 = new AnimationSet(true);
        ah2 = new AnimationSet(true);

        RotateAnimation rotateAnimation_s1 = new RotateAnimation(0, -1080,
                Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        RotateAnimation rotateAnimation_fs1 = new RotateAnimation(0, -1080,
                Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        ah1.addAnimation(rotateAnimation_s1);

        ah2.addAnimation(rotateAnimation_fs1);

        TranslateAnimation translateAnimation_s1 = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 120,
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0
        );

        TranslateAnimation translateAnimation_fs1 = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 120
        );
        ah1.addAnimation(translateAnimation_s1);

        ah2.addAnimation(translateAnimation_fs1);


        ah1.setDuration(500);
        ah2.setDuration(500);
        ah1.setAnimationListener(hideOnEnd(button_print_s));
        ah2.setAnimationListener(hideOnEnd(button_public_s));
        // Both secondary buttons start hidden; the main button's click uses button_print_s's
        // visibility as the open or closed state.
        button_print_s.setVisibility(View.GONE);
        button_public_s.setVisibility(View.GONE);
        button_public_m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GONE is set only when the fly-out ends, so a second tap during those 500 ms sees
                // the menu as still open and plays the fly-out again.
                if (button_print_s.getVisibility() == View.GONE) {
                    show();
                } else {
                    dismiss();
                }
            }
        });
        // Switches to view mode: the check icons are hidden on rebind and row taps open details.
        // The is_choose flags are not touched, so the selection and count stay through the switch.
        button_print_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                isChoose = false;
                button_public_m.setBackground(getResources().getDrawable(R.mipmap.icon_order_look));
                adapter.notifyDataSetChanged();
            }
        });
        // Switches back to pick mode; the rebind shows the check icons again with their kept
        // states.
        button_public_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                isChoose = true;
                button_public_m.setBackground(getResources().getDrawable(R.mipmap.icon_order_choose));
                adapter.notifyDataSetChanged();
            }
        });
    }
    @Override
    public void success() {
        setResult(RESULT_OK);
        finish();
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initData() {
        // First load at page 1; screen is normally still null here, so the list is not filtered.
        pageNo = 1;
        if(documentary_number != null){
            presenter.refreshOrderDataList(pageNo, documentary_number,screen,data_id);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful filter result is used. Its filter string and column choices replace
        // the old ones, and the list reloads from page 1, which clears the selection.
        if(resultCode != RESULT_OK) return;
        if(requestCode == RESULT_ORDER){
            screen = data.getStringExtra("EXTRA_ORDER_DATA");
            listColumnsBeans = data.getParcelableArrayListExtra("EXTRA_ORDER_LIST");
            refreshData();
        }

    }

    /**
     * Walks all loaded rows in order, counting those with is_choose and joining their
     * documentary_number values with commas. Example: rows X (chosen), Y and Z (chosen) give
     * "X,Z", the label 完成(2) and a return of 2. Only loaded rows are counted, so a reload drops
     * the selection.
     */
    private int countComplete(){
        add_documentary_modulars = "";
        int chosenCount = 0;
        List<OrderDateBean.DocumentaryBean>  list= adapter.getDatas();
        for(OrderDateBean.DocumentaryBean bean : list){
            if(bean.is_choose){
                chosenCount++;
                if(StringUtils.isEmpty(add_documentary_modulars)){
                    add_documentary_modulars = bean.documentary_number;
                }else{
                    add_documentary_modulars += "," + bean.documentary_number;
                }
            }
        }
        tv_complete.setText("完成("+chosenCount + ")");
        return chosenCount;
    }
    @Override
    public void showSwipeProgress() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideSwipeProgress() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showOrderDataList(OrderDateBean data) {
        // Stores the response and sets show_source from isFromTrans; the rows themselves arrive
        // through showSortValue.
        this.orderDateBean = data;
        if (isFromTrans) {
            show_source = "1";
        } else {
            show_source = "0";
        }
    }

    @Override
    public void saveAfter() {
        // Marks the result as OK without closing the screen; saveEnd does the same.
        setResult(RESULT_OK);
    }

    @Override
    public void saveEnd() {
        setResult(RESULT_OK);
    }

    @Override
    public void showSortValue(ArrayList<OrderDateBean.DocumentaryBean> list) {
        // Page 1 replaces or empties the rows, and later pages append. An empty later page marks
        // the end: for example, if page 3 is empty a toast shows, pageNo goes back to 2, and the
        // next load asks for page 3 again.
        if (pageNo == 1) {
            if (ListUtils.isEmpty(list)) {
                adapter.clearData();
            } else {
                adapter.refreshData(list);
            }
        } else {
            if (ListUtils.isEmpty(list)) {
                toast("没有更多数据");
                pageNo--;
            } else {
                adapter.addData(list);
            }
        }
    }

    /**
     * Row adapter for orders. Binding reads the outer isChoose flag and each bean's is_choose, so
     * notifyDataSetChanged is enough to show a mode switch or a reset.
     */
    class TransactionDataAdapter extends CommonAdapter<OrderDateBean.DocumentaryBean> {
        public TransactionDataAdapter(Context context, ArrayList<OrderDateBean.DocumentaryBean> list) {
            super(context, R.layout.item_order_choose, list);
        }

        public void addData(ArrayList<OrderDateBean.DocumentaryBean> list) {
            mDatas.addAll(list);
            notifyDataSetChanged();
        }

        public void refreshData(ArrayList<OrderDateBean.DocumentaryBean> list) {
            // Takes the given list itself as the backing list, so later addData calls append into
            // that same list object.
            mDatas = list;
            notifyDataSetChanged();
        }

        @Override
        public void clearData() {
            mDatas.clear();
            notifyDataSetChanged();
        }

        @Override
        protected void convert(final ViewHolder holder, final OrderDateBean.DocumentaryBean documentaryBean, final int position) {
            final ImageView iv_choose = holder.getView(R.id.iv_choose);

            holder.setText(R.id.tvTransactionName, documentaryBean.affair_name);


            holder.setText(R.id.tvTransactionNameIcon, documentaryBean.slave_number);


            final NoScrollListView noScrollListView = holder.getView(R.id.noScrollListView);
            if (isChoose) {
                iv_choose.setVisibility(View.VISIBLE);
            } else {
                iv_choose.setVisibility(View.GONE);
            }
            if(documentaryBean.is_choose){
                iv_choose.setImageResource(R.mipmap.icon_choose02_2x);
            }else {
                iv_choose.setImageResource(R.mipmap.icon_choose01_2x);
            }

            // Each bind gives the body lines a new adapter; with no lines the list is hidden.
            if (ListUtils.isEmpty(documentaryBean.body)) {
                noScrollListView.setVisibility(View.GONE);
            } else {
                noScrollListView.setVisibility(View.VISIBLE);
                noScrollListView.setAdapter(new TransactionBodyAdapter(mContext, documentaryBean.body));
            }

            RecyclerView tagRecyclerView = holder.getView(R.id.tagRecyclerView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            tagRecyclerView.setLayoutManager(layoutManager);
            // Tags scroll horizontally, with dip6 padding on the left, top and bottom and none on
            // the right.
            int padding = (int) getResources().getDimension(R.dimen.dip6);
            tagRecyclerView.setPadding(padding, padding, 0, padding);
            if (ListUtils.isEmpty(documentaryBean.tags)) {
                tagRecyclerView.setVisibility(View.GONE);
            } else {
                tagRecyclerView.setVisibility(View.INVISIBLE);
                tagRecyclerView.setVisibility(View.VISIBLE);

                tagRecyclerView.setAdapter(new LableAdapter(mContext, documentaryBean.tags));
            }


            holder.setText(R.id.tvInputUserName, "填写人：" + documentaryBean.user_name);
            holder.setText(R.id.tvInputTime, documentaryBean.affair_time);

            // documentary_state "0" shows the in-progress badge and "1" the complete badge; any
            // other value hides the badge but keeps the in-progress background on the number.
            if ("0".equals(documentaryBean.documentary_state)) {
                holder.setVisible(R.id.tvMachineM, true);
                holder.setBackgroundRes(R.id.tvTransactionNameIcon, R.mipmap.order_doing);
                holder.setBackgroundRes(R.id.tvMachineM, R.mipmap.company_order_doing);
            } else if ("1".equals(documentaryBean.documentary_state)) {
                holder.setVisible(R.id.tvMachineM, true);
                holder.setBackgroundRes(R.id.tvMachineM, R.mipmap.company_order_complete);
                holder.setBackgroundRes(R.id.tvTransactionNameIcon, R.mipmap.order_complete);
            } else {
                holder.setBackgroundRes(R.id.tvTransactionNameIcon, R.mipmap.order_doing);
                holder.setVisible(R.id.tvMachineM, false);
            }
            // Tapping a body line acts like tapping the whole order item
            noScrollListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int bodyPosition, long id) {
                    if(isChoose){
                        if(documentaryBean.is_choose){
                            documentaryBean.is_choose = false;
                            iv_choose.setImageResource(R.mipmap.icon_choose01_2x);
                            chooseCount = countComplete();
                        }else {
                            documentaryBean.is_choose = true;
                            iv_choose.setImageResource(R.mipmap.icon_choose02_2x);
                            chooseCount = countComplete();
                        }
                    }else {
                        // Uses the position captured when this row was bound, not the adapter
                        // position at tap time.
                        Intent intent = new Intent(mInstance, TransactionSheetFormDetailActivity.class);
                        intent.putExtra("EXTRA_DATA_ID", adapter.getItem(position).data_id);
                        intent.putExtra("EXTRA_AFFAIR_ID", adapter.getItem(position).affair_id);
                        intent.putExtra("EXTRA_AFFAIR_NAME", adapter.getItem(position).affair_name);
                        intent.putExtra("step_documentary_number", adapter.getItem(position).documentary_number);
                        startActivity(intent);
                    }
                }
            });
        }
    }


    /**
     * Puts each body string into one line of the nested list.
     */
    class TransactionBodyAdapter extends com.zhy.adapter.abslistview.CommonAdapter<String> {
        public TransactionBodyAdapter(Context context, List<String> string) {
            super(context, R.layout.item_transaction_data_item, string);
        }

        @Override
        protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, String string, int position) {
            holder.setText(R.id.tvBody, string);
        }
    }

    /**
     * Shows each tag as a round image loaded from its URL, with its title beside it.
     */
    class LableAdapter extends CommonAdapter<TransactionDataSimple.TagsBean> {
        public LableAdapter(Context context, List<TransactionDataSimple.TagsBean> string) {
            super(context, R.layout.item_transaction_data_lable, string);
        }

        @Override
        protected void convert(ViewHolder holeder, TransactionDataSimple.TagsBean tagsBean, int position) {
            ImageView imageView = holeder.getView(R.id.tvUserIcon);
            ImageLoader.getInstance().displayImage(tagsBean.tagImageListUrl, imageView, ImageOptionsUtils.roundUser);
            holeder.setText(R.id.tvUserName, tagsBean.tag_title);
        }
    }
}
