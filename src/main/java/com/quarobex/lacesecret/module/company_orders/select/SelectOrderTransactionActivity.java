/*
 * Shows a paged, pull-to-refresh list of transaction records in one of three entry modes and, in
 * selection mode, submits the ticked records to the presenter to attach them to an order. In the
 * two tab modes the presenter first returns the transaction bars; these become tabs, with a
 * made-up first tab prepended, so tab position i always matches list index i. A list request
 * always goes through refreshData or loadMoreData, and the presenter answers through
 * showTransactionDataList, which replaces or appends rows depending on pageNo. The isChoose flag
 * is shared by the activity and the row adapter: the floating button menu switches it, and the
 * item clicks and convert read it. Screens launched from here report back through
 * onActivityResult, which reloads the list, rebuilds the tabs or finishes with RESULT_OK.
 */
package com.quarobex.lacesecret.module.company_orders.select;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.TransactionBar;
import com.quarobex.lacesecret.module.bean.TransactionDataSimple;
import com.quarobex.lacesecret.module.bean.TransactionFilterBean;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.company_orders.filter.OrderFormFilterActivity;
import com.quarobex.lacesecret.module.transaction.use.bar.TransactionBarManagerActivity;
import com.quarobex.lacesecret.module.transaction.use.favorite_transaction.FavoriteTransactionActivity;
import com.quarobex.lacesecret.module.transaction.use.filter.TransactionFilterActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.detail.TransactionSheetFormDetailActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.TransactionSheetFormEditActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.utils.LoadMoreRecycleViewUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;
import com.quavivio.library.widget.NoScrollListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Serves as the view for SelectOrderTransactionListPresenter, which calls back showBarData,
 * showTransactionDataList, showFailed, finished and the progress methods.
 */
public class SelectOrderTransactionActivity extends QuavivioBaseActivity<SelectOrderTransactionListView, SelectOrderTransactionListPresenter> implements SelectOrderTransactionListView {

    TopBar topBar;
    TextView tv_complete;
    ImageView ivManager;
    TabLayout tabLayout;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    public static final String COMPLETE_BACK = "COMPLETE_BACK";

    /**
     * Tab model that stays null until showBarData runs. Index 0 is always the made-up bar with
     * affair_id "0", so the tab at position i is transactionBars.get(i).
     */
    List<TransactionBar> transactionBars;
    /**
     * Kept non-null by initVariable, because the filter button reads product_id and itemName from
     * it without a null check.
     */
    TransactionFilterBean filterBean;
    ProgressDialog progressDialog;
    TransactionDataAdapter adapter;
    /**
     * Column choices returned by the order filter screen. They are sent back to that screen on the
     * next open, so its earlier choices can be shown again.
     */
    List<TransactionSheetForm.GroupsBean.ColumnsBean> listColumnsBeans;

    /**
     * Request codes tell onActivityResult which launched screen is returning, so each value must
     * stay distinct.
     */
    private static final int REQUEST_MANAGE_BAR = 16;
    private static final int REQUEST_ADD_TRANSACTION = 17;
    private static final int REQUEST_FILTER = 18;
    private static final int REQUEST_RECYCLE_BIN = 19;
    private static final int RESULT_ORDER = 20;
    private static final int ADD_TRANCTION = 21;
    private static final int REQUESET_TRANSACTION = 22;
    private static final String PUT_DATA_CHOOSE = "PUT_DATA_CHOOSE";
    public static final String PUT_DATA_TYPE = "PUT_DATA_TYPE";
    private int chooseInt = 0;
    /**
     * affair_id starts as the intent extra. Once bars are loaded, refreshData overwrites it with
     * the selected tab's bar id.
     */
    String affair_id, affair_name;
    /**
     * A null or empty order number means no order exists yet. In that case the add menu lists
     * every bar and submitting calls addDocumentary.
     */
    String documentary_number;
    /**
     * Set in initData to "0" only in the from-order-step mode and to "1" otherwise. It is passed
     * unchanged with every list request.
     */
    String documentary_add;
    /**
     * One-based page index. refreshData resets it to 1, loadMoreData pre-increments it, and
     * showTransactionDataList steps it back after an empty page.
     */
    int pageNo;
    /**
     * Earlier tick states that are copied by data_id onto each freshly loaded page.
     */
    List<TransactionDataSimple> chooseData = new ArrayList<>();
    /**
     * Chooses where the add button leads, which branch initData takes, which presenter call the
     * complete button makes and what an add result does.
     */
    boolean fromOrderStep;
    /**
     * Ordering or filter string from the order filter screen. It stays "" until that screen
     * returns, and it is sent with every list request.
     */
    String columnsBeans = "";

    @Override
    public SelectOrderTransactionListPresenter initPresenter() {
        return new SelectOrderTransactionListPresenter();
    }

    @Override
    protected void initVariable() {
        // getStringExtra yields null for a missing key, and the boolean defaults to false, which
        // selects the non-order-step paths.
        affair_id = getIntent().getStringExtra("affair_id");
        documentary_number = getIntent().getStringExtra("documentary_number");
        affair_name = getIntent().getStringExtra("affair_name");
        fromOrderStep = getIntent().getBooleanExtra("fromOrderStep", false);
        if (filterBean == null) {
            filterBean = new TransactionFilterBean();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_activity_order_transaction;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The add button opens one of three screens depending on fromOrderStep and on whether an
        // order number was passed in.
        topBar.addRightBtn(R.mipmap.icon_add_white, new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Returns early when the base class's isDoubleClick reports this view, so a quick
                // second tap opens nothing.
                if (isDoubleClick(v)) {
                    return;
                }

                // From an order step, this opens the favourite transaction screen with category 6.
                // Its RESULT_OK comes back as REQUEST_ADD_TRANSACTION and finishes this activity.
                if (fromOrderStep) {
                    Intent intent = new Intent(mInstance, FavoriteTransactionActivity.class);
                    intent.putExtra("documentary_number", documentary_number);
                    intent.putExtra("EXTRA_TRANSACTION_CATEGORY", 6);
                    startActivityForResult(intent, REQUEST_ADD_TRANSACTION);
                } else {
                    // Without an order number, the action sheet lists every bar except the made-up
                    // one at index 0, so sheet position p is transactionBars.get(p + 1). Example:
                    // bars [all, A, B] give items [A, B], and tapping B at position 1 opens bar 2.
                    if (StringUtils.isEmpty(documentary_number)) {
                        // Bars are not loaded yet, so there is nothing to offer.
                        if (transactionBars == null || transactionBars.size() < 1) {
                            return;
                        }
                        final String[] items = new String[transactionBars.size() - 1];
                        for (int i = 0; i < transactionBars.size(); i++) {
                            if (i != 0) {
                                items[i - 1] = transactionBars.get(i).affair_name;
                            }
                        }
                        new AlertView(null, null, "取消", null, items, mInstance, AlertView.Style.ActionSheet, new com.bigkoo.alertview.OnItemClickListener() {
                            public void onItemClick(Object o, int position) {
                                // Only a non-negative position, meaning an item row, opens the
                                // edit screen.
                                if (position > -1) {
                                    Intent intent = new Intent(mInstance, TransactionSheetFormEditActivity.class);
                                    intent.putExtra("EXTRA_AFFAIR_ID", transactionBars.get(position + 1).affair_id);
                                    intent.putExtra("isFromOrder", true);
                                    intent.putExtra("EXTRA_AFFAIR_NAME", transactionBars.get(position + 1).affair_name);
                                    // An ADD_TRANCTION result always finishes this activity with
                                    // RESULT_OK.
                                    startActivityForResult(intent, ADD_TRANCTION);
                                }
                            }
                        }).show();
                    } else {
                        // With an order number, only the current affair is offered. The number is
                        // passed along so the new record is created for that order.
                        final String[] items = new String[]{affair_name};
                        new AlertView(null, null, "取消", null, items, mInstance, AlertView.Style.ActionSheet, new com.bigkoo.alertview.OnItemClickListener() {
                            public void onItemClick(Object o, int position) {
                                if (position > -1) {
                                    Intent intent = new Intent(mInstance, TransactionSheetFormEditActivity.class);
                                    intent.putExtra("EXTRA_AFFAIR_ID", affair_id);
                                    intent.putExtra("isFromOrder", true);
                                    intent.putExtra("documentary_number", documentary_number);
                                    intent.putExtra("EXTRA_AFFAIR_NAME", affair_name);
                                    startActivityForResult(intent, ADD_TRANCTION);
                                }
                            }
                        }).show();
                    }
                }
            }
        });
        // Opens the order filter screen with type "10", the current product and any earlier column
        // choices. The result arrives as RESULT_ORDER.
        topBar.addRightBtn(R.mipmap.iconfont_shaixuan, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mInstance, OrderFormFilterActivity.class);
                intent.putExtra(PUT_DATA_TYPE, "10");
                intent.putExtra("product_id", filterBean.product_id);
                intent.putExtra("product_name", filterBean.itemName);
                // Adds the earlier column choices only when some exist.
                if (!ListUtils.isEmpty(listColumnsBeans)) {
                    intent.putParcelableArrayListExtra(PUT_DATA_CHOOSE, new ArrayList<>(listColumnsBeans));
                }
                startActivityForResult(intent, RESULT_ORDER);
            }
        });
        // Opens the bar manager with category 6. The chosen bars return under EXTRA_SELECTED and
        // rebuild the tabs.
        ivManager.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(mInstance, TransactionBarManagerActivity.class);
                intent.putExtra("EXTRA_AFFAIR_CATEGORY", 6);
                startActivityForResult(intent, REQUEST_MANAGE_BAR);
            }
        });
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Selecting a tab clears the rows and reloads page 1 for the bar at that position.
        // showBarData's addTab with selection on the first tab also lands here, which is how the
        // tab modes load their first list.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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

        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        // Pull-to-refresh always restarts from page 1.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        // The helper is built around recyclerView and is not stored. Its onLoadMore callback asks
        // for the next page.
        new LoadMoreRecycleViewUtils(recyclerView) {
            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        };

        // Starts from a mutable empty list, so clearData and addData can run before the first page
        // arrives.
        adapter = new TransactionDataAdapter(mInstance, new ArrayList<TransactionDataSimple>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (isDoubleClick(view)) {
                    return;
                }
                // In selection mode a tap flips the row's tick. The image's tag, "choose" or
                // "dontChoose", mirrors is_choose as set in convert, and the complete label is
                // recounted with getSize.
                if (isChoose) {
                    final ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.tvMachineM);
                    if (imageView.getTag().equals("choose")) {
                        imageView.setTag("dontChoose");
                        imageView.setImageResource(R.mipmap.icon_choose01_2x);
                        adapter.getItem(position).is_choose = false;
                        tv_complete.setText("完成(" + getSize() + ")");
                    } else {
                        imageView.setTag("choose");
                        imageView.setImageResource(R.mipmap.icon_choose02_2x);
                        adapter.getItem(position).is_choose = true;
                        tv_complete.setText("完成(" + getSize() + ")");
                    }
                } else {
                    // In browse mode a tap opens the record's detail screen, and an OK return
                    // reloads the list.
                    Intent intent = new Intent(mInstance, TransactionSheetFormDetailActivity.class);
                    intent.putExtra("EXTRA_DATA_ID", adapter.getDatas().get(position).data_id);
                    intent.putExtra("EXTRA_AFFAIR_ID", adapter.getDatas().get(position).affair_id);
                    intent.putExtra("EXTRA_AFFAIR_NAME", adapter.getDatas().get(position).affair_name);
                    startActivityForResult(intent, REQUESET_TRANSACTION);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Collects the ticked rows from every loaded page, or shows a toast and stops when none
        // are ticked. The presenter later reports through finished or showFailed, and both close
        // this activity.
        tv_complete.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                ArrayList<TransactionDataSimple> list = new ArrayList<TransactionDataSimple>();
                for (TransactionDataSimple data : adapter.getDatas()) {
                    if (data.is_choose) {

                        list.add(data);
                    }
                }

                if (ListUtils.isEmpty(list)) {
                    toast(" 请选择要添加的事务");
                    return;
                }

                Iterator<TransactionDataSimple> iterator = list.iterator();
                showProgress();
                // From an order step this calls addSlaveJoin. With no order number it calls
                // addDocumentary. Otherwise it calls addDocumentarySlave for the existing order.
                if (fromOrderStep) {
                    presenter.addSlaveJoin(iterator, documentary_number);
                } else {
                    if (StringUtils.isEmpty(documentary_number)) {
                        presenter.addDocumentary(iterator);
                    } else {
                        presenter.addDocumentarySlave(iterator, documentary_number);
                    }
                }
            }
        });
        initButton();
    }

    /**
     * Counts ticked rows across all loaded data. Example: 3 ticked out of 10 loaded makes the
     * label "完成(3)".
     */
    private int getSize() {
        int chosenCount = 0;
        for (TransactionDataSimple data : adapter.getDatas()) {
            if (data.is_choose) {
                chosenCount++;
            }
        }
        return chosenCount;
    }

    /**
     * Clears the rows, resets to page 1 and, when bars exist, takes affair_id from the selected
     * tab. Without bars the intent's affair_id is kept.
     */
    public void refreshData() {
        adapter.clearData();
        pageNo = 1;
        if (!ListUtils.isEmpty(transactionBars)) {
            affair_id = transactionBars.get(tabLayout.getSelectedTabPosition()).affair_id;
        }
        presenter.refreshTransactionDataList(affair_id, pageNo, columnsBeans, documentary_add, documentary_number);
    }

    /**
     * The page is incremented before the request, so the request asks for the next page. An empty
     * reply undoes the increment.
     */
    private void loadMoreData() {
        presenter.refreshTransactionDataList(affair_id, ++pageNo, columnsBeans, documentary_add, documentary_number);
    }

    /**
     * An order number plus fromOrderStep shows the tabs and the manager button and loads
     * category-6 bars with documentary_add "0". An order number alone hides the tabs and loads the
     * list at once. No order number loads category-5 bars. In both bar modes the list loads when
     * showBarData selects the first tab.
     */
    @Override
    protected void initData() {
        if (!StringUtils.isEmpty(documentary_number)) {
            if (fromOrderStep) {
                tabLayout.setVisibility(View.VISIBLE);
                ivManager.setVisibility(View.VISIBLE);
                documentary_add = "0";
                presenter.getTransactionBarList(6);
            } else {
                documentary_add = "1";
                tabLayout.setVisibility(View.GONE);
                refreshData();
            }
        } else {
            documentary_add = "1";
            tabLayout.setVisibility(View.VISIBLE);
            presenter.getTransactionBarList(5);
        }
    }


    /**
     * as1 and as2 bring in the two secondary buttons, and ah1 and ah2 take them away.
     */
    AnimationSet as1;
    AnimationSet as2;
    AnimationSet ah1;
    AnimationSet ah2;
    /**
     * true means selection mode, with tick icons and the complete button. false means browse mode,
     * where taps open the detail screen. Row clicks and convert both read it.
     */
    boolean isChoose = true;
    Button button_public_m;
    Button button_print_s;
    Button button_public_s;

    /**
     * Builds the menu animations, starts the secondary buttons hidden and wires three buttons. The
     * main button toggles the menu, button_print_s switches to browse mode and button_public_s
     * switches to selection mode. Both switches call notifyDataSetChanged so convert redraws the
     * tick icons.
     */
    private void initButton() {

        as1 = new AnimationSet(true);
        as2 = new AnimationSet(true);

        // The show sets spin three full turns (1080 degrees) about the view centre over 500 ms.
        // ABSOLUTE offsets are pixels, so button_print_s slides in from 90 px right and
        // button_public_s from 90 px below.
        RotateAnimation ra1 = new RotateAnimation(0, 1080, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);


        RotateAnimation ra2 = new RotateAnimation(0, 1080, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        as1.addAnimation(ra1);
        as2.addAnimation(ra2);
        TranslateAnimation ta21 = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 70,
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 70,
                TranslateAnimation.ABSOLUTE, 0);
        TranslateAnimation ta11 = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 90,
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0);
        TranslateAnimation ta12 = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 90,
                TranslateAnimation.ABSOLUTE, 0
        );
        as1.addAnimation(ta11);
        as2.addAnimation(ta12);
        as1.setDuration(500);
        as2.setDuration(500);
        ah1 = new AnimationSet(true);
        ah2 = new AnimationSet(true);
        // The hide sets spin three turns the other way. button_print_s moves 120 px right and
        // button_public_s 120 px down.
        RotateAnimation ra11 = new RotateAnimation(0, -1080, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);


        RotateAnimation ra12 = new RotateAnimation(0, -1080, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        ah1.addAnimation(ra11);
        ah2.addAnimation(ra12);
        TranslateAnimation ta22 = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 90,
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 90);
        TranslateAnimation ta23 = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 120,
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0);
        TranslateAnimation ta24 = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 120
        );
        ah1.addAnimation(ta23);
        ah2.addAnimation(ta24);
        ah1.setDuration(500);
        ah2.setDuration(500);


        // Starting hidden means the first tap on the main button takes the show branch.
        button_print_s.setVisibility(View.GONE);
        button_public_s.setVisibility(View.GONE);
        button_public_m.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The visibility of button_print_s alone is taken as the open or closed state of
                // the menu.
                if (button_print_s.getVisibility() == View.GONE) {
                    show();
                } else {
                    dismiss();
                }
            }
        });

        button_print_s.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismiss();
                isChoose = false;
                tv_complete.setVisibility(View.GONE);
                // The main button's background changes to show which mode is now active.
                button_public_m.setBackground(getResources().getDrawable(R.mipmap.icon_order_look));
                adapter.notifyDataSetChanged();
            }
        });
        button_public_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dismiss();
                isChoose = true;

                button_public_m.setBackground(getResources().getDrawable(R.mipmap.icon_order_choose));
                tv_complete.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Hides both secondary buttons, plays the hide animations and turns the main button back to 0
     * degrees. show() turns it to 315.
     */
    private void dismiss() {
        button_print_s.setVisibility(View.GONE);
        button_public_s.setVisibility(View.GONE);
        button_print_s.startAnimation(ah1);
        button_public_s.startAnimation(ah2);
        button_public_m.setRotation(0);
    }

    /**
     * Starts the show animations, makes both buttons visible and rotates the main button to 315
     * degrees.
     */
    private void show() {
        button_print_s.startAnimation(as1);
        button_public_s.startAnimation(as2);
        button_print_s.setVisibility(View.VISIBLE);
        button_public_s.setVisibility(View.VISIBLE);
        button_public_m.setRotation(315);
    }

    /**
     * Row adapter whose replace, append and clear methods drive paging. A replace adopts the
     * caller's list itself, so a later append adds into that same list.
     */
    class TransactionDataAdapter extends CommonAdapter<TransactionDataSimple> {

        public TransactionDataAdapter(Context context, List<TransactionDataSimple> datas) {
            super(context, R.layout.item_transaction_order_affair, datas);
        }

        @Override
        public void addData(List<TransactionDataSimple> datas) {
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }

        @Override
        public void refreshData(List<TransactionDataSimple> datas) {
            mDatas = datas;
            notifyDataSetChanged();
        }

        @Override
        public void clearData() {
            mDatas.clear();
            notifyDataSetChanged();
        }

        /**
         * Binds one row: the title, a one-based index badge (position 0 shows "1"), the tick icon
         * according to isChoose and is_choose, the body lines, the sign chips, the tag chips, the
         * author and the time.
         */
        @Override
        protected void convert(final ViewHolder holder, final TransactionDataSimple transactionDataSimple, final int position) {
            //设置标题和图标
            TextView titleTx = holder.getView(R.id.tvTransactionName);
            titleTx.setText(transactionDataSimple.affair_name);
            final ImageView imageView = holder.getView(R.id.tvMachineM);
            holder.setBackgroundRes(R.id.tvTransactionNameIcon, R.mipmap.order_doing);
            holder.setText(R.id.tvTransactionNameIcon, (position + 1) + "");
            // The tag set here is what the click handlers read to decide which way to flip the
            // tick.
            if (isChoose) {
                imageView.setVisibility(View.VISIBLE);
                if (transactionDataSimple.is_choose) {
                    imageView.setTag("choose");
                    imageView.setImageResource(R.mipmap.icon_choose02_2x);
                } else {
                    imageView.setTag("dontChoose");
                    imageView.setImageResource(R.mipmap.icon_choose01_2x);
                }
            } else {
                imageView.setVisibility(View.GONE);
            }
            final NoScrollListView listView = holder.getView(R.id.noScrollListView);
            // When there are body lines, tapping one toggles the same tick or opens the same
            // detail screen as tapping the row. It uses the row position captured at bind time.
            if (ListUtils.isEmpty(transactionDataSimple.body)) {
                listView.setVisibility(View.GONE);
            } else {
                listView.setVisibility(View.VISIBLE);
                listView.setAdapter(new TransactionBodyAdapter(mContext, transactionDataSimple.body));
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int bodyPosition, long id) {
                        if (isDoubleClick(view)) {
                            return;
                        }
                        if (isChoose) {
                            if (imageView.getTag().equals("choose")) {
                                imageView.setTag("dontChoose");
                                imageView.setImageResource(R.mipmap.icon_choose01_2x);
                                transactionDataSimple.is_choose = false;
                                tv_complete.setText("完成(" + getSize() + ")");
                            } else {
                                imageView.setTag("choose");
                                imageView.setImageResource(R.mipmap.icon_choose02_2x);
                                transactionDataSimple.is_choose = true;
                                tv_complete.setText("完成(" + getSize() + ")");
                            }
                        } else {
                            Intent intent = new Intent(mInstance, TransactionSheetFormDetailActivity.class);
                            intent.putExtra("EXTRA_DATA_ID", adapter.getDatas().get(position).data_id);
                            intent.putExtra("EXTRA_AFFAIR_ID", adapter.getDatas().get(position).affair_id);
                            intent.putExtra("EXTRA_AFFAIR_NAME", adapter.getDatas().get(position).affair_name);
                            startActivityForResult(intent, REQUESET_TRANSACTION);
                        }
                    }
                });
            }

            // The dip6 dimension, converted to pixels, pads both chip strips.
            int padding = (int) getResources().getDimension(R.dimen.dip6);
            RecyclerView signRecyclerView = holder.getView(R.id.signRecyclerView);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);

            signRecyclerView.setLayoutManager(manager);
            signRecyclerView.setPadding(0, padding, 0, 0);
            // The sign strip is hidden when a record has no signs.
            if (ListUtils.isEmpty(transactionDataSimple.sign)) {
                signRecyclerView.setVisibility(View.GONE);
            } else {
                signRecyclerView.setVisibility(View.VISIBLE);
                signRecyclerView.setAdapter(new SignAdapter(mContext, transactionDataSimple.sign));
            }

            RecyclerView lableRecyclerView = holder.getView(R.id.tagRecyclerView);
            LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
            manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
            lableRecyclerView.setLayoutManager(manager1);
            lableRecyclerView.setPadding(padding, padding, 0, padding);
            // The tag strip is likewise hidden when a record has no tags.
            if (ListUtils.isEmpty(transactionDataSimple.tags)) {
                lableRecyclerView.setVisibility(View.GONE);
            } else {
                lableRecyclerView.setVisibility(View.INVISIBLE);
                lableRecyclerView.setVisibility(View.VISIBLE);
                lableRecyclerView.setAdapter(new LableAdapter(mContext, transactionDataSimple.tags));
            }

            holder.setText(R.id.tvInputUserName, "填写人：" + transactionDataSimple.user_name);
            holder.setText(R.id.tvInputTime, transactionDataSimple.utime);

        }
    }

    /**
     * Each sign chip gets its text colour and background fill from colour strings.
     * Color.parseColor throws IllegalArgumentException for strings it cannot parse, and the cast
     * requires the chip background to be a GradientDrawable.
     */
    class SignAdapter extends CommonAdapter<TransactionDataSimple.Sign> {

        public SignAdapter(Context context, List<TransactionDataSimple.Sign> datas) {
            super(context, R.layout.item_transaction_data_sign, datas);
        }

        @Override
        protected void convert(ViewHolder holder, TransactionDataSimple.Sign sign, int position) {
            int textColor = Color.parseColor(sign.getFont_color());
            int backColor = Color.parseColor(sign.getBackground());

            TextView textView = holder.getView(R.id.tvUserName);
            textView.setText(sign.getText());

            textView.setTextColor(textColor);
            GradientDrawable drawable = (GradientDrawable) textView.getBackground();
            drawable.setColor(backColor);
        }
    }

    /**
     * Tag chips load their image through the Universal Image Loader with the round-user display
     * options, beside the tag title.
     */
    class LableAdapter extends CommonAdapter<TransactionDataSimple.TagsBean> {

        public LableAdapter(Context context, List<TransactionDataSimple.TagsBean> datas) {
            super(context, R.layout.item_transaction_data_lable, datas);
        }

        @Override
        protected void convert(ViewHolder holder, TransactionDataSimple.TagsBean tagsBean, int position) {
            ImageView userIcon = holder.getView(R.id.tvUserIcon);
            ImageLoader.getInstance().displayImage(tagsBean.tagImageListUrl, userIcon, ImageOptionsUtils.roundUser);

            holder.setText(R.id.tvUserName, tagsBean.tag_title);
        }
    }

    /**
     * Uses the AbsListView adapter because the body lines sit in a NoScrollListView rather than a
     * RecyclerView.
     */
    class TransactionBodyAdapter extends com.zhy.adapter.abslistview.CommonAdapter<String> {

        public TransactionBodyAdapter(Context context, List<String> datas) {
            super(context, R.layout.item_transaction_data_item, datas);
        }

        @Override
        protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, String body, int position) {
            holder.setText(R.id.tvBody, body);
        }
    }

    /**
     * Creates the dialog on first use and reuses it after that.
     */
    @Override
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mInstance);
            progressDialog.setMessage("正在加载..");
        }
        progressDialog.show();
    }

    /**
     * Returns RESULT_OK with no data to the caller.
     */
    @Override
    public void finished() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Prepends the made-up bar with affair_id "0" before the server bars, then rebuilds the tabs
     * with the first one selected. Example: server bars [A, B] give tabs [全部, A, B].
     */
    @Override
    public void showBarData(List<TransactionBar> transactionBars) {
        //清空原来的数据
        adapter.clearData();
        this.transactionBars = new ArrayList<>();
        TransactionBar transactionBar = new TransactionBar();
        transactionBar.affair_id = "0";
        transactionBar.affair_name = "全部";
        this.transactionBars.add(transactionBar);
        this.transactionBars.addAll(transactionBars);
        tabLayout.removeAllTabs();
        for (int i = 0; i < this.transactionBars.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(this.transactionBars.get(i).affair_name), i == 0);
        }
    }

    @Override
    public void showLoadBarFailed() {
        AlertDialog alertDialog = new AlertDialog.Builder(mInstance)
                .setMessage("事务加载失败，请重试")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();
        alertDialog.show();
    }

    /**
     * Copies tick states from chooseData onto matching data_ids in the incoming page only. Then
     * page 1 replaces the rows and later pages append.
     */
    @Override
    public void showTransactionDataList(ArrayList<TransactionDataSimple> transactionDataSimples) {
        List<TransactionDataSimple> data = new ArrayList<>();
        for (TransactionDataSimple simple : transactionDataSimples) {
            data.add(simple);
        }

        if (!ListUtils.isEmpty(chooseData)) {
            //改变数据的显示是否选中(先只考虑当前页数据)
            for (TransactionDataSimple simple : transactionDataSimples) {
                for (TransactionDataSimple chooseSimple : chooseData) {
                    if (simple.data_id.equals(chooseSimple.data_id)) {
                        simple.is_choose = chooseSimple.is_choose;
                    }
                }
            }
        }
        // An empty page 1 clears the rows. An empty later page steps pageNo back, so the next
        // load-more asks for the same page again. Example: page 3 comes back empty, pageNo returns
        // to 2, and the next scroll requests 3.
        if (ListUtils.isEmpty(transactionDataSimples)) {
            if (pageNo == 1) {
                adapter.clearData();
            } else {
                pageNo = pageNo - 1;
                ToastUtil.showToastTest("没有更多数据");
            }
        } else {
            if (pageNo == 1) {
                adapter.refreshData(transactionDataSimples);
            } else {
                adapter.addData(transactionDataSimples);
            }
        }

    }

    @Override
    public void showSwipeProgress() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideSwipeProgress() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Dismisses the progress dialog, if one was ever created, when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideProgress();
    }

    /**
     * A partial result still returns RESULT_OK, with a "message" extra. Example: 2 added and error
     * "x" give "成功添加2个,失败原因：x".
     */
    @Override
    public void showFailed(int successCount, String errMsg) {
        String message = "成功添加" + successCount + "个,失败原因：" + errMsg;
        Intent intent = new Intent();
        intent.putExtra("message", message);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Opens the transaction filter screen with the current filterBean. The edited bean returns as
     * REQUEST_FILTER and replaces it.
     */
    public void showFilterPage() {
        Intent intent = new Intent(mInstance, TransactionFilterActivity.class);
        intent.putExtra("EXTRA_FILTER", filterBean);
        startActivityForResult(intent, REQUEST_FILTER);
    }

    /**
     * Any result other than RESULT_OK is ignored. Otherwise each request code reloads the list,
     * rebuilds the tabs (which reloads through tab selection) or finishes with RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_ADD_TRANSACTION:
                if (fromOrderStep) {
                    finished();
                } else {
                    refreshData();
                }
                break;
            case REQUEST_MANAGE_BAR:
                ArrayList<TransactionBar> bars = data.getParcelableArrayListExtra("EXTRA_SELECTED");
                showBarData(bars);
                break;
            case REQUEST_FILTER:
                filterBean = data.getParcelableExtra("EXTRA_FILTER");
                refreshData();
                break;
            case RESULT_ORDER:
                // Stores both forms of the filter output: the string is sent with list requests,
                // and the list is sent back to the filter screen next time.
                columnsBeans = data.getStringExtra("EXTRA_ORDER_DATA");
                listColumnsBeans = data.getParcelableArrayListExtra("EXTRA_ORDER_LIST");
                refreshData();
                break;
            case ADD_TRANCTION:
                finished();
                break;
            case REQUESET_TRANSACTION:
                refreshData();
                break;
        }

    }
}
