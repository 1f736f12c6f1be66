/*
 * Lists tags of one type per tab and lets the user add, edit, swipe-delete and drag-reorder them.
 * The arrays types and titles are index-aligned with the three tabs, so the selected tab position
 * picks the type code used for loading, reordering and editing. Every load goes through initData
 * to the presenter, which pushes results back through showTagList and signals edits through
 * editSuccess. Results from the edit screen reload the list only when the edited tag's type
 * matches the visible tab.
 */
package com.quarobex.lacesecret.module.tag.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;

import com.aitsuki.swipe.SwipeItemLayout;
import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.baoyz.actionsheet.ActionSheet;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.TagModel;
import com.quarobex.lacesecret.module.tag.edit.EditTagActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.quavivio.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class TagManagerActivity extends QuavivioBaseActivity<TagManagerListView, TagManagerPresenter> implements TagManagerListView {
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    Adapter adapter;

    private static final int REQUEST_EDIT_TAG = 0x11;
    /**
     * types[i] and titles[i] describe the same tab and action-sheet entry, so tab 0 ("客户标签") uses
     * type "5".
     */
    String[] types = new String[]{"5", "4", "6"};
    String[] titles = new String[]{"客户标签", "产品标签", "事务标签"};
    /**
     * Adapter position where the current drag began; the drop position is compared against it.
     */
    int startPosition;
    int startCompanyId;

    @Override
    public TagManagerPresenter initPresenter() {
        return new TagManagerPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar.addRightBtn(R.mipmap.icon_add_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ActionSheet.Builder(mInstance, getSupportFragmentManager())
                        .setOtherButtonTitles(titles)
                        .setCancelableOnTouchOutside(true)
                        .setCancelButtonTitle("取消")
                        .setListener(new ActionSheet.ActionSheetListener() {
                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                            }

                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                Intent intent = new Intent(mInstance, EditTagActivity.class);
                                // The action-sheet index follows titles, so picking "产品标签" at
                                // index 1 opens the editor with type "4".
                                intent.putExtra("EXTRA_TAG_TYPE", types[index]);
                                startActivityForResult(intent, REQUEST_EDIT_TAG);
                            }
                        }).show();
            }
        });

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The first tab is selected on add, so getSelectedTabPosition returns 0 before the user
        // touches anything.
        tabLayout.addTab(tabLayout.newTab().setText(titles[0]), true);
        tabLayout.addTab(tabLayout.newTab().setText(titles[1]));
        tabLayout.addTab(tabLayout.newTab().setText(titles[2]));
        // The listener is registered after the tabs are added, so the initial selection does not
        // run onTabSelected, whose clearData call would hit the adapter before it is created
        // below.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Empties the old tab's rows right away so they are not shown while the new type
                // loads.
                adapter.clearData();
                initData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        // Starts empty; showTagList later replaces its contents in place, so the same adapter and
        // drag helper serve every tab.
        adapter = new Adapter(new ArrayList<TagModel>());
        recyclerView.setAdapter(adapter);
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        // The whole swipe layout of a row acts as the drag handle, and the drag starts on a long
        // press.
        adapter.enableDragItem(itemTouchHelper, R.id.swipeItemLayout, true);
        adapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                startPosition = pos;
                // parseInt throws if company_id is not a decimal integer string.
                startCompanyId = Integer.parseInt(adapter.getItem(pos).company_id);
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                if (startPosition == pos) return;
                // Joins tag ids in the new on-screen order, for example "3,9,4", and sends them
                // with the type of the visible tab.
                String tagIds = "";
                List<TagModel> data = adapter.getData();
                for (TagModel bean : data) {
                    if (StringUtils.isEmpty(tagIds)) {
                        tagIds = bean.tag_id;
                    } else {
                        tagIds = tagIds + "," + bean.tag_id;
                    }
                }
                presenter.positionUpdate(types[tabLayout.getSelectedTabPosition()], tagIds);
            }
        });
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
    protected void initData() {
        // Passes the activity itself so the presenter can show a toast and close this screen on
        // its access-denied codes.
        presenter.getTagList(types[tabLayout.getSelectedTabPosition()], this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tag_list;
    }

    @Override
    public void showTagList(ArrayList<TagModel> tagModelArrayList) {
        adapter.replaceData(tagModelArrayList);
    }

    @Override
    public void editSuccess() {
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the type matches, for example editing a type "5" tag while tab 0 is shown, the list
        // reloads; a tag of another type leaves the current list as it is.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_EDIT_TAG:
                String tagType = data.getStringExtra("EXTRA_TAG_TYPE");
                if (types[tabLayout.getSelectedTabPosition()].equals(tagType)) {
                    initData();
                }
                break;
        }
    }

    @Override
    public void toast(CharSequence msg) {
        // A null message or any failure inside alert is swallowed, so toast never throws to its
        // caller.
        try {
            alert(msg.toString());
        } catch (Exception e) {

        }
    }

    class Adapter extends BaseItemDraggableAdapter<TagModel, BaseViewHolder> {

        public Adapter(List<TagModel> data) {
            super(R.layout.item_tag_manager, data);
        }

        /**
         * Clears the adapter's backing list and redraws at once; the next load refills it through
         * replaceData.
         */
        public void clearData() {
            mData.clear();
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, final TagModel tagModel) {
            ImageLoader.getInstance().displayImage(tagModel.tagImageListUrl, (ImageView) helper.getView(R.id.ivTagLogo), ImageOptionsUtils.company);

            helper.setText(R.id.tvTitle, tagModel.tag_title);
            helper.setText(R.id.tvDesc, tagModel.tag_desc);

            SwipeItemLayout swipeItemLayout = helper.getView(R.id.swipeItemLayout);
            // Swiping is enabled on every bind so that the delete button under each row can be
            // revealed.
            swipeItemLayout.setSwipeEnable(true);

            helper.setOnClickListener(R.id.tvDelete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes without asking for confirmation; on success the presenter calls
                    // editSuccess, which reloads the list.
                    presenter.deleteTag(tagModel.tag_id);
                }
            });

            helper.itemView.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    Intent intent = new Intent(mInstance, EditTagActivity.class);
                    // Opens the editor with both the current tab's type and the tag id, and
                    // onActivityResult uses the returned type to decide whether to reload.
                    intent.putExtra("EXTRA_TAG_TYPE", types[tabLayout.getSelectedTabPosition()]);
                    intent.putExtra("EXTRA_TAG_ID", tagModel.tag_id);
                    startActivityForResult(intent, REQUEST_EDIT_TAG);
                }
            });
        }
    }
}
