/*
 * Shows a paged list of transaction records under scrollable tabs, one tab per record kind plus a
 * leading catch-all tab, and lets the user switch into multi-select modes that tag records, bill
 * them or send them to inventory. The presenter loads kinds, records, employees, favorite tags and
 * permission rules, and answers through the view methods here, such as showBarData,
 * showTransactionDataList, showEmployee and showRule. The current mode is kept in type and chosen
 * with the four floating buttons behind button_public_m; it decides what a row click does, which
 * list the side drawer shows and which top-bar buttons appear. Selection state is shared across
 * modes in dataIds, bills, allBills and allListBills, and refreshQuikData resets all of it. Child
 * screens report back through onActivityResult, which usually ends in refreshData.
 */
package com.quarobex.lacesecret.module.transaction.use.list.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseFragment;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.BaseRuleBean;
import com.quarobex.lacesecret.module.bean.BillListResponse;
import com.quarobex.lacesecret.module.bean.BillOrderResponse;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.bean.TransactionBar;
import com.quarobex.lacesecret.module.bean.TransactionDataSimple;
import com.quarobex.lacesecret.module.bean.TransactionFilterBean;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.bill.order.detail.BillReportDetailActivity;
import com.quarobex.lacesecret.module.bill.order.list.BillOrderListActivity;
import com.quarobex.lacesecret.module.company_orders.filter.OrderFormFilterActivity;
import com.quarobex.lacesecret.module.transaction.use.allhistory.AllEditHistoryActivity;
import com.quarobex.lacesecret.module.transaction.use.bar.TransactionBarManagerActivity;
import com.quarobex.lacesecret.module.transaction.use.favorite_transaction.FavoriteTransactionActivity;
import com.quarobex.lacesecret.module.transaction.use.history_input.HistoryInputActivity;
import com.quarobex.lacesecret.module.transaction.use.history_input.HistoryInputExplainActivity;
import com.quarobex.lacesecret.module.transaction.use.recyclebin.RecycleBinActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.detail.TransactionSheetFormDetailActivity;
import com.quarobex.lacesecret.utils.CommonUtil;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.utils.LoadMoreRecycleViewUtils;
import com.quarobex.lacesecret.views.MyDrawerLayout;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;
import com.quavivio.library.widget.NoScrollListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the view interface that SuperTransactionListPresenter calls back into. Each request
 * code below tags one child screen so that onActivityResult can route that screen's result.
 */
public class SuperTransactionFragment extends QuavivioBaseFragment<SuperTransactionListView, SuperTransactionListPresenter> implements SuperTransactionListView {
    /**
     * Used for the add screen and for both bill preview screens opened by jumpPreview; a
     * successful result reloads the first page.
     */
    public static final int REQUEST_ADD_TRANSACTION = 17;
    /**
     * A successful result replaces filterBean with the parcelable under "EXTRA_FILTER" and
     * reloads.
     */
    private static final int REQUEST_FILTER = 18;
    /**
     * The manage screen returns the chosen kinds under "EXTRA_SELECTED", and they are passed
     * straight to showBarData.
     */
    private static final int REQUEST_MANAGE_BAR = 16;
    /**
     * Returning from the recycle bin asks the presenter for the kinds again, which rebuilds the
     * tabs.
     */
    private static final int REQUEST_RECYCLE_BIN = 19;
    /**
     * Despite its name, this is the request code for the filter page opened by showFilterPage; its
     * result carries the column filter string, the column list and the screen operation.
     */
    public static final int RESULT_ORDER = 20;
    /**
     * The detail screen either asks for a full reload through "isGoOut", or returns one updated
     * record to put back at "EXTRA_POSITION".
     */
    public static final int REQUESET_TRANSACTION = 21;
    /**
     * The history screen has no case of its own in onActivityResult, so a successful result
     * reaches the default branch and reloads.
     */
    public static final int REQUESET_RECORD = 22;
    /**
     * The note input screen returns its text under "EXTRA_RESULT", which becomes the note line in
     * billShowAlertView.
     */
    public static final int REQUESET_BILL_EXPLAIN = 23;
    /**
     * Argument key for the int kind read in initVariable; the kind is then sent to the presenter,
     * the add screen and the manage screen.
     */
    public static final String EXTRA_AFFAIR_CATEGORY = "EXTRA_AFFAIR_CATEGORY";
    /**
     * Argument key for a parcelable TransactionFilterBean whose ids also seed columnsBeans in
     * initVariable.
     */
    public static final String EXTRA_FILTER_BEAN = "EXTRA_FILTER_BEAN";
    /**
     * Built by showEmployee only in mode 3; tapping one of its rows starts billing the selected
     * records.
     */
    EmployeeAdapter employeeAdapter;
    /**
     * This Handler binds to the looper of the thread that constructs the fragment. addEmptyData
     * measures and changes views, so it must run there, and not once the list has been left.
     */
    private Handler mHadndler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isDestory()) return;
            adapter.addEmptyData();
        }
    };

    /**
     * The mode buttons in initButton assign this field. Row binding, affairClick, refresh and
     * showRule all branch on it, so a new mode needs a branch in each of them.
     */
    public int type = 1; //1.默认(单事务)操作 2多事务标签 3多事务开票 4多事务出库

    /**
     * Passed to presenter.getTransactionBarList, TransactionBarManagerActivity and
     * FavoriteTransactionActivity.
     */
    public int affair_category = 0; //事务类型

    @Override
    public SuperTransactionListPresenter initPresenter() {
        return new SuperTransactionListPresenter();
    }

    /**
     * Checked once in initView, so only a value set by loadingLayout before the views are built
     * changes whether the add and mode buttons appear.
     */
    public int loadLt = 0;

    /**
     * Reads the kind and the filter from the arguments and seeds columnsBeans with a one-key JSON
     * object for whichever id is present. The checks run in the order machine, product, object,
     * collection, so when several are set the last non-empty one wins; for example, machine_id "5"
     * together with collection_id "9" leaves columnsBeans as {"collection_ids":"9"}.
     */
    @Override
    protected void initVariable() {
        if (getArguments() != null) {
            affair_category = getArguments().getInt(EXTRA_AFFAIR_CATEGORY);
            filterBean = (TransactionFilterBean) getArguments().getParcelable(EXTRA_FILTER_BEAN);
            if (!StringUtils.isEmpty(filterBean.machine_id)) {
                columnsBeans = "{\"machine_ids\":\"" + filterBean.machine_id + "\"}";
            }
            if (!StringUtils.isEmpty(filterBean.product_id)) {
                columnsBeans = "{\"product_ids\":\"" + filterBean.product_id + "\"}";
            }
            if (!StringUtils.isEmpty(filterBean.object)) {
                columnsBeans = "{\"object\":\"" + filterBean.object + "\"}";
            }
            if (!StringUtils.isEmpty(filterBean.collection_id)) {
                columnsBeans = "{\"collection_ids\":\"" + filterBean.collection_id + "\"}";
            }
        }
        // Without a filter from the arguments, a fresh bean starts with screen_operation "1", the
        // same value that clearAndRefreshData restores.
        if (filterBean == null) {
            filterBean = new TransactionFilterBean();
            filterBean.screen_operation = "1";
        }
        // screen_type is set to "1" on both paths, and showFilterPage later sends it as
        // PUT_DATA_TYPE.
        filterBean.screen_type = "1";
    }

    private AlertDialog dialog;

    /**
     * Made visible only by the mode-4 button; the other three mode buttons hide it.
     */
    LinearLayout ll_allClear;

    /**
     * Drops the loaded rows, both forms of column filter and the screen operation, then reloads.
     * Other filterBean fields, such as machine_id or product_id, are kept, so an embedded list
     * stays scoped to its machine or product.
     */
    public void clearAndRefreshData() {
        adapter.clearData();
        columnsBeans = "";
        listColumnsBeans = null;
        filterBean.screen_operation = "1";
        refreshData();
    }

    /**
     * Wires the tabs, pull-to-refresh, paging and the list adapter, then hands the mode menu and
     * drawer to initButton.
     */
    @Override
    protected void initView(View view) {
        // The add button and the mode menu button show only after loadingLayout has run. Otherwise
        // both stay gone, type keeps its initial value, and the list stays in plain browsing.
        if (loadLt == 1) {
            bt_add_transaction.setVisibility(View.VISIBLE);
            button_public_m.setVisibility(View.VISIBLE);
            bt_add_transaction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When CommonUtil.isFastClick returns false the click is dropped; several
                    // handlers below use the same guard.
                    if (!CommonUtil.isFastClick()) {
                        return;
                    }
                    addTransaction();
                }
            });
        } else {
            bt_add_transaction.setVisibility(View.GONE);
            button_public_m.setVisibility(View.GONE);
        }
        // Scrollable mode is used because the number of kinds comes from the presenter and has no
        // fixed length.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The old rows are cleared before the reload starts, so records of the previous
                // kind never appear under the new tab. Because TabLayout selects the first tab it
                // is given, this listener also starts the very first row load after showBarData.
                adapter.clearData();
                refreshData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        ivManager.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Sends the current kind so the manage screen can list its bars; the chosen bars
                // come back under REQUEST_MANAGE_BAR.
                Intent intent = new Intent(getActivity(), TransactionBarManagerActivity.class);
                intent.putExtra(EXTRA_AFFAIR_CATEGORY, affair_category);
                startActivityForResult(intent, REQUEST_MANAGE_BAR);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Pull-to-refresh goes through refreshData and therefore shares its 100 ms throttle and
        // its fallback of loading the kinds first.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        // This instance is not stored. It is built with recyclerView, and its onLoadMore hook is
        // what drives paging through loadMoreData.
        new LoadMoreRecycleViewUtils(recyclerView) {
            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        };

        // The adapter starts empty; rows arrive from showTransactionDataList, and addEmptyData may
        // append a filler row.
        adapter = new TransactionDataAdapter(getActivity(), new ArrayList<TransactionDataSimple>());
        recyclerView.setAdapter(adapter);
        initButton();
    }

    TextView tv_clear, tv_cancel;
    Button btn_checkAll, btn_clear;

    FavoriteTagAdapter favoriteTagAdapter;
    ReporterAdapter reporterAdapter;

    Button bt_add_transaction;
    Button button_print_s, button_public_s, button_tag_s, button_more_s, button_public_m;

    MyDrawerLayout id_drawerlayout;

    RecyclerView id_lv;

    /**
     * There is one show set and one hide set per floating button. show() and dismiss() pair index
     * 0 with the tag button, 1 with print, 2 with public and 3 with more.
     */
    AnimationSet showAnimation0, showAnimation1, showAnimation2, showAnimation3;
    AnimationSet hideAnimation0, hideAnimation1, hideAnimation2, hideAnimation3;

    RecyclerView id_name;

    BillAdapter billAdapter;

    /**
     * Builds the fly-out animations for the mode menu and wires the drawer, the mode buttons and
     * the select-all and clear buttons. The drawer layout starts hidden and is made visible only
     * by row clicks in the selection modes.
     */
    private void initButton() {

        id_drawerlayout.setVisibility(View.GONE);
        //展开的动画
        showAnimation0 = new AnimationSet(true);
        // Each AnimationSet is created with true, so the rotation and the translation added to it
        // share one interpolator.
        showAnimation1 = new AnimationSet(true);
        showAnimation2 = new AnimationSet(true);
        showAnimation3 = new AnimationSet(true);

        // Each button spins three full turns (1080 degrees) about its own centre while it slides
        // into place.
        RotateAnimation rotateAnimation0 = new RotateAnimation(0, 1080, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        RotateAnimation rotateAnimation1 = new RotateAnimation(0, 1080, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        RotateAnimation rotateAnimation2 = new RotateAnimation(0, 1080, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        RotateAnimation rotateAnimation3 = new RotateAnimation(0, 1080, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        showAnimation0.addAnimation(rotateAnimation0);
        showAnimation1.addAnimation(rotateAnimation1);
        showAnimation2.addAnimation(rotateAnimation2);
        showAnimation3.addAnimation(rotateAnimation3);

        // The offsets are ABSOLUTE pixels and each show translation ends at 0, so a button appears
        // to come from an offset spot into its laid-out position. For example, tran0 starts 70 px
        // right and 70 px down, and tran3 starts 70 px right and 70 px up.
        TranslateAnimation tran0 = new TranslateAnimation(Animation.ABSOLUTE, 70, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 70, Animation.ABSOLUTE, 0);
        TranslateAnimation tran1 = new TranslateAnimation(Animation.ABSOLUTE, 90, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        TranslateAnimation tran2 = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 90, Animation.ABSOLUTE, 0);
        TranslateAnimation tran3 = new TranslateAnimation(Animation.ABSOLUTE, 70, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, -70, Animation.ABSOLUTE, 0);
        showAnimation0.addAnimation(tran0);
        showAnimation1.addAnimation(tran1);
        showAnimation2.addAnimation(tran2);
        showAnimation3.addAnimation(tran3);

        // Show and hide sets all run for 500 ms.
        showAnimation0.setDuration(500);
        showAnimation1.setDuration(500);
        showAnimation2.setDuration(500);
        showAnimation3.setDuration(500);
        //收起的动画
        hideAnimation0 = new AnimationSet(true);
        // The hide sets mirror the show sets, spinning the other way through -1080 degrees.
        hideAnimation1 = new AnimationSet(true);
        hideAnimation2 = new AnimationSet(true);
        hideAnimation3 = new AnimationSet(true);

        RotateAnimation rotateAnimation_x0 = new RotateAnimation(0, -1080, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        RotateAnimation rotateAnimation_x1 = new RotateAnimation(0, -1080, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        RotateAnimation rotateAnimation_x2 = new RotateAnimation(0, -1080, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        RotateAnimation rotateAnimation_x3 = new RotateAnimation(0, -1080, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        hideAnimation0.addAnimation(rotateAnimation_x0);
        hideAnimation1.addAnimation(rotateAnimation_x1);
        hideAnimation2.addAnimation(rotateAnimation_x2);
        hideAnimation3.addAnimation(rotateAnimation_x3);

        // The hide translations start at the laid-out position and move away; for example, tran_x0
        // ends 90 px right and 90 px down, and tran_x3 ends 90 px right and 90 px up.
        TranslateAnimation tran_x0 = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 90,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 90);
        TranslateAnimation tran_x1 = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 120,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        TranslateAnimation tran_x2 = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 120);
        TranslateAnimation tran_x3 = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 90,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -90);
        hideAnimation0.addAnimation(tran_x0);
        hideAnimation1.addAnimation(tran_x1);
        hideAnimation2.addAnimation(tran_x2);
        hideAnimation3.addAnimation(tran_x3);

        hideAnimation0.setDuration(500);
        hideAnimation1.setDuration(500);
        hideAnimation2.setDuration(500);
        hideAnimation3.setDuration(500);

        // In mode 4 this button submits the selection through setInventory, after the fast-click
        // guard. In every other mode it only hides the drawer.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 4) {//出库
                    if (!CommonUtil.isFastClick()) {
                        return;
                    }
                    setInventory();
                } else {
                    id_drawerlayout.setVisibility(View.GONE);
                }
            }
        });
        // Clears all selections through refreshQuikData; the current mode is kept.
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshQuikData();
            }
        });
        iv_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                id_drawerlayout.setVisibility(View.GONE);
            }
        });
        // Sets the checked flag on every employee in reporterAdapter, and setInventory reads these
        // flags to build the recipient ids.
        btn_checkAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (EmployeeUsersBean employeeUsersBean : reporterAdapter.getDatas()) {
                    employeeUsersBean.checked = true;
                }
                reporterAdapter.notifyDataSetChanged();
            }
        });

        // The reverse of select-all. If nothing is checked, setInventory still shows its
        // confirmation, with zero recipients and an empty id string.
        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (EmployeeUsersBean employeeUsersBean : reporterAdapter.getDatas()) {
                    employeeUsersBean.checked = false;
                }
                reporterAdapter.notifyDataSetChanged();
            }
        });

        // All four mode buttons start gone. The main button decides whether to open or close the
        // menu from button_print_s alone.
        button_print_s.setVisibility(View.GONE);
        button_public_s.setVisibility(View.GONE);
        button_tag_s.setVisibility(View.GONE);
        button_more_s.setVisibility(View.GONE);

        // ll_layout is the backdrop that show() makes visible; tapping it closes the menu through
        // dismiss().
        ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        button_public_m.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // button_print_s stands for the state of the whole menu because show() and
                // dismiss() always change all four buttons together.
                if (button_print_s.getVisibility() == View.GONE) {
                    show();
                } else {
                    dismiss();
                }
            }
        });


        // Enters mode 2 and loads the favorite tags into the drawer list. type is set before
        // refreshQuikData so that it hides the bill list, and setTopView then rebuilds the top bar
        // for the new mode. refreshQuikData also empties dataIds and relabels tv_clear with a
        // count of 0.
        button_tag_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//标签
                button_public_m.setBackgroundResource(R.mipmap.button_tag_m);
                dismiss();
                type = 2;
                tv_clear.setText("清空(" + dataIds.size() + ")");
                tv_cancel.setText("完成");
                refreshQuikData();
                setTopView();
                presenter.getMyFavoriteListData();

                id_drawerlayout.setVisibility(View.GONE);
                ll_allClear.setVisibility(View.GONE);
            }
        });
        // Enters mode 3 and loads the employees that can issue bills. refreshQuikData then shows
        // the bill list id_name because type is 3, and showEmployee builds EmployeeAdapter.
        button_print_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//打印
                button_public_m.setBackgroundResource(R.mipmap.button_print_m);
                dismiss();
                type = 3;
                setTopView();
                tv_clear.setText("清空(" + dataIds.size() + ")");
                tv_cancel.setText("取消");
                refreshQuikData();
                presenter.getPrintEmployee();

                id_drawerlayout.setVisibility(View.GONE);
                ll_allClear.setVisibility(View.GONE);
            }
        });
        // Returns to mode 1. The notifyDataSetChanged in refreshQuikData rebinds the rows, so
        // their check icons are hidden. The labels are set after refreshQuikData, so the texts
        // given here are the ones that remain.
        button_public_s.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {//公开
                button_public_m.setBackgroundResource(R.mipmap.button_public_s);
                dismiss();
                type = 1;
                setTopView();
                refreshQuikData();

                id_drawerlayout.setVisibility(View.GONE);
                tv_clear.setText("清空事务");
                tv_cancel.setText("生成(" + dataIds.size() + ")");
                ll_allClear.setVisibility(View.GONE);
            }
        });

        // Enters mode 4 and loads the employees to notify. refreshQuikData sets the labels used
        // for mode 4, and ll_allClear is shown.
        button_more_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//通知
                button_public_m.setBackgroundResource(R.mipmap.button_more_s);
                dismiss();
                type = 4;
                setTopView();
                refreshQuikData();
                presenter.getNotificationEmployee();

                id_drawerlayout.setVisibility(View.GONE);
                ll_allClear.setVisibility(View.VISIBLE);
            }
        });

        // id_name lists the bills that all selected records can share in mode 3; getBills fills
        // the bills list that feeds it.
        id_name.setLayoutManager(new LinearLayoutManager(mActivity));
        billAdapter = new BillAdapter(mActivity, new ArrayList<BillListResponse.Bill>());
        id_name.setAdapter(billAdapter);

        // The drawer stays unlocked so it can be swiped closed. The listener then sets the whole
        // layout GONE, which undoes the setVisibility(VISIBLE) that the click handlers call around
        // openDrawer.
        id_drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        id_drawerlayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                id_drawerlayout.setVisibility(View.GONE);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    /**
     * Stored for addTransaction, which sends a copy to the add screen.
     */
    public void setColumnsBeanList(List<TransactionSheetForm.GroupsBean.ColumnsBean> columnsBeanList) {
        this.columnsBeanList = columnsBeanList;
    }

    /**
     * Without a top bar, showRule stores the rule and adds no buttons.
     */
    public void setTopBar(TopBar topBar) {
        this.topBar = topBar;
    }

    /**
     * Binds one text line per body string; each record row shows it in a NoScrollListView.
     */
    class TransactionBodyAdapter extends com.zhy.adapter.abslistview.CommonAdapter<String> {

        public TransactionBodyAdapter(Context context, List<String> list) {
            super(context, R.layout.item_transaction_data_item, list);
        }

        @Override
        protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, String bodyItem, int position) {
            holder.setText(R.id.tvBody, bodyItem);
        }
    }

    /**
     * Colors come from the record as strings and go through Color.parseColor, which throws
     * IllegalArgumentException for text it cannot parse. The cast needs the item background to be
     * a GradientDrawable.
     */
    class SignAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<TransactionDataSimple.Sign> {

        public SignAdapter(Context context, List<TransactionDataSimple.Sign> list) {
            super(context, R.layout.item_transaction_data_sign, list);
        }

        @Override
        protected void convert(ViewHolder holder, TransactionDataSimple.Sign sign, int position) {
            TextView textView = holder.getView(R.id.tvUserName);
            textView.setText(sign.getText());
            textView.setTextColor(Color.parseColor(sign.getFont_color()));
            GradientDrawable gradientDrawable = (GradientDrawable) textView.getBackground();
            gradientDrawable.setColor(Color.parseColor(sign.getBackground()));
        }
    }

    /**
     * Shows one round tag image and its title per tag.
     */
    class LableAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<TransactionDataSimple.TagsBean> {

        public LableAdapter(Context context, List<TransactionDataSimple.TagsBean> list) {
            super(context, R.layout.item_transaction_data_lable, list);
        }

        @Override
        protected void convert(ViewHolder holder, TransactionDataSimple.TagsBean tagsBean, int position) {
            ImageView imageView = holder.getView(R.id.tvUserIcon);
            ImageLoader.getInstance().displayImage(tagsBean.tagImageListUrl, imageView, ImageOptionsUtils.roundUser);
            holder.setText(R.id.tvUserName, tagsBean.tag_title);
        }
    }

    /**
     * Holds real records plus, at most, one trailing filler row with a null data_id that pads a
     * short list out to the view height.
     */
    public class TransactionDataAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<TransactionDataSimple> {

        public TransactionDataAdapter(Context context, List<TransactionDataSimple> list) {
            super(context, R.layout.item_transaction_data, list);
        }

        /**
         * Runs only when the list holds four rows or fewer. It subtracts the height of each child
         * already laid out from the list height, and if space is left it appends a filler record
         * of exactly that height. For example, a 1200 px list with three 300 px children gets a
         * 300 px filler.
         */
        public void addEmptyData() {
            if (adapter.getDatas().size() > 4) {
                return;
            }
            int height = recyclerView.getHeight();
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View view = recyclerView.getChildAt(i);
                if (view != null) {
                    height -= view.getHeight();
                    if (height <= 0) {
                        break;
                    }
                }
            }
            if (height > 0) {
                TransactionDataSimple transactionDataSimple = new TransactionDataSimple();
                transactionDataSimple.emptyHeight = height;
                adapter.addData(transactionDataSimple);
                notifyDataSetChanged();
            }
        }

        @Override
        public void refreshData(List<TransactionDataSimple> transactionDataSimpleList) {
            mDatas.clear();
            mDatas.addAll(transactionDataSimpleList);
            notifyDataSetChanged();
        }

        @Override
        public synchronized void clearData() {
            mDatas.clear();
            notifyDataSetChanged();
        }

        @Override
        public void addData(List<TransactionDataSimple> transactionDataSimpleList) {
            mDatas.addAll(transactionDataSimpleList);
            notifyDataSetChanged();
        }

        @Override
        protected void convert(final ViewHolder holder, final TransactionDataSimple td, final int position) {
            // A null data_id marks the filler made by addEmptyData, so only the empty view shows,
            // sized to emptyHeight.
            if (td.data_id == null) {
                holder.itemView.findViewById(R.id.ll_trans).setVisibility(View.GONE);
                holder.itemView.findViewById(R.id.empty).setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = holder.itemView.findViewById(R.id.empty).getLayoutParams();
                layoutParams.height = td.emptyHeight;
                holder.itemView.findViewById(R.id.empty).setLayoutParams(layoutParams);
            } else {
                holder.itemView.findViewById(R.id.ll_trans).setVisibility(View.VISIBLE);
                holder.itemView.findViewById(R.id.empty).setVisibility(View.GONE);
                holder.setVisible(R.id.tvMachineM, false);
                holder.setText(R.id.tvTransactionName, td.affair_name);
                // Shows a 1-based row number. Row numbers above 999 all show "999".
                if (position >= 999) {
                    holder.setText(R.id.tvTransactionNameCount, "999");
                } else {
                    holder.setText(R.id.tvTransactionNameCount, (position + 1) + "");
                }
                // The check icon shows never in mode 1, always in mode 2, only when the record has
                // bills in mode 3, and only when batch_inventory is "1" in mode 4. These are the
                // same conditions under which affairClick toggles a selection.
                if (type == 1) {
                    holder.setVisible(R.id.iv_choose, false);
                } else if (type == 2) {
                    holder.setVisible(R.id.iv_choose, true);
                } else if (type == 3) {
                    if (!ListUtils.isEmpty(td.bills)) {
                        holder.setVisible(R.id.iv_choose, true);
                    } else {
                        holder.setVisible(R.id.iv_choose, false);
                    }
                } else if (type == 4) {
                    if ("1".equals(td.batch_inventory)) {
                        holder.setVisible(R.id.iv_choose, true);
                    } else {
                        holder.setVisible(R.id.iv_choose, false);
                    }
                }

                // printChoose is the selection flag in every mode; showTransactionDataList sets it
                // again from dataIds when pages are reloaded.
                if (td.printChoose) {
                    holder.setImageResource(R.id.iv_choose, R.mipmap.icon_choose02_2x);
                } else {
                    holder.setImageResource(R.id.iv_choose, R.mipmap.icon_choose01_2x);
                }

                // The nested adapters are created again on every bind, so a recycled row never
                // keeps the previous record's body, signs or tags.
                NoScrollListView noScrollListView = holder.getView(R.id.noScrollListView);
                if (ListUtils.isEmpty(td.body)) {
                    noScrollListView.setVisibility(View.GONE);
                } else {
                    noScrollListView.setVisibility(View.VISIBLE);
                    noScrollListView.setAdapter(new TransactionBodyAdapter(mContext, td.body));
                }

                // getDimension converts the dip6 resource to pixels, and the value becomes the top
                // padding of the sign and tag strips.
                int dip6 = (int) getResources().getDimension(R.dimen.dip6);
                RecyclerView signRecyclerView = holder.getView(R.id.signRecyclerView);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                signRecyclerView.setLayoutManager(linearLayoutManager);
                signRecyclerView.setPadding(0, dip6, 0, 0);
                if (ListUtils.isEmpty(td.sign)) {
                    signRecyclerView.setVisibility(View.GONE);
                } else {
                    signRecyclerView.setVisibility(View.VISIBLE);
                    signRecyclerView.setAdapter(new SignAdapter(mContext, td.sign));
                }
                RecyclerView tagRecyclerView = holder.getView(R.id.tagRecyclerView);
                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
                linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                tagRecyclerView.setLayoutManager(linearLayoutManager1);
                tagRecyclerView.setPadding(0, dip6, 0, 0);
                if (ListUtils.isEmpty(td.tags)) {
                    tagRecyclerView.setVisibility(View.GONE);
                } else {
                    tagRecyclerView.setVisibility(View.VISIBLE);
                    tagRecyclerView.setAdapter(new LableAdapter(mContext, td.tags));
                }
                holder.setText(R.id.tvInputUserName, "填写人：" + td.user_name);
                holder.setText(R.id.tvInputTime, td.affair_time);
                // A red divider shows above a row whose first 10 characters of affair_time differ
                // from those of the previous row, so equal prefixes share one group. This needs
                // affair_time to hold at least 10 characters.
                if (position > 0) {
                    String oldTime = td.affair_time.substring(0, 10);
                    String newTime = mDatas.get(position - 1).affair_time.substring(0, 10);
                    if (oldTime.equals(newTime)) {
                        holder.setVisible(R.id.red_dividing, false);
                    } else {
                        holder.setVisible(R.id.red_dividing, true);
                    }
                } else {
                    holder.setVisible(R.id.red_dividing, false);
                }
                // The handlers capture the position at bind time, which affairClick and
                // affairLongClick pass on to the detail screen.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        affairClick(holder, td, position);
                    }
                });
                holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        affairLongClick(holder, td, position);
                        return true;
                    }
                });
            }
        }
    }

    LinearLayout ll_layout;


    /**
     * Applies the stored rule again so the top-bar buttons follow the new type.
     */
    private void setTopView() {
        showRule(rule);
    }

    /**
     * 清除以及选中的
     */
    private void refreshQuikData() {
        // Clears printChoose on the loaded rows and empties all four selection lists, then rebinds
        // both adapters. After that it resets the labels for the current mode and shows the bill
        // list only in modes other than 2 and 4.
        for (TransactionDataSimple transactionDataSimple : adapter.getDatas()) {
            transactionDataSimple.printChoose = false;
        }
        dataIds.clear();
        allBills.clear();
        allListBills.clear();
        bills.clear();

        adapter.notifyDataSetChanged();
        billAdapter.notifyDataSetChanged();

        if (type == 4) { //出库
            tv_clear.setText("清空事务");//出库type是4，清空事务
            tv_cancel.setText("生成(0)");//出库type是4，生成
        } else {
            tv_clear.setText("清空(0)");
        }

        if (type == 2 || type == 4) {//标签和出库type是4
            id_name.setVisibility(View.GONE);
        } else {
            id_name.setVisibility(View.VISIBLE);
        }
    }

    boolean first = false;

    /**
     * 隐藏按钮的，同时按钮有动画，尽量使用这个隐藏，不推荐直接设置visibility
     */
    private void dismiss() {
        // All four buttons are set GONE first, then their hide animations start. The main button's
        // rotation and the backdrop are reset last.
        button_print_s.setVisibility(View.GONE);
        button_public_s.setVisibility(View.GONE);
        button_tag_s.setVisibility(View.GONE);
        button_more_s.setVisibility(View.GONE);
        button_print_s.startAnimation(hideAnimation1);
        button_public_s.startAnimation(hideAnimation2);
        button_tag_s.startAnimation(hideAnimation0);
        button_more_s.startAnimation(hideAnimation3);
        button_public_m.setRotation(0);
        ll_layout.setVisibility(View.GONE);
    }

    /**
     * The mirror of dismiss(): the animations start, the buttons become visible, and the main
     * button turns to 315 degrees.
     */
    private void show() {
        button_print_s.startAnimation(showAnimation1);
        button_public_s.startAnimation(showAnimation2);
        button_tag_s.startAnimation(showAnimation0);
        button_more_s.startAnimation(showAnimation3);
        button_print_s.setVisibility(View.VISIBLE);
        button_public_s.setVisibility(View.VISIBLE);
        button_tag_s.setVisibility(View.VISIBLE);
        button_more_s.setVisibility(View.VISIBLE);
        button_public_m.setRotation(315);
        ll_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Handles a row tap according to type: opening the detail screen in mode 1, or toggling the
     * record's selection in the other modes.
     */
    private void affairClick(ViewHolder viewHolder, TransactionDataSimple td, int position) {
        if (!CommonUtil.isFastClick()) {
            return;
        }
        // In mode 1 the detail screen gets the bound position, so its result can replace this
        // exact row in onActivityResult.
        if (type == 1) {
            Intent intent = new Intent(getActivity(), TransactionSheetFormDetailActivity.class);
            intent.putExtra("EXTRA_DATA_ID", td.data_id);
            intent.putExtra("EXTRA_AFFAIR_ID", td.affair_id);
            intent.putExtra("EXTRA_AFFAIR_NAME", td.affair_name);
            intent.putExtra("EXTRA_POSITION", position);
            startActivityForResult(intent, REQUESET_TRANSACTION);
        } else if (type == 2) {//标签
            this.lactionPosition = position;
            id_drawerlayout.openDrawer(Gravity.RIGHT);
            id_drawerlayout.setVisibility(View.VISIBLE);
            if (td.printChoose == true) {
                td.printChoose = false;
                viewHolder.setImageResource(R.id.iv_choose, R.mipmap.icon_choose01_2x);
                dataIds.remove(td.data_id);
                tv_clear.setText("清空(" + dataIds.size() + ")");
            } else {
                viewHolder.setImageResource(R.id.iv_choose, R.mipmap.icon_choose02_2x);
                td.printChoose = true;
                dataIds.add(td.data_id);

                tv_clear.setText("清空(" + dataIds.size() + ")");
            }
        } else if (type == 3) {//开票
            // In mode 3 only records with a non-empty bills list can be selected. Each selected
            // record adds its bills list to allListBills, and getBills recomputes the bills that
            // all selected records share.
            StringBuilder stringBuilder;
            stringBuilder = new StringBuilder();
            this.lactionPosition = position;
            if (!ListUtils.isEmpty(td.bills)) {//该事务可以开票
                if (td.printChoose == true) {//点击反选
                    td.printChoose = false;
                    viewHolder.setImageResource(R.id.iv_choose, R.mipmap.icon_choose01_2x);
                    dataIds.remove(td.data_id);
                    tv_clear.setText("清空(" + dataIds.size() + ")");
                    billAdapter.refreshData(td.bills);
                    // remove(Object) drops the first list equal to td.bills; List equality
                    // compares elements, so an equal list from another record can be the one
                    // removed.
                    allListBills.remove(td.bills);
                    getBills();
                    billAdapter.refreshData(bills);
                } else {//第一个对勾点击，，，要加入到全部票据中
                    // Bills already issued for the record are listed in a toast, one
                    // "title：number" line each, but the record is still selected.
                    if (!ListUtils.isEmpty(td.invoicedBills)) {
                        for (BillListResponse.InvoicedBill invoicedBill : adapter.getDatas().get(position).invoicedBills) {
                            stringBuilder.append(invoicedBill.bill_title + "：" + invoicedBill.bill_order_number);
                            stringBuilder.append("\n");
                        }
                        toast(stringBuilder);
                    }
                    td.printChoose = true;
                    viewHolder.setImageResource(R.id.iv_choose, R.mipmap.icon_choose02_2x);

                    id_drawerlayout.setVisibility(View.VISIBLE);
                    id_drawerlayout.openDrawer(Gravity.RIGHT);
                    dataIds.add(td.data_id);
                    tv_clear.setText("清空(" + dataIds.size() + ")");

                    allListBills.add(td.bills);
                    getBills();
                    billAdapter.refreshData(bills);
                }
            } else {//如果没有
                //判断是否被开票了
                if (!ListUtils.isEmpty(td.invoicedBills)) {
                    // A record without bills cannot be selected. The toast lists its issued bills,
                    // or says that the record cannot be billed.
                    for (BillListResponse.InvoicedBill invoicedBill : adapter.getDatas().get(position).invoicedBills) {
                        stringBuilder.append(invoicedBill.bill_title + "：" + invoicedBill.bill_order_number);
                        stringBuilder.append("\n");
                    }
                    toast(stringBuilder);
                } else {
                    toast("该事务不可以开票");
                }
            }
        } else if (type == 4) {//4出库
            // In mode 4 only batch_inventory "1" toggles a selection, and the count appears on
            // tv_cancel. "0" and "2" each show a toast, and any other value does nothing.
            if ("1".equals(td.batch_inventory)) {
                id_drawerlayout.openDrawer(Gravity.RIGHT);
                id_drawerlayout.setVisibility(View.VISIBLE);
                if (td.printChoose == true) {
                    td.printChoose = false;
                    viewHolder.setImageResource(R.id.iv_choose, R.mipmap.icon_choose01_2x);
                    dataIds.remove(td.data_id);
                    tv_cancel.setText("生成(" + dataIds.size() + ")");//出库
                } else {
                    viewHolder.setImageResource(R.id.iv_choose, R.mipmap.icon_choose02_2x);
                    td.printChoose = true;
                    dataIds.add(td.data_id);
                    tv_cancel.setText("生成(" + dataIds.size() + ")");//出库
                }
            } else if ("0".equals(td.batch_inventory)) {
                toast("该事务不可以批量出库");
            } else if ("2".equals(td.batch_inventory)) {
                toast("该事务已经出库");
            }
        }
    }

    /**
     * 删除
     *
     * @param viewHolder
     * @param td
     * @param position
     */
    private void affairLongClick(ViewHolder viewHolder, TransactionDataSimple td, int position) {
        // Filler rows have no data_id and are ignored here. In mode 1 the row is tinted red and,
        // only for roleId "1" or "2", a non-cancelable dialog confirms the delete. Both dialog
        // buttons restore the white background. Confirming passes the position to the presenter so
        // that deleteSuccess can drop the row. In other modes a long press opens the detail screen
        // along with the selection flag.
        if (StringUtils.isEmpty(td.data_id)) {
            return;
        }
        if (type == 1) {
            viewHolder.itemView.findViewById(R.id.ll_trans).setBackgroundResource(R.drawable.shape_red);
            if ("1".equals(roleId) || "2".equals(roleId)) {
                //有权限
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
                builder.setTitle("注意").setMessage("您确定要删除该事务吗")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                viewHolder.itemView.findViewById(R.id.ll_trans).setBackgroundResource(cn.jiguang.imui.R.color.white);
                                presenter.getransactionDataBlock(td.data_id, position);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        viewHolder.itemView.findViewById(R.id.ll_trans).setBackgroundResource(cn.jiguang.imui.R.color.white);
                    }
                });
                android.support.v7.app.AlertDialog dialog = builder.create();
                dialog.setCancelable(false);
                dialog.show();
            }
        } else {
            Intent intent = new Intent(getActivity(), TransactionSheetFormDetailActivity.class);
            intent.putExtra("EXTRA_DATA_ID", td.data_id);
            intent.putExtra("EXTRA_AFFAIR_ID", td.affair_id);
            intent.putExtra("EXTRA_AFFAIR_NAME", td.affair_name);
            intent.putExtra("EXTRA_POSITION", position);
            intent.putExtra("EXTRA_PRINT_CHOOSE", td.printChoose);
            startActivityForResult(intent, REQUESET_TRANSACTION);
        }
    }

    /**
     * Holds the fragment's lock around the adapter's own synchronized clear.
     */
    private void clearDatas() {
        synchronized (this) {
            adapter.clearData();
        }
    }

    //重复点击 两次
    private String lastClickTime;

    /**
     * Throttles reloads by dropping the last two digits of the millisecond clock: a call made
     * while the clock reads 98765 stores "987", so any further call up to 98799 is dropped.
     * lastClickTime is also sent with the request.
     */
    public void refreshData() {
        String nowTime = System.currentTimeMillis() + "";
        String times = nowTime.substring(0, nowTime.length() - 2);
        if (times.equals(lastClickTime)) {
            return;
        }
        // Before any kinds are loaded there is no tab to read, so the kinds are loaded instead.
        // Rows then follow when showBarData adds the first tab and TabLayout selects it.
        if (ListUtils.isEmpty(transactionBars)) {
            initData();
            return;
        }
        // pageNo 0 tells showTransactionDataList to replace the list, while the request itself
        // asks for page 1. The id comes from the bar at the selected tab's index, and "0" belongs
        // to the catch-all bar added in showBarData.
        pageNo = 0;
        String affairId = "0";
        if (!ListUtils.isEmpty(transactionBars)) {
            affairId = transactionBars.get(tabLayout.getSelectedTabPosition()).affair_id;
        }
        lastClickTime = times;
        presenter.refreshTransactionDataList(1, affairId, columnsBeans, filterBean, lastClickTime);
    }

    public String columnsBeans = "";

    List<TransactionSheetForm.GroupsBean.ColumnsBean> columnsBeanList;

    public List<TransactionSheetForm.GroupsBean.ColumnsBean> listColumnsBeans;

    /**
     * Increments pageNo and then sends it. After a first page, showTransactionDataList has already
     * moved pageNo to 1, so the first load-more asks for page 2. Storing the full clock string
     * here means a refresh in the same 100 ms window is not dropped by refreshData's throttle.
     */
    private void loadMoreData() {
        lastClickTime = System.currentTimeMillis() + "";
        pageNo++;
        String affairId = transactionBars.get(tabLayout.getSelectedTabPosition()).affair_id;
        presenter.refreshTransactionDataList(pageNo, affairId, columnsBeans, filterBean, lastClickTime);
    }

    /**
     * Last rule given to showRule; setTopView reapplies it whenever the mode changes.
     */
    BaseRuleBean.Rule rule;

    /**
     * Loads the kinds for affair_category; showBarData turns them into tabs.
     */
    @Override
    protected void initData() {
        presenter.getTransactionBarList(affair_category);
    }

    @Override
    public int getLayout() {
        return R.layout.super_fragment_transaction;
    }

    ProgressDialog progressDialog;

    /**
     * Reuses a single dialog and keeps it non-cancelable, so the user cannot dismiss it while a
     * request runs.
     */
    @Override
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("正在加载..");
        }
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    /**
     * Index i matches tab i; element 0 is the catch-all bar with affair_id "0".
     */
    List<TransactionBar> transactionBars;

    /**
     * 选择事务类型后得到bars
     *
     * @param data
     */
    @Override
    public void showBarData(List<TransactionBar> data) {
        // Kinds that arrive after the user has left are dropped; the views are unbound by then.
        if (isDestory()) return;
        // Builds the bar list with a leading catch-all bar named "全部", followed by the given
        // kinds, and adds one tab per bar after removing the old tabs. The first addTab selects
        // tab 0 and fires onTabSelected, which loads that tab's rows.
        adapter.clearData();
        transactionBars = new ArrayList<>();
        TransactionBar bar = new TransactionBar();
        bar.affair_id = "0";
        bar.affair_name = "全部";
        transactionBars.add(bar);
        transactionBars.addAll(data);

        tabLayout.removeAllTabs();

        for (int i = 0; i < transactionBars.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(transactionBars.get(i).affair_name));
        }
    }

    /**
     * Shows the failure message; the single button only closes the dialog.
     */
    @Override
    public void showLoadBarFailed() {
        android.support.v7.app.AlertDialog alertDialog = new android.support.v7.app.AlertDialog.Builder(getActivity())
                .setMessage("事务加载失败，请重试")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();
        alertDialog.show();
    }

    /**
     * Taken from each record page; affairLongClick offers delete only when it is "1" or "2".
     */
    private String roleId;

    /**
     * Merges a page of records into the list: records whose ids are in dataIds are marked selected
     * again, so selections survive paging and reloads.
     */
    @Override
    public void showTransactionDataList(ArrayList<TransactionDataSimple> transactionData, String ROLE_ID, String ORDER_MONEY) {
        // As with the kinds, records that arrive after the user has left are dropped.
        if (isDestory()) return;
        for (TransactionDataSimple td : transactionData) {
            for (String dataId : dataIds) {
                if (dataId.equals(td.data_id)) {
                    td.printChoose = true;
                }
            }
        }
        roleId = ROLE_ID;
        // An empty first page clears the list, shows fl_no_data and schedules the filler. An empty
        // later page undoes the increment made by loadMoreData, so the same page number is asked
        // for next time; for example, pageNo goes from 3 back to 2.
        if (ListUtils.isEmpty(transactionData)) {
            if (pageNo == 0) {
                clearDatas();
                fl_no_data.setVisibility(View.VISIBLE);
                addEmptyDataHadndler();
            } else {
                ToastUtil.showToastTest("没有更多数据");
                pageNo--;
            }
        } else {
            // A non-empty first page replaces the list, scrolls to the top, schedules the filler,
            // and moves pageNo from 0 to 1, so the next load-more asks for page 2.
            if (pageNo == 0) {
                clearDatas();
                adapter.refreshData(transactionData);
                recyclerView.scrollToPosition(0);
                addEmptyDataHadndler();
                pageNo++;
            } else {
                adapter.addData(transactionData);
            }
        }
    }

    /**
     * A background thread waits 10 ms and then posts message 1 to mHadndler. The wait gives the
     * list time to bind the new rows before addEmptyData measures its children.
     */
    private void addEmptyDataHadndler() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(10);
                    mHadndler.sendEmptyMessage(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    FrameLayout fl_no_data;
    public TransactionDataAdapter adapter;
    RecyclerView recyclerView;
    TransactionFilterBean filterBean;
    SwipeRefreshLayout swipeRefreshLayout;
    TabLayout tabLayout;
    ImageView ivManager, iv_in;

    /**
     * Set when an employee row is tapped in mode 3, and read by billShowAlertView and
     * jumpBillExplain, including after the note screen returns.
     */
    BillListResponse.OpenBill openBill;

    int lactionPosition;

    /**
     * Number of the last page shown; 0 means the next result replaces the whole list.
     */
    int pageNo = 0;


    @Override
    public void showSwipeProgress() {
        fl_no_data.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideSwipeProgress() {
        if (isDestory()) return;
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showFavoriteList(ArrayList<TagFavoriteModel> list) {
        favoriteTagAdapter = new FavoriteTagAdapter(mActivity, list);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        id_lv.setLayoutManager(manager);
        id_lv.setAdapter(favoriteTagAdapter);
    }

    @Override
    public void showEmployee(ArrayList<EmployeeUsersBean> list) {
        if (type == 3) {
            if (list == null) {
                list = new ArrayList<>();
            }
            EmployeeUsersBean e = new EmployeeUsersBean();
            e.user_realname = "预览或直接开票";
            e.user_id = "-1";
            list.add(0, e);
            employeeAdapter = new EmployeeAdapter(mActivity, list);
            LinearLayoutManager manager = new LinearLayoutManager(mActivity);
            id_lv.setLayoutManager(manager);
            id_lv.setAdapter(employeeAdapter);
        } else {
            for (EmployeeUsersBean employeeUsersBean : list) {
                employeeUsersBean.checked = true;
            }
            reporterAdapter = new ReporterAdapter(mActivity, list);
            LinearLayoutManager manager = new LinearLayoutManager(mActivity);
            id_lv.setLayoutManager(manager);
            id_lv.setAdapter(reporterAdapter);
        }
    }

    @Override
    public void refresh() {
        if (type == 2 || type == 3 || type == 4) {
            refreshData();
        }
        refreshQuikData();
    }

    @Override
    public void deleteSuccess(int position) {
        if (position > 0) {
            adapter.getDatas().remove(position);
            adapter.notifyDataSetChanged();
            if (adapter.getDatas().size() > position) {
                recyclerView.scrollToPosition(position);
            }
            if (adapter.getDatas().size() < position + 5) {
                loadMoreData();
            }
        } else { //一定要刷新
            refreshData();
        }

    }

    PopupMenu popupMenu;
    Menu menu;
    TopBar topBar;

    /**
     * Inflates the more menu into the PopupMenu created by the caller. Returning false leaves the
     * click unconsumed after the action has run.
     */
    private void showMoreDialog() {
        popupMenu.getMenuInflater()
                .inflate(R.menu.menu_transaction_more, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.theFilter:
                        showFilterPage(true);
                        break;
                    case R.id.menuEditHistory:
                        recordView();
                        break;
                    case R.id.menuRecycle:
                        theRecycleBin();
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Stores the rule, then rebuilds the right top-bar buttons. In mode 1, having both the history
     * and recycle-bin rights gives a single more button with filter, history and recycle-bin
     * entries. The history right alone gives history and filter buttons, the recycle-bin right
     * alone gives trash and filter buttons, and neither gives only filter. Other modes get only
     * the filter button.
     */
    @Override
    public void showRule(BaseRuleBean.Rule rule) {
        this.rule = rule;
        // Only TransactionFragment hands in a top bar; the machine, product, customer and model
        // tabs that embed this list have their own add and filter buttons instead.
        if (topBar == null) {
            return;
        }
        if (type == 1) {
            if ("1".equals(rule.affair_all_modify_record_see)) { //修改记录权限
                if ("1".equals(rule.affair_recycle_bin)) {
                    topBar.resetRightBtns();
                    topBar.addRightBtn(R.mipmap.icon_more, R.id.topBtnMore, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            popupMenu = new PopupMenu(getContext(), topBar.findViewById(R.id.topBtnMore), Gravity.BOTTOM);
                            menu = popupMenu.getMenu();
                            showMoreDialog();
                            popupMenu.show();
                        }
                    });
                } else {
                    topBar.resetRightBtns();
                    topBar.addRightBtn(R.mipmap.icon_record_view, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            recordView();
                        }
                    });
                    topBar.addRightBtn(R.mipmap.iconfont_shaixuan, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showFilterPage(true);
                        }
                    });
                }
            } else {
                topBar.resetRightBtns();
                if ("1".equals(rule.affair_recycle_bin)) { //回收站权限
                    topBar.addRightBtn(R.mipmap.tiele_transaction_trash, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            theRecycleBin();
                        }
                    });
                    topBar.addRightBtn(R.mipmap.iconfont_shaixuan, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showFilterPage(true);
                        }
                    });
                } else {
                    topBar.resetRightBtns();
                    topBar.addRightBtn(R.mipmap.iconfont_shaixuan, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showFilterPage(true);
                        }
                    });
                }
            }
        } else {
            topBar.resetRightBtns();
            topBar.addRightBtn(R.mipmap.iconfont_shaixuan, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFilterPage(true);
                }
            });
        }
    }

    @Override
    public void jumpPreview(BillOrderResponse model) {
        if (model == null) {
            return;
        }
        if (StringUtil.isEmpty(model.jump_bill_preview) || StringUtil.isEmpty(model.preview_id)) {
            return;
        }
        String type = model.jump_bill_preview;
        if ("1".equals(type)) {
            Intent intent = new Intent(getActivity(), BillReportDetailActivity.class);
            intent.putExtra("orderId", model.preview_id);
            intent.putExtra("is_preview", 1);
            intent.putExtra("landscape", model.landscape);
            startActivityForResult(intent, REQUEST_ADD_TRANSACTION);
        } else if ("2".equals(type)) {
            // 票据列表
            Intent intent = new Intent(getActivity(), BillOrderListActivity.class);
            // An empty billId, together with preview_id, is what this list screen receives when
            // showing previewed bills.
            intent.putExtra("billId", "");
            intent.putExtra("recycle", 0);
            intent.putExtra("BillType", 2);
            intent.putExtra("preview_id", model.preview_id);
            intent.putExtra("title", "预览的票据");
            startActivityForResult(intent, REQUEST_ADD_TRANSACTION);
        }
    }

    /**
     * Sends the list's own filter ids and names so the add screen can fill them in.
     * columnsBeanList is copied into an ArrayList, which matches the Serializable overload of
     * putExtra.
     */
    public void addTransaction() {
        Intent intent = new Intent(getContext(), FavoriteTransactionActivity.class);
        intent.putExtra("isAddTransaction", true);
        intent.putExtra("EXTRA_TRANSACTION_CATEGORY", affair_category);
        intent.putExtra("product_id", filterBean.product_id);
        intent.putExtra("product_name", filterBean.itemName);
        intent.putExtra("machine_id", filterBean.machine_id);
        intent.putExtra("machine_name", filterBean.machine_name);
        intent.putExtra("collection_id", filterBean.collection_id);
        intent.putExtra("collection_name", filterBean.collection_name);
        intent.putExtra("object", filterBean.object);
        if (columnsBeanList != null) {
            intent.putExtra("columnsBeanList", new ArrayList<>(columnsBeanList));
        }
        startActivityForResult(intent, REQUEST_ADD_TRANSACTION);
    }

    public void theRecycleBin() {
        startActivityForResult(new Intent(getContext(), RecycleBinActivity.class), REQUEST_RECYCLE_BIN);
    }

    public static final String PUT_DATA_TYPE = "PUT_DATA_TYPE";
    public static final String PUT_DATA_CHOOSE = "PUT_DATA_CHOOSE";

    /**
     * Sends the current filter and, when any are set, the chosen columns under PUT_DATA_CHOOSE.
     * The page answers under RESULT_ORDER, whose branch in onActivityResult stores the new filter
     * and reloads.
     */
    public void showFilterPage(boolean isSuper) {
        Intent intent = new Intent(getContext(), OrderFormFilterActivity.class);
        intent.putExtra(PUT_DATA_TYPE, filterBean.screen_type);
        intent.putExtra("isSuper", isSuper);
        intent.putExtra("product_id", filterBean.product_id);
        intent.putExtra("product_name", filterBean.itemName);
        intent.putExtra("machine_id", filterBean.machine_id);
        intent.putExtra("machine_name", filterBean.machine_name);
        intent.putExtra("object", filterBean.object);
        intent.putExtra("customer_name", filterBean.customer_name);
        intent.putExtra("collection_id", filterBean.collection_id);
        intent.putExtra("collection_name", filterBean.collection_name);
        if (!ListUtils.isEmpty(listColumnsBeans)) {
            intent.putParcelableArrayListExtra(PUT_DATA_CHOOSE, new ArrayList<>(listColumnsBeans));
        }
        startActivityForResult(intent, RESULT_ORDER);
    }

    public void recordView() {
        startActivityForResult(new Intent(mActivity, AllEditHistoryActivity.class), REQUESET_RECORD);
    }

    /**
     * Joins the selected record ids, and the checked employee ids, into comma-separated strings.
     * For example, dataIds [a, b] with u1 and u3 checked gives "a,b" and "u1,u3", and a message
     * counting 2 records and 2 recipients. The confirmation cannot be dismissed from outside; its
     * only extra button is at position 0 and sends both strings to the presenter. reporterAdapter
     * must already have been built by showEmployee.
     */
    private void setInventory() {//出库，参数拼接
        data_ids = "";
        inventory_user_ids = "";
        if (ListUtils.isEmpty(dataIds)) {
            toast("请选择通知出库的事务");
            return;
        }
        for (String data_id : dataIds) {
            if (StringUtils.isEmpty(data_ids)) {
                data_ids = data_id;
            } else {
                data_ids = data_ids + "," + data_id;
            }
        }
        int number = 0;
        for (EmployeeUsersBean employeeUsersBean : reporterAdapter.getDatas()) {
            if (employeeUsersBean.checked) {
                number++;
                if (StringUtils.isEmpty(inventory_user_ids)) {
                    inventory_user_ids = employeeUsersBean.user_id;
                } else {
                    inventory_user_ids = inventory_user_ids + "," + employeeUsersBean.user_id;
                }
            }
        }

        String messege = "将会生成" + dataIds.size() + "个出库单并通知您选择的" + number + "个对象";
        AlertView alertView = new AlertView("提示", messege, "取消", null, new String[]{"确定"}, mActivity, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    presenter.setInventories(data_ids, inventory_user_ids);
                }
            }
        });
        alertView.setCancelable(false);
        alertView.show();
    }


    /**
     * Lists the favorite tags in the drawer. Tapping one applies it to every selected record at
     * once.
     */
    public class FavoriteTagAdapter extends CommonAdapter<TagFavoriteModel> {

        public FavoriteTagAdapter(Context context, List<TagFavoriteModel> datas) {
            super(context, R.layout.item_tag_grid, datas);
        }

        @Override
        public void refreshData(List<TagFavoriteModel> datas) {
            this.mDatas = datas;
        }

        @Override
        protected void convert(ViewHolder holder, TagFavoriteModel tagFavoriteModel, int position) {
            holder.setVisible(R.id.deliver, true);
            holder.setVisible(R.id.ivCheck, tagFavoriteModel.check);
            holder.setOnClickListener(R.id.ll_relativeLayout, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!CommonUtil.isFastClick()) {
                        return;
                    }
                    String data_id = null;

                    if (ListUtils.isEmpty(dataIds)) {
                        Toast.makeText(mActivity, "至少选择一个事务才能设置标签", Toast.LENGTH_SHORT).show();
                    } else {
                        for (String td : dataIds) {
                            if (StringUtils.isEmpty(data_id)) {
                                data_id = td;
                            } else {
                                data_id = data_id + "," + td;
                            }
                        }
                        //最后调用上一层增加标签
                        presenter.addTags(data_id, tagFavoriteModel.tag_id);
                    }
                }
            });
            if (!StringUtils.isEmpty(tagFavoriteModel.tag_id)) {
                ImageLoader.getInstance().displayImage(tagFavoriteModel.tagImageListUrl, (ImageView) holder.getView(R.id.ivTagLogo), ImageOptionsUtils.company);
                holder.setText(R.id.tvTagName, tagFavoriteModel.tag_title);
            } else {
                holder.setImageResource(R.id.ivTagLogo, R.mipmap.icon_add_tag_2);
                holder.setText(R.id.tvTagName, "添加");
            }
        }
    }

    /**
     * Builds the note line "title：explain" when a note was entered, using the bill's explain text
     * as the title if it has one. For the pseudo employee "-1", buttons 0, 1 and 2 send the
     * preview flag "1", "2" or "0", and button 3 does nothing. For a real employee, buttons 0 and
     * 1 send the print flag "1" or "", and button 2 does nothing.
     */
    private void billShowAlertView(final String explain) {


        String billExplain = "";
        String title = "备注说明";
        if (!StringUtils.isEmpty(explain)) {
            if (!StringUtil.isEmpty(openBill.bill.bill_set_explain_text)) {//有备注说明
                title = openBill.bill.bill_set_explain_text;
            }
            billExplain = title + "：" + explain;
        }

        switch (openBill.printer_user.getUser_id()) {
            case "-1":
                AlertView alertView = new AlertView("提示", "您要将<" + dataIds.size() + "个>事务生成<" + openBill.bill.bill_title + ">票据吗？\n" + billExplain, null, null, new String[]{"预览不跳转", "预览并跳转", "开票不打印", "取消"}, mActivity, AlertView.Style.Alert,
                        new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (!CommonUtil.isFastClick()) {
                                    return;
                                }
                                if (position <= 2) {
                                    String data = position == 0 ? "1" : position == 1 ? "2" : "0";
                                    presenter.billQuickPrint("", explain, openBill.data_ids, openBill.printer_user.getUser_id(), openBill.bill.bill_id, data);
                                }
                            }
                        });
                alertView.setCancelable(false).show();
                break;
            default:
                AlertView alertView1 = new AlertView("提示", "您要将<" + dataIds.size() + "个>事务通知<" + openBill.printer_user.user_realname + ">开具<" + openBill.bill.bill_title + ">的票据吗？\n" + billExplain, null, null, new String[]{"开票并打印", "开票不打印", "取消"}, mActivity, AlertView.Style.Alert,
                        new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (!CommonUtil.isFastClick()) {
                                    return;
                                }
                                if (position <= 1) {
                                    presenter.billQuickPrint(position == 0 ? "1" : "", explain, openBill.data_ids, openBill.printer_user.getUser_id(), openBill.bill.bill_id, "0");
                                }
                            }
                        });
                alertView1.setCancelable(false).show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_MANAGE_BAR:
                if (data == null) {
                    return;
                }
                // showBarData rebuilds the tabs, and selecting the first tab reloads the rows.
                showBarData(data.<TransactionBar>getParcelableArrayListExtra("EXTRA_SELECTED"));
                break;
            case REQUEST_ADD_TRANSACTION:
                refreshData();
                break;
            case REQUEST_FILTER:
                if (data != null) {
                    filterBean = (TransactionFilterBean) data.getParcelableExtra("EXTRA_FILTER");
                    refreshData();
                }
                break;
            case REQUEST_RECYCLE_BIN:
                presenter.getTransactionBarList(affair_category);
                break;
            case RESULT_ORDER:
                if (data == null) {
                    return;
                }
                // The filter page returns the column filter both as a string for the request and
                // as a list, which showFilterPage sends back the next time the page opens.
                columnsBeans = data.getStringExtra("EXTRA_ORDER_DATA");
                listColumnsBeans = data.getParcelableArrayListExtra("EXTRA_ORDER_LIST");
                filterBean.screen_operation = data.getStringExtra("EXTRA_SCREEN_OPERATION");
                refreshData();
                break;
            case REQUESET_TRANSACTION: {
                if (data == null) {
                    return;
                }
                if (data.getBooleanExtra("isGoOut", false)) {
                    refreshData();
                    return;
                }
                TransactionDataSimple selectTags = (TransactionDataSimple) data.getParcelableExtra("selectTags");
                int position = data.getIntExtra("EXTRA_POSITION", -1);
                if (selectTags == null) {
                    return;
                }
                // Puts the returned record back at its position and rebinds only that row.
                adapter.getDatas().set(position, selectTags);
                adapter.notifyItemChanged(position);
                break;
            }
            case REQUESET_BILL_EXPLAIN: {
                // The note text may be missing, in which case an empty string is passed and
                // billShowAlertView adds no note line.
                String result = data.getStringExtra("EXTRA_RESULT");
                billShowAlertView(StringUtils.isEmpty(result) ? "" : result);
                break;
            }
            default:
                refreshData();
                break;
        }
    }

    /**
     * Lists the employees to notify in mode 4. A tap flips checked and swaps the icon directly,
     * without rebinding the list.
     */
    class ReporterAdapter extends CommonAdapter<EmployeeUsersBean> {

        public ReporterAdapter(Context context, ArrayList<EmployeeUsersBean> datas) {
            super(context, R.layout.item_tag_grid, datas);
        }

        @Override
        protected void convert(ViewHolder holder, EmployeeUsersBean employeeUsersBean, final int position) {
            holder.setVisible(R.id.deliver, true);
            holder.setVisible(R.id.ivCheck, true);

            if (employeeUsersBean.checked) {
                holder.setImageResource(R.id.ivCheck, R.mipmap.check_box_checked);
            } else {
                holder.setImageResource(R.id.ivCheck, R.mipmap.check_box_normal);
            }

            if (!StringUtils.isEmpty(employeeUsersBean.getUser_id())) {
                ImageLoader.getInstance().displayImage(employeeUsersBean.avatarImageListUrl, (ImageView) holder.getView(R.id.ivTagLogo), ImageOptionsUtils.company);
                holder.setText(R.id.tvTagName, employeeUsersBean.user_realname);
            }
            holder.setOnClickListener(R.id.ll_relativeLayout, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (employeeUsersBean.checked) {
                        employeeUsersBean.checked = false;
                        holder.setImageResource(R.id.ivCheck, R.mipmap.check_box_normal);
                    } else {
                        employeeUsersBean.checked = true;
                        holder.setImageResource(R.id.ivCheck, R.mipmap.check_box_checked);
                    }
                }
            });
        }
    }

    /**
     * Lists the employees that can issue a bill in mode 3. A tap starts billing the selected
     * records through this employee.
     */
    class EmployeeAdapter extends CommonAdapter<EmployeeUsersBean> {

        public EmployeeAdapter(Context context, ArrayList<EmployeeUsersBean> datas) {
            super(context, R.layout.item_tag_grid, datas);
        }

        @Override
        protected void convert(ViewHolder holder, EmployeeUsersBean employeeUsersBean, final int position) {
            holder.setVisible(R.id.deliver, true);
            if (!StringUtils.isEmpty(employeeUsersBean.getUser_id())) {
                if ("-1".equals(employeeUsersBean.getUser_id())) {
                    holder.setImageResource(R.id.ivTagLogo, R.mipmap.bill_preview);
                } else {
                    ImageLoader.getInstance().displayImage(employeeUsersBean.avatarImageListUrl, (ImageView) holder.getView(R.id.ivTagLogo), ImageOptionsUtils.company);
                }
                holder.setText(R.id.tvTagName, employeeUsersBean.user_realname);
            }
            holder.setOnClickListener(R.id.ll_relativeLayout, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!CommonUtil.isFastClick()) {
                        return;
                    }
                    // If several bills have select set, the last one wins.
                    BillListResponse.Bill tagActive = null;
                    for (BillListResponse.Bill model : billAdapter.getDatas()) {
                        if (model.select == true) {
                            tagActive = model;
                        }
                    }

                    // Billing needs at least one selected record and a selected bill with an id. A
                    // bill whose bill_set_explain is "1" first asks for a note through
                    // jumpBillExplain, and the answer returns under REQUESET_BILL_EXPLAIN; any
                    // other bill goes straight to the confirmation.
                    if (ListUtils.isEmpty(dataIds)) {
                        //提醒选择事务
                        Toast.makeText(mActivity, "至少选择一个事务才能开票", Toast.LENGTH_SHORT).show();
                    } else if (tagActive == null || StringUtils.isEmpty(tagActive.bill_id)) {
                        //至少选择一个票据
                        Toast.makeText(mActivity, "至少选择一个票据才能开票", Toast.LENGTH_SHORT).show();
                    } else {
                        String data_id = null;
                        for (String td : dataIds) {
                            if (StringUtils.isEmpty(data_id)) {
                                data_id = td;
                            } else {
                                data_id = data_id + "," + td;
                            }
                        }
                        openBill = null;
                        // The joined ids, the bill and the employee are kept together so they are
                        // still available after the note screen returns.
                        openBill = new BillListResponse.OpenBill(data_id, tagActive, employeeUsersBean);
                        if ("1".equals(tagActive.bill_set_explain)) {
                            Log.e("openBill", "bill_set_explain_text: " + tagActive.bill_set_explain_text);
                            jumpBillExplain();
                        } else {
                            billShowAlertView("");
                        }
                    }
                }
            });
        }
    }

    private void jumpBillExplain() {
        String title = StringUtil.isEmpty(openBill.bill.bill_set_explain_text) ? "备注说明" : openBill.bill.bill_set_explain_text;
        Intent intent;
        if ("备注说明".equals(title)) {
            intent = new Intent(mActivity, HistoryInputExplainActivity.class);
        } else {
            intent = new Intent(mActivity, HistoryInputActivity.class);
        }
        intent.putExtra("EXTRA_TITLE", title);
        intent.putExtra("EXTRA_IS_DES", "备注说明".equals(title));
        intent.putExtra("EXTRA_COLUMN_NAME", openBill.bill.bill_id + "@" + "bill_explain");
        intent.putExtra("EXTRA_VALUE", "");
        startActivityForResult(intent, REQUESET_BILL_EXPLAIN);
    }


    /**
     * Lists the bills shared by the selected records, highlighting the selected one;
     * EmployeeAdapter later reads that selection.
     */
    public class BillAdapter extends CommonAdapter<BillListResponse.Bill> {

        public BillAdapter(Context context, List<BillListResponse.Bill> datas) {
            super(context, R.layout.item_bill_name, datas);
        }

        @Override
        public void clearData() {
            mDatas.clear();
            notifyDataSetChanged();
        }

        @Override
        protected void convert(ViewHolder holder, final BillListResponse.Bill tagActive, int position) {
            final TextView tvBillName = holder.getView(R.id.tvBillName);
            tvBillName.setText(tagActive.bill_title);

            boolean anySelected = false;
            for (BillListResponse.Bill model : bills) {
                if (model.select == true) {
                    anySelected = true;
                }
            }
            if (!anySelected) {
                if (ListUtils.isEmpty(bills)) {
                    return;
                }
                bills.get(0).select = true;
            }

            if (billAdapter.getDatas().size() > 1) {
                if (tagActive.select) {
                    tvBillName.setBackgroundColor(getResources().getColor(R.color.yellowback1));
                    tvBillName.setTextColor(getResources().getColor(cn.jiguang.imui.R.color.white));
                } else {
                    tvBillName.setBackgroundColor(getResources().getColor(R.color.white12));
                    tvBillName.setTextColor(getResources().getColor(R.color.yellowback));
                }
                tvBillName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (tagActive.select == false) {
                            for (BillListResponse.Bill model : mDatas) {
                                model.select = false;
                            }
                            tagActive.select = true;
                            tvBillName.setBackgroundColor(getResources().getColor(R.color.yellowback1));
                            tvBillName.setTextColor(getResources().getColor(cn.jiguang.imui.R.color.white));
                        }
                        notifyDataSetChanged();
                    }
                });
            } else {
                for (BillListResponse.Bill model : allBills) {
                    model.select = false;
                }
                tvBillName.setBackgroundColor(getResources().getColor(R.color.yellowback1));
                tvBillName.setTextColor(getResources().getColor(cn.jiguang.imui.R.color.white));
                tagActive.select = true;
            }
        }
    }


    /**
     * bills holds the shared bills, allBills holds every bill met so far without duplicate
     * bill_id, allListBills holds one bills list per selected record in mode 3, and dataIds holds
     * the selected record ids in selection order.
     */
    List<BillListResponse.Bill> bills = new ArrayList<>();
    List<BillListResponse.Bill> allBills = new ArrayList<>();
    List<List<BillListResponse.Bill>> allListBills = new ArrayList<>();//生成所有的List
    List<String> dataIds = new ArrayList<>();

    /**
     * 最上层多个list变单个，单个清除选中
     */
    public void getBills() {
        //先将allListBills中所有的bill存入到allBills中
        for (List<BillListResponse.Bill> bs : allListBills) {
            // First merges every bill from allListBills into allBills, skipping bill_ids already
            // present.
            for (BillListResponse.Bill bill : bs) {
                if (ListUtils.isEmpty(allBills)) {
                    allBills.add(bill);
                } else {
                    boolean isNew = true;
                    for (BillListResponse.Bill b1 : allBills) {
                        if (b1.bill_id.equals(bill.bill_id)) {
                            isNew = false;
                        }
                    }
                    if (isNew) {
                        allBills.add(bill);
                    }
                }
            }
        }

        //先设置为true
        for (BillListResponse.Bill bill : allBills) {
            // Each bill is then marked as shared only if its bill_id appears in every list of
            // allListBills, and bills keeps just those. For example, records with bills {X, Y} and
            // {Y, Z} give allBills [X, Y, Z] and bills [Y].
            bill.isPublic = true;
        }
        //判断allBills总的每一条bill_id，是否在所有的allListBills中存在，不存在的设置为false
        for (BillListResponse.Bill aB : allBills) {
            boolean inEveryList = true;
            for (List<BillListResponse.Bill> bs : allListBills) {
                boolean inThisList = false;
                for (BillListResponse.Bill bill : bs) {
                    if (aB.bill_id.equals(bill.bill_id)) {
                        inThisList = true;
                    }
                }
                if (!inThisList) {
                    inEveryList = false;
                }
            }
            aB.isPublic = inEveryList;
        }

        bills.clear();
        //筛选出isPublic为true的
        for (BillListResponse.Bill bill : allBills) {
            if (bill.isPublic) {
                bills.add(bill);
            }
        }
    }

    /**
     * Built by setInventory and read by its confirmation handler.
     */
    String data_ids = ""; //通知多事务出库
    String inventory_user_ids = ""; //通知多事务出库

    @Override
    public void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Takes effect only when called before initView, which reads loadLt once.
     */
    public void loadingLayout() {
        loadLt = 1;
    }
}
