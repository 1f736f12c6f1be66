/*
 * Shows the tag groups of one category in a draggable list and lets the user add, edit, delete and
 * reorder them. The category comes from the launching intent. initData asks the presenter for that
 * category's groups, and the presenter answers through showTagGroupList, which rebuilds the
 * adapter and drag helper on every load. A drag that ends at a new position sends all group ids in
 * their new order. Add or edit screens that return RESULT_OK trigger a reload and pass RESULT_OK
 * on to this screen's own caller, while deletion goes through a confirmation dialog first.
 */
package com.quarobex.lacesecret.module.tag.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.alertview.AlertView;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.TagModelGroup;
import com.quarobex.lacesecret.widget.TopBar;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.quavivio.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 标签 分组管理
 */
public class TagGroupManagerActivity extends QuavivioBaseActivity<TagManagerListWithGroupView, TagMangerWithGroupPresenter> implements TagManagerListWithGroupView {
    @BindView(R.id.llyContent)
    LinearLayout llyContent;
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Request code shared by the add and edit launches; onActivityResult reacts only to this code.
     */
    private static final int REQUSET_TAG_GROUP_UPDATE = 17;
    public static final int REQUSET_SECRECT_SETTING = 18;

    public static final String EXTRA_REPORT_DETAIL = "EXTRA_REPORT_DETAIL";
    /**
     * Recreated on every showTagGroupList call, so the drag listener always reads the list
     * currently on screen.
     */
    TagListAdapter adapter;
    /**
     * Kept so that the previous helper can be detached when the list is rebuilt.
     */
    ItemTouchHelper touchHelper;

    /**
     * 标签分组类型
     * 4 产品
     * 5 客户
     * 6 事务
     */
    String tag_category;
    /**
     * Adapter position where the current drag began; onItemDragEnd compares the drop position
     * against it.
     */
    int startPosition;
    int startGroupId;

    @Override
    public TagMangerWithGroupPresenter initPresenter() {
        return new TagMangerWithGroupPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_group_setting;
    }

    @Override
    protected void initVariable() {
        // Read once at creation and passed unchanged to the presenter and to the add screen; it is
        // null if the launcher left the extra out.
        tag_category = getIntent().getStringExtra("tag_category");
    }

    @Override
    protected void initData() {
        // Pull-to-refresh, refreshData and a successful edit result all reload through this same
        // call.
        presenter.getTagGroupListWithCategory(tag_category);
    }

    @Override
    public void showTagList(ArrayList<TagModelGroup> tagList) {

    }

    @Override
    public void showTagGroupList(ArrayList<TagModelGroup> tagGroupList) {
        // A fresh adapter is built from the new list instead of updating the old one in place.
        adapter = new TagListAdapter(tagGroupList);
        recyclerView.setAdapter(adapter);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        // Detaching the helper from the previous load keeps two helpers from handling gestures on
        // the same RecyclerView after a reload.
        if (touchHelper != null) {
            touchHelper.attachToRecyclerView(null);
        }
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        touchHelper = itemTouchHelper;
        // Only the llyColumn view inside a row can start a drag, and the final true makes that
        // start on a long press.
        adapter.enableDragItem(itemTouchHelper, R.id.llyColumn, true);
        adapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                startPosition = pos;
                // parseInt throws if tag_group_id is not a decimal integer string.
                startGroupId = Integer.parseInt(adapter.getItem(pos).tag_group_id);
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                // A drop at the starting position sends nothing to the server.
                if (startPosition == pos) return;
                // Joins the ids in their current on-screen order, so groups 12, 5 and 8 shown top
                // to bottom give "12,5,8".
                String group_ids = "";
                List<TagModelGroup> data = adapter.getData();
                for (TagModelGroup bean : data) {
                    if (StringUtils.isEmpty(group_ids)) {
                        group_ids = bean.tag_group_id;
                    } else {
                        group_ids = group_ids + "," + bean.tag_group_id;
                    }
                }
                // The category is sent with a literal "4" placed before it, so category "5" goes
                // out as "45".
                presenter.changeTagGroupPosition("4" + tag_category, group_ids);
            }
        });
    }

    @Override
    public void clearData() {

    }

    @Override
    public void refreshData() {
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens change nothing here.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUSET_TAG_GROUP_UPDATE:
                // Marks this screen's own result as changed before reloading, so its caller can
                // refresh too.
                setResult(RESULT_OK);
                initData();
                break;
        }
    }

    @Override
    public void refreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        llyContent.setBackgroundResource(cn.jiguang.imui.R.color.white);
        topBar.showLeftBtn();
        topBar.setText("分组管理");
        topBar.addRightBtn(R.mipmap.icon_add_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add flow passes only the category, while a row's edit button passes only the
                // group id.
                Intent intent = new Intent(mInstance, TagGroupEditActivity.class);
                intent.putExtra("tag_category", tag_category);
                startActivityForResult(intent, REQUSET_TAG_GROUP_UPDATE);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.e("TagManager", "setOnRefreshListener onRefresh");
                // The spinner is cleared right after the request is issued, not when its response
                // arrives.
                initData();
                refreshing(false);
            }
        });
    }

    class TagListAdapter extends BaseItemDraggableAdapter<TagModelGroup, BaseViewHolder> {

        public TagListAdapter(List<TagModelGroup> data) {
            super(R.layout.item_group_setting, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TagModelGroup item) {
            {
                ImageView iv_group = helper.getView(R.id.iv_group);
                // Visibility and icon are set on every bind, so a recycled row always shows the
                // group icon.
                iv_group.setVisibility(View.VISIBLE);
                iv_group.setImageResource(R.mipmap.icon_customer_group);

                helper.setText(R.id.tv_group, item.tag_group_title);

                helper.setOnClickListener(R.id.tvEdit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mInstance, TagGroupEditActivity.class);
                        intent.putExtra("group_id", item.tag_group_id);
                        startActivityForResult(intent, REQUSET_TAG_GROUP_UPDATE);
                    }
                });

                helper.setOnClickListener(R.id.tvDelete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delete request is sent only after the user confirms in this dialog,
                        // which can also be dismissed by cancelling.
                        new AlertView("提示",
                                "确定删除此分组吗？",
                                "取消",
                                new String[]{"继续"},
                                null,
                                TagGroupManagerActivity.this.mInstance,
                                AlertView.Style.Alert,
                                new com.bigkoo.alertview.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(Object o, int position) {
                                        // Position 0 is the single "继续" button in the array; any
                                        // other position leaves the group alone.
                                        if (position == 0) {
                                            presenter.deleteTagGroup(item.tag_group_id);
                                        }
                                    }
                                }).setCancelable(true).show();
                    }
                });
            }
        }
    }
}
