/*
 * Lets the user pick either a customer category or one group inside it, and hands the choice back
 * to the calling screen. Loading runs from initData to presenter.getGroupList to showGroupList.
 * showGroupList builds a fresh two-level adapter on every load and expands every category.
 * Pull-to-refresh, addSuccess and an OK result from a child screen all re-run initData. A tap on a
 * row returns an id and a title through the result intent and closes the screen.
 */
package com.quarobex.lacesecret.module.customer.group.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.adapter.MultiDraggableAdapter;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.CustomerCategoryBean;
import com.quarobex.lacesecret.module.bean.CustomerCategoryGroupBean;
import com.quarobex.lacesecret.utils.CommonUtil;
import com.quarobex.lacesecret.views.LinearLayoutManagerWithScrollTop;
import com.quarobex.lacesecret.widget.TopBar;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

import butterknife.BindView;

/**
 * 类描述：客户分组选择
 */
public class CustomerGroupScreenListActivity extends QuavivioBaseActivity<CustomerGroupListView, CustomerGroupListPresenter> implements CustomerGroupListView {
    /**
     * Key for the returned id: a bare category id for a category row, or "categoryId@groupId" for
     * a group row.
     */
    public static final String BACK_SELECT_GROUP_ID = "BACK_SELECT_GROUP_ID";
    public static final String BACK_SELECT_GROUP_TITLE = "BACK_SELECT_GROUP_TITLE";

    /**
     * Request code for a child screen; only an OK result carrying it triggers a reload.
     */
    public static final int REQUSET_SECRECT_SETTING = 0X12;

    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;

    /**
     * Replaced on every load instead of being updated in place, so earlier expand and collapse
     * state is discarded.
     */
    CustomerWithGroupAdapter adapter;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_customer_group_list;
    }

    @Override
    protected void initVariable() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar.setText("分组选择");
        // The refresh gesture only calls initData; the presenter turns the spinner off again when
        // the request finishes.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        presenter.getGroupList();
    }

    /**
     * Two row types: categories (type 4) are expandable parents, and their groups (type 3) are the
     * child rows inserted under them.
     */
    public class CustomerWithGroupAdapter extends MultiDraggableAdapter<MultiItemEntity, BaseViewHolder> {

        public CustomerWithGroupAdapter(ArrayList<MultiItemEntity> data) {
            super(data);
            // 4: category row, 3: group row
            addItemType(4, R.layout.item_customer_category_set);
            addItemType(3, R.layout.item_customer_category_group_set);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity item) {
            helper.setAssociatedObject(item);
            switch (helper.getItemViewType()) {
                case 3: {
                    CustomerCategoryGroupBean group = (CustomerCategoryGroupBean) item;
                    TextView tvGroupTitle = (TextView) helper.getView(R.id.tvGroupTitle);
                    tvGroupTitle.setText(group.group_title);
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!CommonUtil.isFastClick()) return;
                            // Example: category "5" with group "12" returns "5@12". The title
                            // returned is category_group_title, while the row displays
                            // group_title.
                            onSelect(group.customer_category_id + "@" + group.group_id, group.category_group_title);
                        }
                    });
                }
                break;
                case 4: {
                    final CustomerCategoryBean category = (CustomerCategoryBean) item;
                    // Only a category whose id is the string "0" gets the alternate icon.
                    if ("0".equals(category.customer_category_id)) {
                        helper.setImageResource(R.id.ivIconCategory, R.mipmap.icon_customer_category_no);
                    } else {
                        helper.setImageResource(R.id.ivIconCategory, R.mipmap.icon_customer_category);
                    }
                    helper.setText(R.id.tvCategoryTitle, category.customer_category_title);

                    if (category.isExpanded()) {
                        helper.setImageResource(R.id.ivArrow, R.mipmap.icon_expand_yes);
                    } else {
                        helper.setImageResource(R.id.ivArrow, R.mipmap.icon_expand_no);
                    }
                    ImageView ivArrow = helper.getView(R.id.ivArrow);
                    ivArrow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!CommonUtil.isFastClick()) return;
                            // The position is read at click time, not bind time, because expanding
                            // or collapsing other categories shifts the rows.
                            int pos = helper.getAdapterPosition();
                            if (category.isExpanded()) {
                                collapse(pos);
                            } else {
                                expand(pos);
                                // Scrolls to the category that was just expanded so that its newly
                                // inserted groups come into view.
                                recyclerView.smoothScrollToPosition(pos);
                            }
                        }
                    });
                    // Tapping the category row itself (rather than its arrow) selects the whole
                    // category, using its bare id.
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!CommonUtil.isFastClick()) return;
                            onSelect(category.customer_category_id, category.customer_category_title);
                        }
                    });
                }
                break;
            }

        }
    }

    @Override
    public CustomerGroupListPresenter initPresenter() {
        return new CustomerGroupListPresenter();
    }

    @Override
    public void showGroupList(final ArrayList<CustomerCategoryBean> goups) {
        ArrayList<MultiItemEntity> list = new ArrayList<>();
        for (int i = 0; i < goups.size(); i++) {
            CustomerCategoryBean bean = goups.get(i);
            // Attaching the groups as sub-items is what lets expand and expandAll insert them
            // directly after their category.
            bean.setSubItems(bean.groups);
            list.add(bean);
        }

        // The adapter receives its own copy of the list, and the layout manager is also recreated
        // on each load.
        adapter = new CustomerWithGroupAdapter(new ArrayList<>(list));
        recyclerView.setAdapter(adapter);
        LinearLayoutManagerWithScrollTop manager = new LinearLayoutManagerWithScrollTop(this);
        recyclerView.setLayoutManager(manager);
        // Runs after setAdapter, so every category opens with its groups visible.
        adapter.expandAll();
    }

    /**
     * 点击后的选择
     */
    public void onSelect(String gourpId, String title) {
        // The launching intent is reused as the result, so any extras the caller put on it come
        // back together with the two selection keys.
        Intent intent = getIntent();
        intent.putExtra(BACK_SELECT_GROUP_ID, gourpId);
        intent.putExtra(BACK_SELECT_GROUP_TITLE, title);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        swipeRefreshLayout.setRefreshing(isRefreshing);
    }

    @Override
    public void addSuccess() {
        // Reloads the whole list from the server.
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed child screen leaves the list unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUSET_SECRECT_SETTING: {
                initData();
            }
            break;
        }
    }
}
