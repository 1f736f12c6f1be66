/*
 * Shows one user's content groups for one type as collapsible sections, each holding a
 * three-column grid of items that can be switched on or off. initVariable reads type and user_id
 * from the intent, and every presenter call uses them, so they must be read before initData asks
 * for the list. The presenter hands groups back through showCompanyTransactionList, which rebuilds
 * the outer adapter. Tapping an item flips its select flag and asks the presenter to save it.
 * Search text goes back to the presenter to filter, and pull-to-refresh makes it reload.
 */
package com.quarobex.lacesecret.module.employee.content_list;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.ContentValue;
import com.quarobex.lacesecret.views.LinearLayoutManagerWithScrollTop;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ContentListActivity extends QuavivioBaseActivity<ContentListView, ContentListPresenter> implements ContentListView {
    public static final String EXTRA_SELECTED_BEANS = "EXTRA_SELECTED_BEANS";
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.searchView)
    SearchView searchView;
    /**
     * Copy of the groups last shown; the outer adapter is built over it.
     */
    List<ContentValue.ContentBeanGroup> list;
    /**
     * Holds the list reference last passed to showCompanyTransactionList, unlike list, which is a
     * fresh copy.
     */
    List<ContentValue.ContentBeanGroup> companyTransactionList = new ArrayList<>();
    /**
     * Picks the title: 1, 2 and 3 set the matching heading, and any other value leaves the top bar
     * text as it is; it is also sent to the server with each load and update.
     */
    public int type = 0;
    public String user_id;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_content_list;
    }

    @NonNull
    @Override
    public ContentListPresenter initPresenter() {
        return new ContentListPresenter();
    }

    @Override
    protected void initData() {
        presenter.getContentList(user_id, type);
    }

    @Override
    protected void initVariable() {
        type = getIntent().getIntExtra("type", 0);
        user_id = getIntent().getStringExtra("user_id");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the search box before reloading keeps the key in line with the full
                // list about to arrive.
                searchView.setText("");
                presenter.getContentList(user_id, type);
            }
        });
        searchView.setOnTextChangeListener(new SearchView.OnTextChangeListener() {
            @Override
            public void onChange(String key) {
                // The key itself is not passed; changeValue reads it back through getSearchKey.
                presenter.changeValue(user_id, type);
            }
        });
        switch (type) {
            case 1:
                topBar.setText("添加事务");
                break;
            case 2:
                topBar.setText("添加报表");
                break;
            case 3:
                topBar.setText("添加票据");
                break;
        }

    }

    /**
     * Binds one group row. Its layout is item_content_list, the same one the item cells use, so
     * each adapter shows its own half of the layout and hides the other.
     */
    class Adapter extends CommonAdapter<ContentValue.ContentBeanGroup> {
        public Adapter(Context context, int layoutId, List<ContentValue.ContentBeanGroup> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, ContentValue.ContentBeanGroup contentBeanGroup, int position) {
            // Null items count as 0, so the header then reads 共计0个.
            int Num = 0;
            if (contentBeanGroup.items != null) {
                Num = contentBeanGroup.items.size();
            }

            RecyclerView sonRecyclerView = holder.getView(R.id.sonRecyclerView);
            // Groups without a title hide their header bar.
            if (StringUtils.isEmpty(contentBeanGroup.group_title)) {
                holder.setVisible(R.id.ll_bar, false);
            } else {
                holder.setVisible(R.id.ll_bar, true);
            }
            holder.setVisible(R.id.things_lt2, true);
            holder.setVisible(R.id.things_lt1, false);
            holder.setText(R.id.textview_things, contentBeanGroup.group_title);
            holder.setText(R.id.nb_textview_things, "共计" + Num + "个");

            // Groups with items start expanded and empty groups start collapsed, set when the list
            // is shown. The show flag is stored on the bean, so the header click toggles from the
            // current state.
            if (contentBeanGroup.show) {
                Log.d("item", "convert: " + contentBeanGroup.group_title);
                holder.setBackgroundRes(R.id.view_things1, R.mipmap.icon_arrow_up);
                sonRecyclerView.setVisibility(View.VISIBLE);
            } else {
                holder.setBackgroundRes(R.id.view_things1, R.mipmap.icon_arrow_down);
                sonRecyclerView.setVisibility(View.GONE);
            }
            holder.setBackgroundRes(R.id.things_pic, R.mipmap.inductive_thing);
            // A new child adapter and grid manager are made on every bind, so a recycled row never
            // keeps the previous group's items.
            SonAdapter adapter = new SonAdapter(mContext, contentBeanGroup.items);
            sonRecyclerView.setLayoutManager(new GridLayoutManager(mInstance, 3));
            sonRecyclerView.setAdapter(adapter);
            holder.setOnClickListener(R.id.view_things_lt, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (contentBeanGroup.show) {
                        contentBeanGroup.show = false;
                        holder.setBackgroundRes(R.id.view_things1, R.mipmap.icon_arrow_down);
                        sonRecyclerView.setVisibility(View.GONE);
                    } else {
                        contentBeanGroup.show = true;
                        holder.setBackgroundRes(R.id.view_things1, R.mipmap.icon_arrow_up);
                        sonRecyclerView.setVisibility(View.VISIBLE);
                        // Only expanding scrolls, using the index from bind time, so the opened
                        // group is brought into view.
                        recyclerView.smoothScrollToPosition(position);
                    }
                }
            });
        }
    }

    Adapter adapter;

    /**
     * Item cells: select 1 draws thing_pic, and any other value draws thing_pic1.
     */
    class SonAdapter extends CommonAdapter<ContentValue.Item> {

        public SonAdapter(Context context, List<ContentValue.Item> datas) {
            super(context, R.layout.item_content_list, datas);
        }

        @Override
        protected void convert(ViewHolder holder, ContentValue.Item item, int position) {
            Log.d("item", "convert: " + item.itemName);
            holder.setVisible(R.id.things_lt1, true);
            holder.setVisible(R.id.things_lt2, false);
            holder.setText(R.id.tvName, item.itemName);
            if (item.select == 1) {
                holder.setBackgroundRes(R.id.tvName_iew, R.mipmap.thing_pic);
            } else {
                holder.setBackgroundRes(R.id.tvName_iew, R.mipmap.thing_pic1);
            }
            holder.setOnClickListener(R.id.things_lt1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped before the request because contentUpdate sends
                    // item.select as the new state; for example 0 becomes 1 and "1" is sent.
                    if (item.select == 1) {
                        item.select = 0;
                    } else {
                        item.select = 1;
                    }
                    presenter.contentUpdate(item, user_id, type + "", new ContentListPresenter.UpdateListenner() {
                        @Override
                        public void callback(boolean success) {
                            // The icon is redrawn only on success, so a failed request never shows
                            // the flipped state, and restoring the flag keeps bean and icon in
                            // step.
                            if (success) {
                                setResult(RESULT_OK);
                                notifyDataSetChanged();
                            } else {
                                // revert the optimistic toggle
                                if (item.select == 1) {
                                    item.select = 0;
                                } else {
                                    item.select = 1;
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public String getSearchKey() {
        return searchView.getText().toString();
    }

    @Override
    public void showProgress() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        swipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public void showCompanyTransactionList(List<ContentValue.ContentBeanGroup> beanOaGroups) {

        // Only the list container is new; the group beans are shared with the presenter, so the
        // show flags set below also land on its objects.
        this.companyTransactionList = beanOaGroups;
        list = new ArrayList<>();
        list.addAll(0, beanOaGroups);
        for (ContentValue.ContentBeanGroup group : list) {
            // Any open or closed state the user chose is lost each time a list arrives, including
            // after every search keystroke.
            group.show = !ListUtils.isEmpty(group.items);
        }

        // A new adapter replaces the old one on every call, so the list is redrawn from the top.
        adapter = new Adapter(ContentListActivity.this, R.layout.item_content_list, list);
        recyclerView.setLayoutManager(new LinearLayoutManagerWithScrollTop(mInstance));
        recyclerView.setAdapter(adapter);


    }

    ProgressDialog addOrRemoveProgressDialog;

    @Override
    public void showAddOrRemoveProgress() {
        if (addOrRemoveProgressDialog == null) {
            addOrRemoveProgressDialog = new ProgressDialog(ContentListActivity.this);
            addOrRemoveProgressDialog.setMessage(getString(R.string.loading));
            // Touching outside does not cancel it, so it stays until the presenter's onFinish
            // hides it.
            addOrRemoveProgressDialog.setCanceledOnTouchOutside(false);
        }

        addOrRemoveProgressDialog.show();
    }

    @Override
    public void hideAddOrRemoveProgress() {
        // Needs the dialog created by showAddOrRemoveProgress; the presenter calls that before
        // each update request.
        addOrRemoveProgressDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is returned on back whatever was toggled, with an empty intent.
        setResult(RESULT_OK, new Intent());
        super.onBackPressed();
    }
}
