/*
 * Shows a paged list of records for one machine_id, split into tabs, with swipe refresh, paging
 * and a menu that opens the pause reason and pause rule screens. initData asks the presenter for
 * tab data. showBarData then puts an extra first tab with affair_id "0" ahead of the server's tabs
 * and selects it, which fires onTabSelected and the first page request. refreshData and
 * loadMoreData share pageNo and affair_id, and showTransactionDataList uses pageNo to decide
 * whether results replace the list or extend it. Tapping a row's body opens its detail screen for
 * a result.
 */
package com.quarobex.lacesecret.module.machine_manager.pause;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.BaseRuleBean;
import com.quarobex.lacesecret.module.bean.TransactionBar;
import com.quarobex.lacesecret.module.bean.TransactionDataSimple;
import com.quarobex.lacesecret.module.machine_manager.pause.reason.PauseReasonActivity;
import com.quarobex.lacesecret.module.machine_manager.pause.rule.reason.PauseRuleActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.detail.TransactionSheetFormDetailActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.utils.LoadMoreRecycleViewUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.ToastUtil;
import com.quavivio.library.widget.NoScrollListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PauseRecordActivity extends QuavivioBaseActivity<PauseRecordView, PauseRecordPresenter> implements PauseRecordView {
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Page last requested, where 1 means a fresh list. showTransactionDataList steps it back when
     * a later page comes back empty.
     */
    int pageNo;

    PopupMenu popupMenu;
    Menu menu;
    public TransactionDataAdapter adapter;
    /**
     * Read from the Intent's "machine_id" extra in initVariable and sent with every page request.
     */
    public String machine_id;
    /**
     * Tab sources in tab order, with index 0 being the added all-records tab. refreshData reads
     * the affair_id at the selected tab's index.
     */
    List<TransactionBar> transactionBars;
    /**
     * Request code used when a record's detail screen is opened.
     */
    public static final int REQUESET_TRANSACTION = 1;
    private String roleId;
    /**
     * Filter of the last refresh. loadMoreData reuses it, so later pages stay on the tab that was
     * refreshed.
     */
    private String affair_id;

    @Override
    public PauseRecordPresenter initPresenter() {
        return new PauseRecordPresenter();
    }

    @Override
    protected void initVariable() {
        machine_id = getIntent().getStringExtra("machine_id");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The more button has to exist before initView creates popupMenu, because the popup
        // anchors to topBtnMore.
        topBar.addRightBtn(R.mipmap.icon_more, R.id.topBtnMore, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupMenu.show();
            }
        });

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs drops the old tab's rows and requests page 1 for the new tab.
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

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });


        // The helper is built on recyclerView and not kept; its onLoadMore hook requests the next
        // page.
        new LoadMoreRecycleViewUtils(recyclerView) {
            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        };

        // Starts with an empty mutable list, because clearData and addData change the adapter's
        // list in place.
        adapter = new TransactionDataAdapter(mInstance, new ArrayList<TransactionDataSimple>());
        recyclerView.setAdapter(adapter);
        popupMenu = new PopupMenu(this, topBar.findViewById(R.id.topBtnMore), Gravity.BOTTOM);
        menu = popupMenu.getMenu();
        // Fills the popup from menu_pause_record and wires up its items.
        showMoreDialog();
    }

    @Override
    protected void initData() {
        // Loads the tabs first; the first record request follows when showBarData selects a tab.
        presenter.getTransactionBarList(7);
    }

    public void refreshData() {
        adapter.clearData();
        pageNo = 1;
        // If transactionBars is still null or empty, for example on a swipe before the tabs
        // arrive, affair_id keeps its previous value, which is null at first.
        int tabPositon = tabLayout.getSelectedTabPosition();
        if (!ListUtils.isEmpty(transactionBars)) {
             affair_id = transactionBars.get(tabPositon).affair_id;
        }
        presenter.refreshTransactionDataList(pageNo,   affair_id,machine_id);
    }

    private void loadMoreData() {
        // For example, after pages 1 and 2 this asks for page 3 with the same affair_id and
        // machine_id.
        pageNo++;
        presenter.refreshTransactionDataList(pageNo,  affair_id, machine_id);
    }

    private void showMoreDialog() {

        popupMenu.getMenuInflater().inflate(R.menu.menu_pause_record, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int id = menuItem.getItemId();
                // Both entries open their screens without asking for a result, and returning false
                // reports the click as not consumed.
                switch (id) {
                    case R.id.reason:
                        Intent intent1 = new Intent(mInstance, PauseReasonActivity.class);
                        startActivity(intent1);
                        break;
                    case R.id.rule:
                        Intent intent = new Intent(mInstance, PauseRuleActivity.class);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }

                return false;
            }
        });
    }

    @Override
    public void showTransactionDataList(ArrayList<TransactionDataSimple> data,String roleId) {
        this.roleId = roleId;
        // An empty page 1 just shows an empty list. An empty later page shows a toast and rolls
        // pageNo back, so from page 3 it returns to 2 and the next load-more asks for page 3
        // again.
        if (ListUtils.isEmpty(data)) {
            if (pageNo == 1) {
                adapter.clearData();
            } else {
                ToastUtil.showToastTest("没有更多数据");
                pageNo--;
            }
        } else {
            if (pageNo == 1) {
                adapter.clearData();
                // refreshData makes the adapter hold the list passed in, and later pages are
                // appended to that same list object.
                adapter.refreshData(data);
            } else {
                adapter.addData(data);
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
    @Override
    public void showBarData(List<TransactionBar> transactionBars) {
        adapter.clearData();
        // A new list is built each time, with the added all tab at index 0 and affair_id "0", so
        // tab index i matches transactionBars.get(i).
        this.transactionBars = new ArrayList<>();
        TransactionBar barAll = new TransactionBar();
        barAll.affair_id = "0";
        barAll.affair_name = "全部";
        this.transactionBars.add(barAll);
        this.transactionBars.addAll(transactionBars);
        // Old tabs are removed before the new ones go in. addTab with true for index 0 selects
        // that tab, and TabLayout reports the selection to onTabSelected, which loads page 1.
        tabLayout.removeAllTabs();
        for (int i = 0; i < this.transactionBars.size(); i++) {
            Log.d("showBarData", "showBarData: "+this.transactionBars.get(i).affair_name);
            tabLayout.addTab(tabLayout.newTab().setText(this.transactionBars.get(i).affair_name), i == 0);
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pause_record;
    }


    @Override
    public void showRule(BaseRuleBean.Rule rule) {
    }

    /**
     * Shows each line of a record's body text in tvBody.
     */
    class TransactionBodyAdapter extends CommonAdapter<String> {

        public TransactionBodyAdapter(Context context, List<String> datas) {
            super(context, R.layout.item_transaction_data_item, datas);
        }

        @Override
        protected void convert(ViewHolder holder, String item, int position) {
            holder.setText(R.id.tvBody, item);
        }
    }


    /**
     * Shows each tag's title and its image, which ImageLoader loads with the roundUser options.
     */
    class LableAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<TransactionDataSimple.TagsBean> {

        public LableAdapter(Context context, List<TransactionDataSimple.TagsBean> datas) {
            super(context, R.layout.item_transaction_data_lable, datas);
        }

        @Override
        protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, TransactionDataSimple.TagsBean item, int position) {
            ImageView imageView = (ImageView) holder.getView(R.id.tvUserIcon);
            ImageLoader.getInstance().displayImage(item.tagImageListUrl, imageView, ImageOptionsUtils.roundUser);

            holder.setText(R.id.tvUserName, item.tag_title);
        }
    }

    class SignAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<TransactionDataSimple.Sign> {

        public SignAdapter(Context context, List<TransactionDataSimple.Sign> datas) {
            super(context, R.layout.item_transaction_data_sign, datas);
        }

        @Override
        protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, TransactionDataSimple.Sign item, int position) {
            TextView textView = (TextView) holder.getView(R.id.tvUserName);
            textView.setText(item.getText());
            // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" and a few color names, and throws
            // IllegalArgumentException for anything else, so both color strings must come in one
            // of those forms.
            textView.setTextColor(Color.parseColor(item.getFont_color()));

            // The cast needs the tvUserName background in item_transaction_data_sign to be a
            // GradientDrawable, such as a shape drawable. Its fill is set to the sign's background
            // color.
            GradientDrawable gradientDrawable = (GradientDrawable) textView.getBackground();
            gradientDrawable.setColor(Color.parseColor(item.getBackground()));
        }
    }

    public class TransactionDataAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<TransactionDataSimple> {


        public TransactionDataAdapter(Context context, List<TransactionDataSimple> datas) {
            super(context, R.layout.item_transaction_data, datas);
        }

        /**
         * Replaces the backing list with the caller's list instead of copying it.
         */
        public void refreshData(List<TransactionDataSimple> datas) {
            mDatas = datas;
            this.notifyDataSetChanged();
        }

        /**
         * Empties the current backing list in place; after refreshData, that list is the one the
         * presenter passed in.
         */
        public void clearData() {
            mDatas.clear();
            this.notifyDataSetChanged();
        }

        public void addData(List<TransactionDataSimple> datas) {
            mDatas.addAll(datas);
            this.notifyDataSetChanged();
        }

        @Override
        protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final TransactionDataSimple transactionDataSimple, int position) {
            holder.setVisible(R.id.tvMachineM,false);
            holder.setText(R.id.tvTransactionName, transactionDataSimple.affair_name);
            // Shows the 1-based row number. Row numbers above 999 show "999".
            if (position>=999) {
                holder.setText(R.id.tvTransactionNameCount, "999");
            } else {
                holder.setText(R.id.tvTransactionNameCount, (position + 1) + "");
            }

            // iv_choose stays hidden, but its image is still set from printChoose below.
            holder.setVisible(R.id.iv_choose, false);

            if (transactionDataSimple.printChoose) {
                holder.setImageResource(R.id.iv_choose, R.mipmap.icon_choose02_2x);
            } else {
                holder.setImageResource(R.id.iv_choose, R.mipmap.icon_choose01_2x);
            }

            final NoScrollListView listView = (NoScrollListView) holder.getView(R.id.noScrollListView);

            if (ListUtils.isEmpty(transactionDataSimple.body)) {
                listView.setVisibility(View.GONE);
            } else {
                listView.setVisibility(View.VISIBLE);
                listView.setAdapter(new TransactionBodyAdapter(mContext, transactionDataSimple.body));
            }

            // Listeners are set again on every bind, so a reused row opens its current record and
            // not a previous one.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                    if (isDoubleClick(listView)) {
                        return;
                    }
                    // The detail screen gets the record's ids and name plus the row index from
                    // convert, not the tapped line index i.
                    Intent intent = new Intent(mInstance, TransactionSheetFormDetailActivity.class);
                    intent.putExtra("EXTRA_DATA_ID", transactionDataSimple.data_id);
                    intent.putExtra("EXTRA_AFFAIR_ID", transactionDataSimple.affair_id);
                    intent.putExtra("EXTRA_AFFAIR_NAME", transactionDataSimple.affair_name);
                    intent.putExtra("EXTRA_POSITION", position);
                    startActivityForResult(intent, REQUESET_TRANSACTION);
                }
            });

            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // Returning true consumes the long press, so it does not also count as a click
                    // that opens the detail screen.
                    return true;
                }
            });


            // The dip6 dimension converted to pixels, used as top padding above the sign and tag
            // strips.
            int height = (int) getResources().getDimension(R.dimen.dip6);
            RecyclerView signRecyclerView = (RecyclerView) holder.getView(R.id.signRecyclerView);
            // Each bind builds new horizontal layout managers and adapters for the sign and tag
            // strips, and a strip with no data is hidden.
            LinearLayoutManager signlayout = new LinearLayoutManager(mContext);
            signlayout.setOrientation(LinearLayoutManager.HORIZONTAL);
            signRecyclerView.setLayoutManager(signlayout);
            signRecyclerView.setPadding(0, height, 0, 0);
            if (ListUtils.isEmpty(transactionDataSimple.sign)) {
                signRecyclerView.setVisibility(View.GONE);
            } else {
                signRecyclerView.setVisibility(View.VISIBLE);
                signRecyclerView.setAdapter(new SignAdapter(mContext, transactionDataSimple.sign));
            }

            RecyclerView tagRecyclerView = (RecyclerView) holder.getView(R.id.tagRecyclerView);
            LinearLayoutManager tagLayout = new LinearLayoutManager(mContext);
            tagLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
            tagRecyclerView.setLayoutManager(tagLayout);
            tagRecyclerView.setPadding(0, height, 0, 0);
            if (ListUtils.isEmpty(transactionDataSimple.tags)) {
                tagRecyclerView.setVisibility(View.GONE);
            } else {
                tagRecyclerView.setVisibility(View.VISIBLE);
                tagRecyclerView.setAdapter(new LableAdapter(mContext, transactionDataSimple.tags));
            }

            holder.setText(R.id.tvInputUserName, "填写人：" + transactionDataSimple.user_name);
            holder.setText(R.id.tvInputTime, transactionDataSimple.affair_time);
            // The first row has no previous row and never shows the divider. Row 4, for example,
            // compares the first 10 characters of its affair_time with row 3's, so both strings
            // need at least 10 characters.
            if (position > 0) {
                // show the divider only where the date changes from the previous item
                String thisYear = transactionDataSimple.affair_time.substring(0, 10);
                String preYear = mDatas.get(position - 1).affair_time.substring(0, 10);
                if (thisYear.equals(preYear)) {
                    holder.setVisible(R.id.red_dividing, false);
                } else {
                    holder.setVisible(R.id.red_dividing, true);
                }
            } else {
                holder.setVisible(R.id.red_dividing, false);
            }
        }

    }
}
