/*
 * Displays one sub-order's progress: a right-hand drawer lists the order's steps, and the main
 * list shows the transactions recorded under the selected step, loaded a page at a time through
 * StepListPresenter. The sub-order number comes from the launching intent. initData asks the
 * presenter for page 1, and the presenter answers through showOrderDataList (order header, step
 * list, end/restart state) and showSortValue (the transaction rows for that page). The shared
 * fields step_id and pageNo decide which step and page every reload requests, and refreshDatas
 * resets to page 1 before each reload. Adding, editing or removing a transaction and changing the
 * order state all lead to such a reload, and successful saves set RESULT_OK for the caller.
 */
package com.quarobex.lacesecret.module.company_orders.step;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aitsuki.swipe.SwipeItemLayout;
import com.bigkoo.alertview.AlertView;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.OrderDateBean;
import com.quarobex.lacesecret.module.bean.StepBean;
import com.quarobex.lacesecret.module.bean.TransactionDataSimple;
import com.quarobex.lacesecret.module.company_orders.count.CountActivity;
import com.quarobex.lacesecret.module.company_orders.select.SelectOrderTransactionActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.detail.TransactionSheetFormDetailActivity;
import com.quarobex.lacesecret.utils.CommonUtil;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.utils.LoadMoreRecycleViewUtils;
import com.quarobex.lacesecret.views.MyDrawerLayout;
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

import butterknife.BindView;

/**
 * 子订单页面
 */

public class StepActivity extends QuavivioBaseActivity<StepListView, StepListPresenter> implements StepListView {

    public static final String EXTRA_FROM_OR_TO_AFFAIR = "EXTRA_FROM_OR_TO_AFFAIR";
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. Only TO_ADD
     * and REQUEST_TRANSACTION_EDIT are handled there, so a result from the statistics screen is
     * ignored.
     */
    private static final int REQUEST_COUNT = 17;//统计
    private static final int TO_ADD = 18;//添加
    private static final int REQUEST_TRANSACTION_EDIT = 19;

    @BindView(R.id.topBar)
    TopBar topBar;//顶部栏

    @BindView(R.id.recyclerView) //事务列表
            RecyclerView recyclerView;

    @BindView(R.id.stepRecyclerView)//步骤列表
            RecyclerView stepRecyclerView;


    @BindView(R.id.id_drawerlayout)
    MyDrawerLayout id_drawerlayout;

    @BindView(R.id.iv_in)
    ImageView iv_in;

    @BindView(R.id.iv_out)
    ImageView iv_out;

    @BindView(R.id.tvNoDocumentary)
    ImageView tvNoDocumentary;

    @BindView(R.id.tvAll)
    LinearLayout tvAll;

    @BindView(R.id.tv_count)
    TextView tv_count;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.tv_end)
    TextView tv_end;

    private StepAdapter stepAdapter;//步骤列表适配器

    /**
     * Step whose transactions are listed. While it is null or empty, showOrderDataList picks the
     * first step. StepAdapter also reads it to highlight the selected row.
     */
    String step_id;//步骤Id
    private ArrayList<StepBean> stepList;//步骤列表

    /**
     * Latest header returned by the presenter. tv_end and every transaction row read its
     * documentary_state, and it stays null until the first showOrderDataList callback.
     */
    private OrderDateBean orderDateBean;//数据
    /**
     * Page last requested. showSortValue reads it to decide between replacing the rows (page 1)
     * and appending to them.
     */
    int pageNo;//页数
    private String documentary_number = "";//子订单Id
    private String main_documentary_number;//主订单Id

    private TransactionDataAdapter adapter;
    ArrayList<OrderDateBean.SortDocumentaryBean> sortDocumentaryBeans;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_step;
    }

    @Override
    public StepListPresenter initPresenter() {
        return new StepListPresenter();
    }

    @Override
    protected void initVariable() {
        super.initVariable();


        // When documentary_number is absent from the intent, initData and refreshDatas skip the
        // request and the list stays empty.
        documentary_number = getIntent().getStringExtra("documentary_number");
        main_documentary_number = getIntent().getStringExtra("main_documentary_number");

    }

    /**
     * Swaps the content area for the placeholder image. TransactionDataAdapter.refreshData is its
     * only caller.
     */
    private void nothingView(boolean isNothing) {
        if (isNothing) {
            tvAll.setVisibility(View.GONE);
            tvNoDocumentary.setVisibility(View.VISIBLE);
        } else {
            tvAll.setVisibility(View.VISIBLE);
            tvNoDocumentary.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // iv_out, the button that reopens the drawer, starts hidden because the drawer starts
        // open.
        iv_out.setVisibility(View.GONE);


        // The drawer starts open so the step list is seen first. While it is closed, the whole
        // drawer layout is hidden and unclickable so touches reach the transaction list beneath
        // it, and iv_out is then the only way to bring it back.
        id_drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        id_drawerlayout.openDrawer(Gravity.RIGHT); //打开右边的抽屉
        id_drawerlayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                iv_out.setVisibility(View.GONE);
            }

            // Hiding the layout after it closes keeps it from catching touches. Because of this,
            // iv_out's listener has to restore visibility and clickability before it reopens the
            // drawer.
            @Override
            public void onDrawerClosed(View drawerView) {
                id_drawerlayout.setClickable(false);
                id_drawerlayout.setVisibility(View.GONE);

                iv_out.setVisibility(View.VISIBLE);
                iv_out.setClickable(true);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });


        topBar.addRightBtn(R.mipmap.icon_add_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the transaction picker for this sub-order. Its TO_ADD result triggers a
                // reload from the first step.
                if (isDoubleClick(topBar)) return;
                Intent intent = new Intent(mInstance, SelectOrderTransactionActivity.class);
                intent.putExtra("documentary_number", documentary_number);
                intent.putExtra("fromOrderStep", true);
                startActivityForResult(intent, TO_ADD);
            }
        });
        //设置顶部栏 右侧图标按钮


        stepRecyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        stepAdapter = new StepAdapter(mInstance, new ArrayList<StepBean>());
        stepRecyclerView.setAdapter(stepAdapter);

        //步骤列表的layoutManager和adapter

        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        adapter = new TransactionDataAdapter(mInstance, new ArrayList<OrderDateBean.DocumentaryBean>());
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                if (!CommonUtil.isFastClick()) return;

                // The detail screen gets the row's data id, affair id, affair name and this
                // sub-order number. A RESULT_OK coming back reloads the list from page 1.
                Intent intent = new Intent(mInstance, TransactionSheetFormDetailActivity.class);
                intent.putExtra("EXTRA_FROM_STEP", true);
                intent.putExtra("EXTRA_DATA_ID", adapter.getItem(position).data_id);
                intent.putExtra("EXTRA_AFFAIR_ID", adapter.getItem(position).affair_id);
                intent.putExtra("EXTRA_AFFAIR_NAME", adapter.getItem(position).affair_name);
                intent.putExtra("step_documentary_number", documentary_number);
                startActivityForResult(intent, REQUEST_TRANSACTION_EDIT);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, final int position) {
                // Removal is offered only when the presenter's documentary_modular_remove flag is
                // "1". Without it, the long press is still reported as handled by returning true.
                if ("1".equals(presenter.documentary_modular_remove)) {
                    new AlertDialog.Builder(mInstance)
                            .setTitle("注意")
                            .setMessage("您确定从子订单移除该事务吗？（如事务是销售订单或采购订单，子订单将被移除）")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The position captured at long-press time is used to look up
                                    // the row's data_id when the user confirms.
                                    presenter.removeAffair(documentary_number, adapter.getItem(position).data_id);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).show();
                }

                return true;
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshDatas();
            }
        });
        recyclerView.setAdapter(adapter);

        topBar.setText("订单进度");


        // Each scroll to the end requests the next page for the current step. pageNo is
        // incremented before the call, so showSortValue sees a value above 1 and appends.
        new LoadMoreRecycleViewUtils(recyclerView) {
            @Override
            public void onLoadMore() {
                presenter.refreshOrderStepList(++pageNo, documentary_number, step_id);
            }

        };
        iv_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                id_drawerlayout.closeDrawer(Gravity.RIGHT);
            }
        });

        iv_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Visibility and clickability are restored before opening, undoing what
                // onDrawerClosed did.
                id_drawerlayout.setVisibility(View.VISIBLE);
                id_drawerlayout.setClickable(true);
                id_drawerlayout.openDrawer(Gravity.RIGHT); //打开右边的抽屉
            }
        });
        tv_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDoubleClick(recyclerView)) return;
                // Ending or restarting needs the documentary_modular_control flag to be "1". The
                // dialog depends on orderDateBean.documentary_state: "0" offers ending, which
                // sends state "1", and any other state offers restarting, which sends "2".
                // orderDateBean is set only by showOrderDataList.
                if ("1".equals(presenter.documentary_modular_control)) {
                    if (orderDateBean.documentary_state.equals("0")) {
                        new AlertView("提示", "请问要结束该子订单吗？", "取消", null, new String[]{"结束"}
                                , mInstance, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position == 0) {
                                    presenter.changeSlaveState(orderDateBean.documentary_number, "1");
                                }
                            }
                        }).setCancelable(true).show();

                    } else {
                        new AlertView("提示", "请问要重启该子订单吗？", "取消", null, new String[]{"重启"}
                                , mInstance, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position == 0) {
                                    presenter.changeSlaveState(orderDateBean.documentary_number, "2");
                                }
                            }
                        }).setCancelable(true).show();
                    }

                } else {
                    toast("您无此权限");
                }

            }
        });


        tv_count.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (isDoubleClick(recyclerView)) return;
                // The statistics screen opens only when the documentary_modular_statistics flag is
                // "1"; otherwise a no-permission toast is shown.
                if ("1".equals(presenter.documentary_modular_statistics)) {
                    Intent intent = new Intent(mInstance, CountActivity.class);
                    intent.putExtra("documentary_number", documentary_number);
                    intent.putExtra("isSon", true);

                    startActivityForResult(intent, REQUEST_COUNT);
                } else {
                    toast("您无此权限");
                }
            }
        });


    }

    /**
     * Clears the shown rows at once, then requests page 1 for the current step_id. pageNo has to
     * be reset before the request because showSortValue reads it when the answer arrives.
     * Pull-to-refresh, step taps, changeOk and returned results all call this method.
     */
    public void refreshDatas() {
        adapter.clearData();
        pageNo = 1;
        if (documentary_number != null)
            presenter.refreshOrderStepList(pageNo, documentary_number, step_id);
    }

    @Override
    protected void initData() {
        // step_id is still null here, so the first request carries no step. showOrderDataList then
        // picks the first step for later reloads.
        pageNo = 1;
        if (documentary_number != null)
            presenter.refreshOrderStepList(pageNo, documentary_number, step_id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TO_ADD:
                    // Clearing step_id before the reload lets showOrderDataList pick the first
                    // step again once the data returns.
                    step_id = "";
                    refreshDatas();
                    if (null != data) {
                        // An optional message from the picker is shown in a dialog. A missing or
                        // empty message shows nothing.
                        String message = data.getStringExtra("message");
                        if (StringUtils.isEmpty(message)) {
                        } else {
                            new AlertDialog.Builder(mInstance)
                                    .setTitle("提示").setMessage(message)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                        }
                                    }).setCancelable(true).show();
                        }
                    }
                    break;
                // After the detail screen returns OK, the list is reloaded from the first page
                // for the selected step.
                case REQUEST_TRANSACTION_EDIT:
                    refreshDatas();
                    break;
            }
        } else return;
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
    public void showOrderDataList(OrderDateBean orderDataDateBean) {
        orderDateBean = orderDataDateBean;
        // The step list and the default selection change only when the response has steps. An
        // empty step list leaves the earlier steps and step_id in place.
        if (!ListUtils.isEmpty(orderDateBean.stepList)) {
            stepList = orderDateBean.stepList;
            // Only an unset step_id is replaced with the first step, so a step the user tapped is
            // kept across later reloads.
            if (StringUtils.isEmpty(step_id)) {
                step_id = stepList.get(0).getStep_id();
            }

            stepAdapter.refreshData(stepList);
        }

        // The button label follows the same rule as its click handler: "0" means the order can be
        // ended, and any other state means it can be restarted.
        if (orderDateBean.documentary_state.equals("0")) {
            tv_end.setText("结束订单");

        } else {
            tv_end.setText("重启订单");
        }

    }

    @Override
    public void saveAfter() {
        // Marks the result OK so the launching screen can see that this sub-order changed. Unlike
        // finished, it keeps the activity open.
        setResult(RESULT_OK);
    }

    @Override
    public void saveEnd() {
        // Same as saveAfter: the result is marked OK and the screen stays open.
        setResult(RESULT_OK);
    }


    @Override
    public void showSortValue(ArrayList<OrderDateBean.DocumentaryBean> sortDocumentaryList) {
        // Page 1 replaces the rows, or clears them when the list is empty. A later page appends,
        // and an empty later page only shows a toast. Example: after two scroll loads pageNo is 3,
        // so ten returned rows are added after those already shown.
        if (pageNo == 1) {
            if (ListUtils.isEmpty(sortDocumentaryList)) {
                adapter.clearData();
            } else {
                adapter.refreshData(sortDocumentaryList);
            }
        } else if (ListUtils.isEmpty(sortDocumentaryList)) {
            toast("没有更多数据");
        } else {
            adapter.addData(sortDocumentaryList);
        }
    }

    @Override
    public void changeOk() {
        // After a state change or a removal, the list is reloaded from page 1 for the current
        // step.
        refreshDatas();
    }

    @Override
    public void finished() {
        // Sets RESULT_OK before closing, so the caller sees the change even though this screen is
        // gone.
        setResult(RESULT_OK);
        finish();
    }
    //==========================Adapter==========================


    class TransactionDataAdapter extends CommonAdapter<OrderDateBean.DocumentaryBean> {


        public TransactionDataAdapter(Context context, ArrayList<OrderDateBean.DocumentaryBean> datas) {
            super(context, R.layout.item_order_step_affair, datas);


        }

        /**
         * Appends a further page to the rows already shown and leaves the placeholder state as it
         * is.
         */
        public void addData(ArrayList<OrderDateBean.DocumentaryBean> datas) {
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }

        /**
         * Points the adapter at the caller's list object itself, without copying it. This is the
         * only adapter method that switches between the content and the placeholder.
         */
        public void refreshData(ArrayList<OrderDateBean.DocumentaryBean> datas) {
            if (ListUtils.isEmpty(datas)){
                nothingView(true);
            }else{
                nothingView(false);
            }
            this.mDatas = datas;
            notifyDataSetChanged();
        }

        @Override
        public void clearData() {
            mDatas.clear();
            notifyDataSetChanged();
        }

        @Override
        protected void convert(ViewHolder holder, final OrderDateBean.DocumentaryBean documentaryBean, final int position) {


            // 禁用侧滑
            ((SwipeItemLayout) holder.getConvertView()).setSwipeEnable(false);
            // 事务名称
            holder.setText(R.id.tvTransactionName, documentaryBean.affair_name);
            // Numbering continues across appended pages because it uses the adapter position. For
            // example, the 21st row shows 21.
            holder.setText(R.id.tvTransactionNameIcon, (position + 1) + "");
            // 标题
            final NoScrollListView noScrollListView = holder.getView(R.id.noScrollListView);
            // Each binding gets a new body adapter. When there are no body lines, the list is
            // hidden so a recycled view shows no stale lines.
            if (ListUtils.isEmpty(documentaryBean.body)) {
                noScrollListView.setVisibility(View.GONE);
            } else {
                noScrollListView.setVisibility(View.VISIBLE);
                noScrollListView.setAdapter(new TransactionBodyAdapter(mContext, documentaryBean.body));
            }

            // 标签
            RecyclerView tagRecyclerView = holder.getView(R.id.tagRecyclerView);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            tagRecyclerView.setLayoutManager(linearLayoutManager);

            // 标题和标签离边距距离相同
            int paddingSize = (int) getResources().getDimension(R.dimen.dip6);
            // The same dip6 padding on the left, top and bottom lines the tags up with the title.
            // Right padding is zero.
            tagRecyclerView.setPadding(paddingSize, paddingSize, 0, paddingSize);

            // 标签
            if (ListUtils.isEmpty(documentaryBean.tags)) tagRecyclerView.setVisibility(View.GONE);
            else {
                tagRecyclerView.setVisibility(View.INVISIBLE);
                tagRecyclerView.setVisibility(View.VISIBLE);
                tagRecyclerView.setAdapter(new LableAdapter(mContext, documentaryBean.tags));
            }
            // 签字
            RecyclerView signRecyclerView = holder.getView(R.id.signRecyclerView);
            signRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            if (ListUtils.isEmpty(documentaryBean.sign)) signRecyclerView.setVisibility(View.GONE);
            else {
                signRecyclerView.setVisibility(View.VISIBLE);
                signRecyclerView.setAdapter(new SignAdapter(mContext, documentaryBean.sign));
            }
            // 填写人和时间
            holder.setText(R.id.tvInputUserName, "填写人：" + documentaryBean.user_name);
            holder.setText(R.id.tvInputTime, documentaryBean.affair_time);
            // Row colour and badge follow the order's documentary_state: "0" gives blue with the
            // in-progress badge, and any other state gives yellow with the completed badge.
            // tvMachineM is hidden in both cases.
            if ("0".equals(orderDateBean.documentary_state)) {
                holder.setTextColorRes(R.id.tvTransactionName, R.color.standardBlue);
                holder.setBackgroundRes(R.id.tvTransactionNameIcon, R.mipmap.order_doing);
                holder.setVisible(R.id.tvMachineM, false);
            } else {
                holder.setTextColorRes(R.id.tvTransactionName, R.color.yellow_fd);
                holder.setVisible(R.id.tvMachineM, false);
                holder.setBackgroundRes(R.id.tvTransactionNameIcon, R.mipmap.order_complete);

            }
            // Taps and long presses on the body lines repeat the row's open-detail and remove
            // actions. They use the bound documentaryBean instead of looking up a position.
            noScrollListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    if (!CommonUtil.isFastClick()) return;

                    Intent intent = new Intent(mInstance, TransactionSheetFormDetailActivity.class);
                    intent.putExtra("EXTRA_FROM_STEP", true);
                    intent.putExtra("EXTRA_DATA_ID", documentaryBean.data_id);
                    intent.putExtra("EXTRA_AFFAIR_ID", documentaryBean.affair_id);
                    intent.putExtra("EXTRA_AFFAIR_NAME", documentaryBean.affair_name);
                    intent.putExtra("step_documentary_number", documentary_number);
                    startActivityForResult(intent, REQUEST_TRANSACTION_EDIT);
                }

            });

            noScrollListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    if ("1".equals(presenter.documentary_modular_remove)) {
                        new AlertDialog.Builder(mInstance)
                                .setTitle("注意")
                                .setMessage("您确定从子订单移除该事务吗？（如事务是销售订单或采购订单，子订单将被移除）")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        presenter.removeAffair(documentary_number, documentaryBean.data_id);
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).show();
                    }
                    return true;
                }
            });

        }


    }


    /**
     * Plain list adapter that shows each body string on its own line.
     */
    class TransactionBodyAdapter extends com.zhy.adapter.abslistview.CommonAdapter<String> {

        public TransactionBodyAdapter(Context context, List<String> datas) {
            super(context, R.layout.item_transaction_data_item, datas);
        }

        @Override
        protected void convert(final com.zhy.adapter.abslistview.ViewHolder holder, final String s, final int position) {

            holder.setText(R.id.tvBody, s);

        }
    }

    class LableAdapter extends CommonAdapter<TransactionDataSimple.TagsBean> {

        public LableAdapter(Context context, List<TransactionDataSimple.TagsBean> datas) {
            super(context, R.layout.item_transaction_data_lable, datas);
        }

        @Override
        protected void convert(final ViewHolder holder, final TransactionDataSimple.TagsBean s, final int position) {
            ImageView imageView = holder.getView(R.id.tvUserIcon);
            // Each tag shows its image beside its title. Universal Image Loader loads the image in
            // the background using the round user display options.
            ImageLoader.getInstance().displayImage(s.tagImageListUrl, imageView, ImageOptionsUtils.roundUser);
            holder.setText(R.id.tvUserName, s.tag_title);
        }

    }


    class SignAdapter extends CommonAdapter<TransactionDataSimple.Sign> {

        public SignAdapter(Context context, List<TransactionDataSimple.Sign> datas) {
            super(context, R.layout.item_transaction_data_sign, datas);
        }

        @Override
        protected void convert(final ViewHolder holder, final TransactionDataSimple.Sign s, final int position) {
            TextView textView = holder.getView(R.id.tvUserName);
            textView.setText(s.getText());
            // Colours arrive as strings and are parsed with Color.parseColor, which throws
            // IllegalArgumentException for values it does not recognise. The cast needs the item
            // layout's text background to be a GradientDrawable.
            textView.setTextColor(Color.parseColor(s.getFont_color()));
            GradientDrawable gradientDrawable = (GradientDrawable) textView.getBackground();
            gradientDrawable.setColor(Color.parseColor(s.getBackground()));
        }

    }


    //=============StepAdapter============
    class StepAdapter extends CommonAdapter<StepBean> {
        public StepAdapter(Context context, List<StepBean> data) {
            super(context, R.layout.item_step_list, data);
        }

        @Override
        protected void convert(final ViewHolder holder, final StepBean stepBean, int position) {
            // step_count is a numeric string. A value of 1 or less hides the badge, and a value
            // above 99 is capped. Example: "150" shows "99", "7" shows "7", and "1" shows nothing.
            // Integer.parseInt throws NumberFormatException on input that is not a number.
            if (Integer.parseInt(stepBean.getStep_count()) <= 1) //次数显示
                holder.setVisible(R.id.tv_count, false);
            else {
                holder.setVisible(R.id.tv_count, true);
                if (Integer.parseInt(stepBean.getStep_count()) > 99)
                    holder.setText(R.id.tv_count, "99");
                else
                    holder.setText(R.id.tv_count, stepBean.getStep_count());
            }

            TextView textView = holder.getView(R.id.tv_step);
            // Names longer than five characters, for example six, are drawn at 12 instead of 15.
            if (stepBean.getStep_name().length() > 5)
                textView.setTextSize(12);
            else
                textView.setTextSize(15);
            textView.setText(stepBean.getStep_name());

            // The step whose id equals the shared step_id gets the highlighted background, and
            // every other step gets the plain one.
            if (stepBean.getStep_id().equals(step_id)) {
                textView.setBackground(getResources().getDrawable(R.mipmap.step_back_a));
            } else {
                textView.setBackground(getResources().getDrawable(R.mipmap.step_back_b));
            }

            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Selecting a step stores it and reloads the transactions from page 1. It then
                    // rebinds every step row so the highlight moves to the new step.
                    step_id = stepBean.getStep_id();
                    refreshDatas();
                    notifyDataSetChanged();
                }
            });
        }

    }


}
