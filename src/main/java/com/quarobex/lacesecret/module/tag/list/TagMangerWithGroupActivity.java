/*
 * Shows a category's tags as expandable groups and lets the user filter them by title, reorder
 * them by dragging, delete them and open editing screens. Data arrives from the presenter through
 * showTagList, which keeps the loaded list as the search source, builds a fresh adapter and
 * re-attaches drag handling. initData, the category radio buttons, pull-to-refresh and RESULT_OK
 * returns from the edit or group screens all re-request that list. A drag start records the tag's
 * group in startGroupId, HomeItemDragAndSwipeCallback uses it to allow moves only among tags of
 * that group, and the drag end sends that group's new tag order to the presenter.
 */
package com.quarobex.lacesecret.module.tag.list;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.bigkoo.alertview.AlertView;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.TagModel;
import com.quarobex.lacesecret.module.bean.TagModelGroup;
import com.quarobex.lacesecret.module.tag.edit.EditTagActivity;
import com.quarobex.lacesecret.utils.CommonUtil;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.views.LinearLayoutManagerWithScrollTop;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TagMangerWithGroupActivity extends QuavivioBaseActivity<TagManagerListWithGroupView, TagMangerWithGroupPresenter> implements TagManagerListWithGroupView {
    /**
     * Request codes for startActivityForResult; onActivityResult reloads the list for either one,
     * but only when the result is RESULT_OK.
     */
    public static final int REQUEST_SETTING_GROUP = 1;
    public static final int REQUEST_EDIT_TAG = 2;
    /**
     * Replaced on every showTagList call and null until the first list arrives, which is why
     * searchTag and clearData check it.
     */
    TagWithGroupAdapter adapter;
    /**
     * Kept so the previous ItemTouchHelper can be detached before a new adapter gets its own.
     */
    ItemTouchHelper touchHelper;

    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.rgFilter)
    RadioGroup rgFilter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * True while a non-empty search key filters the list; the drag callback refuses every move
     * while it is set, and initData clears it.
     */
    boolean isSearch;
    /**
     * Category sent to the presenter and the editing screens; the radio buttons switch it among
     * "5", "6" and "4", starting at "5".
     */
    String tag_category = "5";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tag_list_with_group;
    }

    @Override
    public TagMangerWithGroupPresenter initPresenter() {
        return new TagMangerWithGroupPresenter();
    }

    @Override
    protected void initData() {
        presenter.getTagsListWithModual(tagCategory(), "1");
        isSearch = false;
    }

    public String tagCategory() {
        return tag_category;
    }

    /**
     * Filtering runs locally over searchSources, the last list from showTagList, instead of asking
     * the presenter again; an empty key reloads from the presenter instead.
     */
    public void searchTag(String key) {
        if (StringUtil.isEmpty(key)) {
            initData();
        } else {
            ArrayList<TagModelGroup> filters = new ArrayList<>();
            isSearch = true;
            if (searchSources != null) {
                for (TagModelGroup group : searchSources) {
                    ArrayList<TagModel> filterRows = new ArrayList<>();
                    if (!ListUtils.isEmpty(group.tags)) {
                        for (TagModel model : group.tags) {
                            // Case-sensitive substring match on the title: key "ab" keeps "xabc"
                            // but not "AB".
                            if (model.tag_title.contains(key)) {
                                filterRows.add(model);
                            }
                        }
                    }
                    // Groups with no match are left out, and a matching group's sub-items are
                    // replaced by just its matches: a group holding "ab" and "cd" searched for "a"
                    // is shown holding only "ab".
                    if (filterRows.size() > 0) {
                        group.setSubItems(filterRows);
                        filters.add(group);
                    }
                }
                // When searchSources is null the adapter keeps its current rows.
                adapter.setNewData(new ArrayList<>(filters));
            }
            // Collapses everything and opens the first remaining group so its matches are visible.
            if (adapter != null) setExpand();
        }
    }

    /**
     * Leaves at most the first row expanded; callers must make sure adapter has been created.
     */
    public void setExpand() {
        adapter.collapseAll();
        if (adapter.getData().size() > 0) {
            adapter.expand(0);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar.setText("标签库");
        topBar.showLeftBtn();
        // The add button opens the tag editor with only the category, without a tag id, unlike the
        // row click further down.
        topBar.addRightBtn(R.mipmap.icon_add_white, v -> {
            Intent intent = new Intent(mInstance, EditTagActivity.class);
            intent.putExtra("EXTRA_TAG_TYPE", tag_category);
            startActivityForResult(intent, REQUEST_EDIT_TAG);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Switching category clears the search text and reloads; an unlisted radio id leaves
        // tag_category unchanged but still reloads.
        rgFilter.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.TagByCustomer:
                    tag_category = "5";
                    break;
                case R.id.TagByAffair:
                    tag_category = "6";
                    break;
                case R.id.TagByProduct:
                    tag_category = "4";
                    break;
            }
            searchView.setText("");
            initData();
        });
        swipeRefreshLayout.setOnRefreshListener(() -> {
            Log.e("TagManager", "setOnRefreshListener onRefresh");
            initData();
            // The spinner is hidden straight after the request is made, not when the list arrives.
            refreshing(false);
        });
        searchView.setOnTextChangeListener(text -> {
            searchTag(text);
        });
        recyclerView.setLayoutManager(new LinearLayoutManagerWithScrollTop(this));
    }

    /**
     * Last list delivered by the presenter; searchTag filters from it.
     */
    ArrayList<TagModelGroup> searchSources;

    @Override
    public void showTagList(ArrayList<TagModelGroup> list) {
        searchSources = list;
        // The adapter gets its own ArrayList copy of the groups, while searchSources keeps the
        // presenter's list object.
        adapter = new TagWithGroupAdapter(new ArrayList(list), this);
        recyclerView.setAdapter(adapter);

        HomeItemDragAndSwipeCallback callback = new HomeItemDragAndSwipeCallback(adapter);
        // Detaching the old helper first keeps only one ItemTouchHelper handling gestures on the
        // RecyclerView.
        if (touchHelper != null) {
            touchHelper.attachToRecyclerView(null);
        }
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        touchHelper = mItemTouchHelper;
        // Dragging starts on a long press of the swipeItemLayout view inside a row.
        adapter.enableDragItem(mItemTouchHelper, R.id.swipeItemLayout, true);
        adapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                // "-1" marks a drag that did not start on a tag row (view type 1), and
                // onItemDragEnd then sends nothing.
                startGroupId = "-1";
                if (viewHolder.getItemViewType() != 1) {
                    return;
                }
                startPosition = pos;
                startGroupId = ((TagModel) adapter.getItem(pos)).tag_group_id;
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                // Nothing is sent when the row ended where it started or the drag began on a group
                // header.
                if (startPosition == pos || "-1".equals(startGroupId)) {
                    return;
                }
                if (adapter.getData() == null) {
                    return;
                }

                ArrayList<MultiItemEntity> list = (ArrayList) adapter.getData();
                if (ListUtils.isEmpty(list)) {
                    return;
                }

                // 按拖动后的顺序拼接同一分组内的标签 id
                String tagIds = "";

                // Walks every row in display order and joins the ids of tags in the start group:
                // if t3 was dragged above t1 in a group shown as t1, t2, t3, the result is
                // "t3,t1,t2". Headers and tags of other groups are skipped.
                for (MultiItemEntity multiItemEntity : list) {
                    if (multiItemEntity.getItemType() == 1) {
                        TagModel tagModel = (TagModel) multiItemEntity;
                        if (tagModel.tag_group_id.equals(startGroupId)) {
                            if (StringUtils.isEmpty(tagIds)) {
                                tagIds = tagModel.tag_id;
                            } else {
                                tagIds = tagIds + "," + tagModel.tag_id;
                            }
                        }
                    }
                }
                presenter.positionUpdate(tag_category, tagIds, startGroupId);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Clicks are ignored unless CommonUtil.isFastClick returns true.
                if (!CommonUtil.isFastClick()) {
                    return;
                }
                // A row that is not a TagModel fails the cast and is caught here, so no screen
                // opens for it.
                try {
                    TagModel tagModel = (TagModel) baseQuickAdapter.getItem(i);
                    Intent intent = new Intent(TagMangerWithGroupActivity.this.mInstance, EditTagActivity.class);
                    intent.putExtra("EXTRA_TAG_TYPE", tag_category);
                    // Unlike the add button, this passes the tag id along with the category.
                    intent.putExtra("EXTRA_TAG_ID", tagModel.tag_id);
                    startActivityForResult(intent, REQUEST_EDIT_TAG);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                try {
                    Object o = baseQuickAdapter.getItem(i);
                    // Only group headers get the action sheet; long presses on tags show nothing
                    // here but are still reported as handled by returning true.
                    if (!(o instanceof TagModel)) {
                        new AlertView(null, null, "取消", null, new String[]{"分组管理"},
                                mInstance, AlertView.Style.ActionSheet, new com.bigkoo.alertview.OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                // Position -1 is dropped before the switch; position 0 is the
                                // single group-management entry, which opens
                                // TagGroupManagerActivity for the current category.
                                if (position == -1)
                                    return;
                                switch (position) {
                                    case 0:
                                        Intent intent = new Intent(mInstance, TagGroupManagerActivity.class);
                                        intent.putExtra("tag_category", tagCategory());
                                        startActivityForResult(intent, REQUEST_SETTING_GROUP);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }).setCancelable(true).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        setExpand();
    }

    /**
     * Confirms deletion of one tag; only the positive button calls presenter.deleteTag with the
     * id.
     */
    private void deleteAlert(String title, String id) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(title)
                .setPositiveButton("删除", (dialogInterface, i) -> {
                    presenter.deleteTag(id);
                }).setNegativeButton("取消", null).create();
        dialog.show();
        // getButton is called after show() because the dialog's buttons are not created until the
        // dialog is shown.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }

    /**
     * Drag state written by onItemDragStart and read by onItemDragEnd and
     * HomeItemDragAndSwipeCallback.onMove.
     */
    int startPosition;
    String startGroupId;

    @Override
    public void refreshData() {
        initData();
    }

    @Override
    public void showTagGroupList(ArrayList<TagModelGroup> list) {
    }

    @Override
    public void clearData() {
        // clearData may be called before any list has arrived, hence the null check.
        if (adapter != null) {
            adapter.clear();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns leave the list as it is.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case REQUEST_SETTING_GROUP:
                refreshData();
                break;
            case REQUEST_EDIT_TAG:
                refreshData();
                break;
        }
    }

    @Override
    public void refreshing(boolean isRefresh) {
        swipeRefreshLayout.setRefreshing(isRefresh);
    }

    /**
     * Inner (non-static) class, so convert can reach the activity's recyclerView; view types come
     * from each item's getItemType and map to layouts in its own SparseIntArray.
     */
    public class TagWithGroupAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
            extends BaseItemDraggableAdapter<T, K> {
        View.OnLongClickListener onLongClickListener;
        private static final int DEFAULT_VIEW_TYPE = -0xff;
        static final int TYPE_NOT_FOUND = -404;

        TagMangerWithGroupActivity activity;

        @Override
        protected int getDefItemViewType(int position) {
            // Items that are not MultiItemEntity get DEFAULT_VIEW_TYPE, which has a layout only if
            // setDefaultViewTypeLayout was called.
            Object item = mData.get(position);
            if (item instanceof MultiItemEntity) {
                return ((MultiItemEntity) item).getItemType();
            }
            return DEFAULT_VIEW_TYPE;
        }

        protected void setDefaultViewTypeLayout(int layoutResId) {
            addItemType(DEFAULT_VIEW_TYPE, layoutResId);
        }

        @Override
        protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
            return createBaseViewHolder(parent, getLayoutId(viewType));
        }

        /**
         * Unregistered types yield TYPE_NOT_FOUND (-404) rather than a layout id.
         */
        private int getLayoutId(int viewType) {
            return layouts.get(viewType, TYPE_NOT_FOUND);
        }

        private SparseIntArray layouts;

        void addItemType(int type, int layoutResId) {
            // Created on first registration.
            if (layouts == null) {
                layouts = new SparseIntArray();
            }
            layouts.put(type, layoutResId);
        }

        /**
         * Removing a row also removes the rows shown beneath it and the row's entry in its parent
         * group: for an expanded group at 3 with two tags, row 4 is removed twice, then row 3.
         * Out-of-range positions and null data are ignored.
         */
        @Override
        public void remove(int position) {
            if (null == mData || position < 0 || position >= mData.size()) return;
            T remove = mData.get(position);
            if (remove instanceof IExpandable) {
                removeAllChild((IExpandable) remove, position);
            }
            removeDataFromParent(remove);
            super.remove(position);
        }

        void removeAllChild(IExpandable item, int position) {
            if (item.isExpanded()) {
                List list = item.getSubItems();
                if (list == null || list.size() == 0) {
                    return;
                }
                // The count is read once because each nested remove also deletes that child from
                // this same sub-item list, so re-reading size() would stop early.
                int subItemCount = list.size();
                for (int i = 0; i < subItemCount; i++) {
                    // Children sit directly after their parent, so position + 1 is the next child
                    // each time.
                    remove(position + 1);
                }
            }
        }

        protected void removeDataFromParent(T remove) {
            // A negative parent position means a top-level item, which has no parent list to
            // update.
            int parentPos = getParentPosition(remove);
            if (parentPos >= 0) {
                IExpandable parent = (IExpandable) mData.get(parentPos);
                parent.getSubItems().remove(remove);
            }
        }

        public void clear() {
            getData().clear();
            notifyDataSetChanged();
        }

        /**
         * With this constructor no item types are registered, so getLayoutId returns
         * TYPE_NOT_FOUND for every type.
         */
        public TagWithGroupAdapter(List<T> data) {
            super(data);
        }

        /**
         * Removes entity from its parent group's sub-items and returns the ids of the tags left
         * there, comma-joined: removing t2 from t1, t2, t3 returns "t1,t3". A top-level entity
         * gives an empty string.
         */
        public String getPositionFromParent(T entity) {
            int parentPos = getParentPosition(entity);
            String tagIdStr = "";
            if (parentPos >= 0) {
                IExpandable parent = (IExpandable) mData.get(parentPos);
                parent.getSubItems().remove(entity);
                List<TagModel> tagList = parent.getSubItems();
                for (TagModel tagModel : tagList) {
                    if (StringUtils.isEmpty(tagIdStr)) {
                        tagIdStr = tagModel.tag_id;
                    } else {
                        tagIdStr = tagIdStr + "," + tagModel.tag_id;
                    }
                }
            }
            return tagIdStr;
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            // A holder no longer bound to a position reports -1, and the move is skipped then.
            int from = getViewHolderPosition(source);
            int to = getViewHolderPosition(target);
            if (from == -1 || to == -1) {
                return;
            }
            super.onItemDragMoving(source, target);
        }

        public TagWithGroupAdapter(ArrayList<MultiItemEntity> data, TagMangerWithGroupActivity activity) {
            // The raw cast lets a list of MultiItemEntity feed the generic T.
            super((List<T>) (List) data);
            // Type 0 is the group header layout and type 1 the tag row, matching the values the
            // drag code and convert test.
            addItemType(0, R.layout.item_customer_group);
            addItemType(1, R.layout.item_tag_manager);
            this.activity = activity;
        }

        public void setOnLongClickListener(View.OnLongClickListener listener) {
            this.onLongClickListener = listener;
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity item) {
            // Stored so HomeItemDragAndSwipeCallback.onMove can read the target row's TagModel.
            helper.setAssociatedObject(item);
            switch (helper.getItemViewType()) {
                case 0:
                    TagModelGroup tagModelGroup = (TagModelGroup) item;
                    TextView text = helper.getView(R.id.tvGroupName);
                    ImageView arrow = helper.getView(R.id.ivArrow);
                    ImageView ivIconGroup = helper.getView(R.id.ivIconGroup);
                    helper.setBackgroundRes(R.id.ivIconGroup, R.mipmap.icon_customer_group);
                    // The header reads the group title followed by its tag count in full-width
                    // brackets, so a group with 3 tags shows its title then "（ 3 ）".
                    helper.setText(R.id.tvGroupName, tagModelGroup.tag_group_title + "（ " + tagModelGroup.getSubItems().size() + " ）");
                    if (tagModelGroup.isExpanded()) {
                        helper.setImageResource(R.id.ivArrow, R.mipmap.icon_expand_yes);
                    } else {
                        helper.setImageResource(R.id.ivArrow, R.mipmap.icon_expand_no);
                    }
                    helper.itemView.setOnClickListener((v -> {
                        // Position is read at click time, since rows above may have expanded or
                        // collapsed after binding.
                        int pos = helper.getAdapterPosition();
                        if (tagModelGroup.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                            // Scrolls so the newly opened group is brought into view.
                            TagMangerWithGroupActivity.this.recyclerView.smoothScrollToPosition(pos);
                        }
                    }));
                    break;
                case 1:
                    TagModel info = (TagModel) item;
                    ImageView logo = helper.getView(R.id.ivTagLogo);
                    TextView textView = helper.getView(R.id.tvDelete);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Goes through the activity's confirm dialog, so deletion happens only
                            // on its positive button.
                            activity.deleteAlert("是否需要删除“" + info.tag_title + "”", info.tag_id);
                        }
                    });
                    // The logo loads asynchronously with the shared company display options.
                    ImageLoader.getInstance().displayImage(info.tagImageListUrl, logo, ImageOptionsUtils.company);
                    helper.setText(R.id.tvTitle, info.tag_title).setText(R.id.tvDesc, info.tag_desc)
                            .setTextColor(R.id.tvTitle, activity.getResources().getColor(R.color.black333))
                            .setTextColor(R.id.tvDesc, activity.getResources().getColor(R.color.gray_9));
                    break;
            }
        }
    }

    // 拖动回调：筛选时禁止移动，只允许在起始分组内移动
    class HomeItemDragAndSwipeCallback extends ItemDragAndSwipeCallback {
        public HomeItemDragAndSwipeCallback(BaseItemDraggableAdapter adapter) {
            super(adapter);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder src, RecyclerView.ViewHolder target) {
            if (isSearch) {
                toast("有筛选条件无法调整位置");
                return false;
            }
            // Group header targets are refused too, so a tag cannot be dropped into another
            // group's area.
            if (target.getItemViewType() == 1) {
                BaseViewHolder baseViewHolder = (BaseViewHolder) target;
                // A row without its associated object has not been bound by convert yet, and is
                // refused.
                if (baseViewHolder == null || baseViewHolder.getAssociatedObject() == null) {
                    return false;
                }
                TagModel tagModel = (TagModel) baseViewHolder.getAssociatedObject();
                if (tagModel.tag_group_id.equals(startGroupId)) {
                    return true;
                } else {
                    return false;
                }
            }
            return false;
        }
    }
}
