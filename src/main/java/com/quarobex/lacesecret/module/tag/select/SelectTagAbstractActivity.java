/*
 * Shows tag groups and their tags as an expandable list in which tags can be checked, and returns
 * the chosen ids and titles to the launching screen. initVariable reads the previously selected
 * tags, the limit and the mode flags from the intent, and initData picks the presenter request
 * from those flags. showTagList marks the loaded tags that match the selection and keeps unmatched
 * selections aside in backFavoriteTags. The complete button then builds the result through
 * onCompleteClick. Subclasses supply the category through getType and react to taps through
 * onTagClick.
 */
package com.quarobex.lacesecret.module.tag.select;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.bean.TagModel;
import com.quarobex.lacesecret.module.bean.TagModelGroup;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.views.LinearLayoutManagerWithScrollTop;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quavivio.library.utils.ListUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectTagAbstractActivity extends QuavivioBaseActivity<SelectTagView, SelectTagPresenter> implements SelectTagView {

    public static final String EXTRA_SELECTED_TAGS = "EXTRA_SELECTED_TAGS";
    public static final String EXTRA_MAX_NUM = "EXTRA_MAX_NUM";
    public static final String EXTRA_isModular = "isModular";
    /**
     * A successful result for this request code reloads the list in onActivityResult.
     */
    private static final int REQUEST_EDIT_TAG = 0x11;
    @BindView(R.id.topBar)
    protected TopBar topBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tvMaxTip)
    TextView tvMaxTip;
    @BindView(R.id.tvComplete)
    TextView tvComplete;
    @BindView(R.id.llyMaxTip)
    LinearLayout llyMaxTip;
    @BindView(R.id.searchView)
    SearchView searchView;
    public Adapter adapter;
    /**
     * Selected tags from the intent plus any ids from column_unit_key; onCompleteClick builds the
     * returned id and title strings from this list, and the favorite add and delete callbacks keep
     * it in step with the checkboxes.
     */
    protected List<TagFavoriteModel> favoriteTags = new ArrayList<>();

    /**
     * Zero means no limit: the tip row is hidden and onCompleteClick skips the count check.
     */
    protected int maxNum;
    public boolean isModular;
    public boolean isChoose;
    /**
     * Last full group list from showTagList; searchTag filters this locally instead of asking the
     * server again.
     */
    ArrayList<TagModelGroup> searchSources;

    public static final String BACK_DATE_ID = "BACK_DATE_ID";
    public static final String BACK_DATE_NUB = "BACK_DATE_NUB";
    /**
     * Selected tags whose id matched no tag in the loaded groups; the complete button adds them to
     * the checked tags so they are not lost from the result.
     */
    public List<TagFavoriteModel> backFavoriteTags = new ArrayList<>();
    String column_unit_key;
    String[] strArr;

    @Override
    public SelectTagPresenter initPresenter() {
        return new SelectTagPresenter();
    }

    /**
     * Category value passed to every presenter load in initData.
     */
    protected abstract String getType();

    @Override
    protected void initVariable() {
        favoriteTags = getIntent().getParcelableArrayListExtra(EXTRA_SELECTED_TAGS);
        isModular = getIntent().getBooleanExtra(EXTRA_isModular, false);
        isChoose = getIntent().getBooleanExtra("isChoose", false);
        // The parcelable list is null when the launching intent did not supply it, so an empty
        // list is used before ids are appended below.
        if (favoriteTags == null) {
            favoriteTags = new ArrayList<>();
        }
        column_unit_key = getIntent().getStringExtra("column_unit_key");
        // A value such as "3,7" adds two entries carrying only tag_id; showTagList later fills
        // their title and list image if those ids occur in the loaded groups.
        if (column_unit_key != null && column_unit_key.length() > 0) {
            strArr = column_unit_key.split(",");
            for (String tagId : strArr) {
                TagFavoriteModel moedl = new TagFavoriteModel();
                moedl.tag_id = tagId;
                favoriteTags.add(moedl);
            }
        }
        maxNum = getIntent().getIntExtra(EXTRA_MAX_NUM, 0);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        topBar.setText("选择标签");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh reloads from the server through the same path as the first load.
                initData();
            }
        });

        adapter = new Adapter(new ArrayList<MultiItemEntity>(), this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header rows hold TagModelGroup, so the cast fails for them and the exception is
                // caught, which limits onTagClick to tag rows.
                try {
                    TagModel item = (TagModel) adapter.getItem(position);
                    onTagClick(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        if (maxNum == 0) {
            llyMaxTip.setVisibility(View.GONE);
        } else {
            tvMaxTip.setText("最多可选" + maxNum + "个标签");
        }

        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<TagModel> list = getSelectTags();
                if (list == null) {
                    new ArrayList<>();
                }
                // Selections absent from the loaded groups are turned back into TagModel objects
                // and added, so the list passed on includes them.
                for (TagFavoriteModel model : backFavoriteTags) {
                    TagModel tagModel = new TagModel();
                    tagModel.tagImagePreviewUrl = model.tagImagePreviewUrl;
                    tagModel.tag_id = model.tag_id;
                    tagModel.tag_title = model.tag_title;
                    tagModel.tagImageListUrl = model.tagImageListUrl;
                    list.add(tagModel);
                }
                onCompleteClick(list);
            }
        });

        searchView.setOnTextChangeListener(new SearchView.OnTextChangeListener() {
            @Override
            public void onChange(String content) {
                searchTag(content);
            }
        });

        // This layout manager replaces the one set at the top of initView, so it is the one in
        // effect.
        recyclerView.setLayoutManager(new LinearLayoutManagerWithScrollTop(this));


    }

    /**
     * Empty text reloads from the server; otherwise tags are kept when tag_title contains the text
     * as a case-sensitive substring, so "ab" keeps "cab" but not "AB". The filter reads
     * group.tags, and each matching group's sub items are replaced by just its matches.
     */
    public void searchTag(String search) {
        if (StringUtil.isEmpty(search)) {
            initData();
            return;
        }
        ArrayList<TagModelGroup> tagModelGroups = new ArrayList<>();
        // Before any list has loaded there is nothing to filter, and the adapter keeps its current
        // data.
        if (searchSources != null) {

            for (TagModelGroup group : searchSources) {
                ArrayList<TagModel> tagModels = new ArrayList<>();
                if (!ListUtils.isEmpty(group.tags)) {
                    for (TagModel tagModel : group.tags) {
                        if (tagModel.tag_title.contains(search)) {
                            tagModels.add(tagModel);
                        }
                    }
                }
                if (tagModels.size() > 0) {
                    group.setSubItems(tagModels);
                    tagModelGroups.add(group);
                }
            }
            adapter.setNewData(new ArrayList<MultiItemEntity>(tagModelGroups));
        }
        setExpand();
    }

    /**
     * Collapses every group and then opens the first, so exactly one group is expanded after each
     * new data set.
     */
    public void setExpand() {
        adapter.collapseAll();
        if (adapter.getData().size() > 0)
            adapter.expand(0);
    }


    protected void onCompleteClick(List<TagModel> selectTags) {
        // The limit is checked against the checked tags from getSelectTags, which leaves out
        // backFavoriteTags.
        if (maxNum > 0 && getSelectTags().size() > maxNum) {
            toast("最多可选" + maxNum + "个标签");
            return;
        }
        String id = "";
        String title = "";
        // Favorites with ids "3" and "7" and titles "A" and "B" give an id string "3,7" and a
        // title string "A,B".
        for (TagFavoriteModel model : favoriteTags) {
            if ("".equals(id)) {
                id = model.tag_id;
                title = model.tag_title;
            } else {
                id += ("," + model.tag_id);
                title += ("," + model.tag_title);
            }
        }
        // The launching intent is reused, so all of its original extras go back with the result.
        Intent intent = getIntent();
        intent.putExtra(BACK_DATE_ID, id);
        intent.putExtra(BACK_DATE_NUB, title);
        // The incoming EXTRA_TAG_LIST_MULTIS value is returned under EXTRA_REQUEST_POSITION; each
        // position extra defaults to -1 when absent.
        intent.putExtra("EXTRA_REQUEST_POSITION", getIntent().getIntExtra("EXTRA_TAG_LIST_MULTIS", -1));
        intent.putExtra("EXTRA_REQUEST_POS", getIntent().getIntExtra("EXTRA_REQUEST_POS", -1));
        intent.putExtra("EXTRA_REQUEST_POSI", getIntent().getIntExtra("EXTRA_REQUEST_POSI", -1));
        intent.putExtra("CHOOSE_TAG", getIntent().getParcelableArrayListExtra("CHOOSE_TAG"));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void initData() {
        // Both the modular and the choose modes use getTagsList; its second argument is "1" only
        // when isModular is set, so the choose mode alone sends "0".
        if (isModular) {
            presenter.getTagsList(getType(), isModular ? "1" : "0");
        } else if (isChoose) {
            presenter.getTagsList(getType(), isModular ? "1" : "0");
        } else {
            presenter.getTags(getType());
        }
    }

    @Override
    public void showTagList(ArrayList<TagModelGroup> tagLists) {
        if (tagLists == null) {
            tagLists = new ArrayList<>();
        }
        searchSources = tagLists;

        if (favoriteTags != null && favoriteTags.size() > 0) {
            for (TagFavoriteModel model : favoriteTags) {
                // The flag is reset first, so a selection matched on an earlier load but missing
                // now counts as unmatched.
                model.check = false;
                // Every tag in every group with the same id is checked, and the selected entry
                // takes that tag's title and list image.
                for (TagModelGroup group : tagLists) {
                    for (TagModel tagModel : group.tags) {
                        if (model.tag_id.equals(tagModel.tag_id)) {
                            model.tagImageListUrl = tagModel.tagImageListUrl;
                            model.tag_title = tagModel.tag_title;
                            model.check = true;
                            tagModel.checked = true;
                        }
                    }
                }
            }
            for (TagFavoriteModel model : favoriteTags) {
                if (!model.check) {
                    TagFavoriteModel tagFavoriteModel = new TagFavoriteModel();
                    tagFavoriteModel.tagImageListUrl = model.tagImageListUrl;
                    tagFavoriteModel.tagImagePreviewUrl = model.tagImagePreviewUrl;
                    tagFavoriteModel.tag_title = model.tag_title;
                    tagFavoriteModel.tag_id = model.tag_id;
                    backFavoriteTags.add(tagFavoriteModel);
                }
            }
        }
        // The count is taken from the new adapter data before setExpand runs; getSelectTags covers
        // both expanded rows and collapsed groups' sub items, so expanding afterwards does not
        // change it.
        adapter.setNewData(new ArrayList<MultiItemEntity>(tagLists));
        setSelectedNum();
        setExpand();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_tag;
    }


    /**
     * Renders group header rows and checkable tag rows from one flat data list, in which expanded
     * groups have their sub items inserted after them.
     */
    public class Adapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

        View.OnLongClickListener onLongClickListener;
        SelectTagAbstractActivity activity;


        public Adapter(ArrayList<MultiItemEntity> data, SelectTagAbstractActivity activity) {
            super(data);
            // 0: group header, 1: tag item
            addItemType(0, R.layout.item_customer_group);
            addItemType(1, R.layout.item_tag_selectable);
            this.activity = activity;
        }

        public void setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
            this.onLongClickListener = onLongClickListener;
        }

        @Override
        protected void convert(final BaseViewHolder helper, final MultiItemEntity item) {

            switch (helper.getItemViewType()) {

                case 0:
                    final TagModelGroup tagModelGroup = (TagModelGroup) item;

                    TextView tvGroupName = (TextView) helper.getView(R.id.tvGroupName);
                    ImageView ivArrow = (ImageView) helper.getView(R.id.ivArrow);
                    ImageView ivIconGroup = (ImageView) helper.getView(R.id.ivIconGroup);
                    helper.setBackgroundRes(R.id.ivIconGroup, R.mipmap.icon_customer_group);
                    // The label shows the title and the sub item count inside full-width brackets,
                    // so a group with 4 sub items reads like "Title（ 4 ）".
                    helper.setText(R.id.tvGroupName, tagModelGroup.tag_group_title + "（ " + tagModelGroup.getSubItems().size() + " ）");

                    if (tagModelGroup.isExpanded()) {
                        helper.setImageResource(R.id.ivArrow, R.mipmap.icon_expand_yes);
                    } else {
                        helper.setImageResource(R.id.ivArrow, R.mipmap.icon_expand_no);
                    }

                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at click time because expanding or collapsing
                            // other groups shifts the rows.
                            int adapterPosition = helper.getAdapterPosition();

                            if (tagModelGroup.isExpanded()) {
                                collapse(adapterPosition);
                            } else {
                                expand(adapterPosition);
                                recyclerView.smoothScrollToPosition(adapterPosition);
                            }
                        }
                    });
                    break;
                case 1:
                    final TagModel model = (TagModel) item;
                    ImageView ivTagLogo = (ImageView) helper.getView(R.id.ivTagLogo);
                    ImageLoader.getInstance().displayImage(model.tagImageListUrl, ivTagLogo, ImageOptionsUtils.company);
                    helper.setText(R.id.tvTitle, model.tag_title)
                            .setText(R.id.tvDesc, model.tag_desc)
                            .setTextColor(R.id.tvTitle, activity.getResources().getColor(R.color.black333))
                            .setTextColor(R.id.tvDesc, activity.getResources().getColor(R.color.gray_9))
                    ;
                    // The checkbox only mirrors model.checked; taps go through the adapter's item
                    // click listener to onTagClick.
                    helper.setChecked(R.id.cbCheck, model.checked);

                    break;
            }
        }
    }

    @Override
    public void startRefresh() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void stopRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void addFavoriteTagSuccess(TagModel model) {
        // The tag is copied into favoriteTags and checked, and the result intent is updated right
        // away, so leaving the screen without pressing complete still returns the new selection.
        TagFavoriteModel tagModel = new TagFavoriteModel();
        tagModel.tag_id = model.tag_id;
        tagModel.tag_title = model.tag_title;
        tagModel.tagImagePreviewUrl = model.tagImagePreviewUrl;
        tagModel.tagImageListUrl = model.tagImageListUrl;
        tagModel.tag_desc = model.tag_desc;
        favoriteTags.add(tagModel);
        model.checked = true;
        adapter.notifyDataSetChanged();
        setResultOk();
    }

    @Override
    public void deleteFavoriteTagSuccess(TagModel model) {
        TagFavoriteModel tagModel = new TagFavoriteModel();
        tagModel.tag_id = model.tag_id;
        // Only tag_id is set on this probe object, so whether an entry is removed depends on how
        // TagFavoriteModel defines equals.
        favoriteTags.remove(tagModel);
        model.checked = false;
        adapter.notifyDataSetChanged();
        setResultOk();
    }

    @Override
    public void updateEmployeeTagSuccess(TagModel model) {
        // Flips the checkbox and sets a result with no data.
        model.checked = !model.checked;
        adapter.notifyDataSetChanged();
        setResult(RESULT_OK);
    }

    /**
     * Hook for subclasses; the base class does nothing when a tag row is tapped.
     */
    protected void onTagClick(TagModel model) {
    }

    /**
     * With 3 checked tags the button label gets "(3)" appended; with none it shows the plain
     * label.
     */
    protected void setSelectedNum() {
        int size = getSelectTags().size();
        if (size == 0) {
            tvComplete.setText("完成");
        } else {
            tvComplete.setText("完成(" + size + ")");
        }
    }

    private void setResultOk() {
        Intent intent = getIntent();
        // favoriteTags is copied into an ArrayList of Parcelable because
        // putParcelableArrayListExtra requires that type.
        intent.putParcelableArrayListExtra(EXTRA_SELECTED_TAGS, new ArrayList<Parcelable>(favoriteTags));
        setResult(RESULT_OK, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results leave the list as it is.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_EDIT_TAG:
                initData();
                break;
        }
    }

    /**
     * Counts rows in the adapter's data list and the sub items of collapsed groups. A caught exception yields whatever
     * was gathered so far.
     */
    public List<TagModel> getSelectTags() {
        List<TagModel> tags = new ArrayList<>();
        try {
            List list = adapter.getData();
            // Expanded groups are skipped because their sub items already appear as rows in this
            // list, so each checked tag is counted once.
            for (Object multiItemEntity : list) {
                if (multiItemEntity instanceof TagModel) {
                    TagModel tag = (TagModel) multiItemEntity;
                    if (tag.checked)
                        tags.add(tag);
                } else if (multiItemEntity instanceof TagModelGroup && !((TagModelGroup) multiItemEntity).isExpanded()) {
                    List subItems = ((TagModelGroup) multiItemEntity).getSubItems();
                    if (subItems != null) {
                        for (Object sub : subItems) {
                            if (sub instanceof TagModel && ((TagModel) sub).checked)
                                tags.add((TagModel) sub);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tags;
    }
}
