/*
 * Lets the user choose, for each limit entry of a report detail passed in the launching intent,
 * which tags apply, then hands the whole detail to the presenter to save. Each entry's tag list
 * ends with a blank item that is drawn as the add cell. initData appends that item, setSelectTag
 * restores it after picking, and saveTags strips it just before the request is built. Tapping the
 * add cell opens the tag picker for that row, and the result is written back by row position. A
 * successful save finishes with RESULT_OK, and a failed one re-runs initData so the add cells come
 * back.
 */
package com.quarobex.lacesecret.module.report.settings.tag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseListActivity;
import com.quarobex.lacesecret.module.bean.ReportFormDetailResponse;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.transaction.use.filter.SelectTransactionTagActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ReportSettingTagActivity extends QuavivioBaseListActivity<ReportSettingTagView, ReportSettingTagPresenter>
        implements ReportSettingTagView {
    /**
     * Key for the row index sent to the tag picker and read back from its result, so the picked
     * tags land on the row that opened it.
     */
    private static final String EXTRA_SELECTED_POSITION = "EXTRA_SELECTED_POSITION";
    private static final int REQUEST_SELECT_TAG = 0x11;
    public static final String EXTRA_REPORT_DETAIL = "EXTRA_REPORT_DETAIL";

    /**
     * Outer list adapter over detail.tag_limit; it is replaced each time initData runs.
     */
    LimitAdapter limitAdapter;


    @Override
    public ReportSettingTagPresenter initPresenter() {
        return new ReportSettingTagPresenter();
    }

    /**
     * Report detail from the intent; its tag_limit lists are edited in place, and its limit
     * request is built from them when saving.
     */
    ReportFormDetailResponse detail;

    @Override
    protected void initVariable() {
        super.initVariable();
        detail = getIntent().getParcelableExtra(EXTRA_REPORT_DETAIL);
        if (detail == null) {
            toast("参数错误");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The list is filled only from the intent, so pull-to-refresh is turned off.
        swipeRefreshLayout.setEnabled(false);
        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                saveTags();
            }
        });
        topBar.setText("标签设置");
    }

    private void saveTags() {
        // Strips the trailing add placeholder from each list so only real tags reach
        // createLimitRequest; a list whose last item has a non-empty tag_id is left as is.
        for (ReportFormDetailResponse.TagLimitBean bean : detail.tag_limit) {
            if (endsWithPlaceholder(bean.tags)) {
                ListUtils.removeLast(bean.tags);
            }
        }
        // Must run after the stripping loop, because the presenter serializes
        // detail.limitRequestBean rather than tag_limit itself.
        detail.createLimitRequest();
        presenter.updateTag(detail);
    }

    /**
     * True when the list is non-empty and its last item has an empty tag_id, which is how the add
     * placeholder is marked; an empty list gives false.
     */
    private static boolean endsWithPlaceholder(List<TagFavoriteModel> tags) {
        return ListUtils.getSize(tags) > 0 && StringUtils.isEmpty(tags.get(tags.size() - 1).tag_id);
    }

    @Override
    protected void initData() {
        super.initData();
        // Appends the add placeholder where it is missing. From here on, the last element of every
        // tags list is never a real tag, and counts subtract 1 for it.
        for (ReportFormDetailResponse.TagLimitBean bean : detail.tag_limit) {
            if (!endsWithPlaceholder(bean.tags)) {
                bean.tags.add(new TagFavoriteModel());
            }
        }
        // A fresh adapter replaces any earlier one, so calling initData again after a failed save
        // redraws every row with its placeholder restored.
        limitAdapter = new LimitAdapter(this, detail.tag_limit);
        listView.setAdapter(limitAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker leaves the row unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_SELECT_TAG:
                // The row index falls back to 0 if the result carries no position extra.
                setSelectTag(
                        data.getIntExtra(EXTRA_SELECTED_POSITION, 0),
                        data.<TagFavoriteModel>getParcelableArrayListExtra("EXTRA_SELECTED_TAGS"));
                break;

            default:
                break;
        }
    }


    private void setSelectTag(int position, ArrayList<TagFavoriteModel> selectedTags) {
        // The picker returns only real tags, so the placeholder is appended again before the list
        // replaces the row's tags; picking 2 tags stores 3 items, and the row then shows 2
        // selected.
        selectedTags.add(new TagFavoriteModel());
        detail.tag_limit.get(position).tags = selectedTags;
        limitAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void updateFailed(String message) {
        toast(message);
        // saveTags already removed the placeholders, so initData re-appends them to every row
        // before the user can edit again.
        initData();
    }


    /**
     * Outer row adapter: one row per limit entry, with a count label, a collapsible section and a
     * horizontal tag strip.
     */
    class LimitAdapter extends com.zhy.adapter.abslistview.CommonAdapter<ReportFormDetailResponse.TagLimitBean> {


        public LimitAdapter(Context context, List<ReportFormDetailResponse.TagLimitBean> datas) {
            super(context, R.layout.item_report_setting_tag, datas);
        }

        @Override
        protected void convert(final com.zhy.adapter.abslistview.ViewHolder viewHolder, final ReportFormDetailResponse.TagLimitBean item, final int position) {
            viewHolder.setText(R.id.tvName, item.affair_name);
            // Size minus 1 leaves out the placeholder: with tags [A, B, add] the label shows a
            // count of 2, and with only the placeholder it shows the not-selected text in the
            // lighter colour.
            if (ListUtils.getSize(item.tags) - 1 == 0) {
                viewHolder.setText(R.id.tvNumber, "未选择");
                viewHolder.setTextColorRes(R.id.tvNumber, R.color.gray_9);
            } else {
                viewHolder.setText(R.id.tvNumber, "已选" + (ListUtils.getSize(item.tags) - 1) + "个");
                viewHolder.setTextColorRes(R.id.tvNumber, R.color.gray_6);
            }
            final View llyTags = viewHolder.getView(R.id.llyTags);
            RecyclerView rvTags = (RecyclerView) viewHolder.getView(R.id.recyclerView);
            // A new inner adapter over item.tags is bound on each convert call, so the strip
            // follows whatever list the row currently holds.
            TagAdapter adapter = new TagAdapter(mContext, item.tags);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvTags.setLayoutManager(manager);
            rvTags.setAdapter(adapter);
            // Keeps whatever visibility the reused row view already has and only brings the arrow
            // icon in line with it.
            if (llyTags.getVisibility() == View.VISIBLE) {
                llyTags.setVisibility(View.VISIBLE);
                viewHolder.setImageResource(R.id.ivArrow, R.mipmap.icon_arrow_up);
            } else {
                llyTags.setVisibility(View.GONE);
                viewHolder.setImageResource(R.id.ivArrow, R.mipmap.icon_down2);
            }
            // Tapping the title toggles the tag section and flips the arrow to match.
            viewHolder.setOnClickListener(R.id.llyTitle, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (llyTags.getVisibility() == View.VISIBLE) {
                        llyTags.setVisibility(View.GONE);
                        viewHolder.setImageResource(R.id.ivArrow, R.mipmap.icon_down2);
                    } else {
                        llyTags.setVisibility(View.VISIBLE);
                        viewHolder.setImageResource(R.id.ivArrow, R.mipmap.icon_arrow_up);
                    }
                }
            });
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int tagPosition) {
                    // Returns early when isDoubleClick reports the tap as a repeat.
                    if (isDoubleClick(view)) {
                        return;
                    }

                    // the last item is the "add" placeholder
                    if (tagPosition == item.tags.size() - 1) {
                        Intent tagIntent = new Intent(mInstance, SelectTransactionTagActivity.class);
                        tagIntent.putExtra("isModular", true);
                        // Sends only the real tags, the list minus its last placeholder, as the
                        // current selection; the subList view is copied into a new ArrayList so it
                        // can be put into the intent.
                        tagIntent.putParcelableArrayListExtra("EXTRA_SELECTED_TAGS", new ArrayList<>(item.tags.subList(0, item.tags.size() - 1)));
                        tagIntent.putExtra("EXTRA_MAX_NUM", 99);
                        tagIntent.putExtra("isChoose", true);
                        // position is the outer row index; the picker echoes it back through
                        // EXTRA_SELECTED_POSITION for setSelectTag.
                        tagIntent.putExtra(EXTRA_SELECTED_POSITION, position);
                        startActivityForResult(tagIntent, REQUEST_SELECT_TAG);
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int tagPosition) {
                    return false;
                }
            });
        }
    }


    /**
     * Inner horizontal adapter: an item with an empty tag_id is drawn as the add cell, and every
     * other item loads its image and title.
     */
    class TagAdapter extends CommonAdapter<TagFavoriteModel> {


        public TagAdapter(Context context, List<TagFavoriteModel> datas) {
            super(context, R.layout.item_tag_grid, datas);
        }

        /**
         * Swaps the backing list reference and redraws every cell.
         */
        @Override
        public void refreshData(List<TagFavoriteModel> datas) {
            this.mDatas = datas;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(ViewHolder holder, TagFavoriteModel item, int position) {
            if (StringUtils.isEmpty(item.tag_id)) {
                holder.setImageResource(R.id.ivTagLogo, R.mipmap.icon_add_tag_round);
                holder.setText(R.id.tvTagName, "添加");
            } else {
                ImageLoader.getInstance().displayImage(item.tagImageListUrl, (ImageView) holder.getView(R.id.ivTagLogo), ImageOptionsUtils.company);
                holder.setText(R.id.tvTagName, item.tag_title);
            }
            // The check mark is hidden for every cell on this screen.
            holder.setVisible(R.id.ivCheck, false);
        }
    }

}
