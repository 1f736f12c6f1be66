/*
 * Creates a new named tag group or edits an existing one. With a group_id extra, initData fetches
 * the group, and showTagGrouInfo fills in the name, copies each TagModel into a TagFavoriteModel
 * and takes tag_category from the server. Without one, the selection starts empty and tag_category
 * comes from the intent. The add button opens the tag picker matching tag_category with the
 * current selection, and the returned list replaces selectTags. Save joins the tag ids and calls
 * the presenter's add or edit method; editFinish then returns RESULT_OK and closes.
 */
package com.quarobex.lacesecret.module.tag.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.bean.TagModel;
import com.quarobex.lacesecret.module.bean.TagModelGroup;
import com.quarobex.lacesecret.module.customer.list.SelectCustomerTagActivity;
import com.quarobex.lacesecret.module.product_library.edit.SelectProductTagActivity;
import com.quarobex.lacesecret.module.transaction.use.filter.SelectTransactionTagActivity;
import com.quarobex.lacesecret.mvp.MvpActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TagGroupEditActivity extends MvpActivity<TagGroupEditView, TagGroupEditPresenter> implements TagGroupEditView {
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.gvEmployee)
    GridView gvEmployee;
    @BindView(R.id.et_name)
    TextView et_name;
    @BindView(R.id.tvAddUser)
    TextView tvAddUser;

    String group_id;
    String tag_category;
    /**
     * The selection for the group. It is null in edit mode until the server answers, so the add
     * button and save both do nothing until then.
     */
    ArrayList<TagFavoriteModel> selectTags;
    String[] types = new String[]{"5", "4", "6"};
    String[] titles = new String[]{"客户标签", "产品标签", "事务标签"};

    @Override
    public TagGroupEditPresenter initPresenter() {
        return new TagGroupEditPresenter();
    }

    @Override
    protected void initVariable() {
        group_id = getIntent().getStringExtra("group_id");
        tag_category = getIntent().getStringExtra("tag_category");
    }

    TagGroupEditAdapter adapter;

    @Override
    protected void initData() {
        // A non-empty group_id means edit mode: the selection is filled asynchronously by
        // showTagGrouInfo.
        if (!StringUtils.isEmpty(group_id)) {
            presenter.getTagGroupInfo(group_id);
        } else {
            selectTags = new ArrayList<>();
        }
    }

    @Override
    public void showTagGrouInfo(TagModelGroup tagModelGroup) {
        if (tagModelGroup != null) {
            et_name.setText(tagModelGroup.tag_group_title);
            // Each tag is copied field by field into a TagFavoriteModel, the type the tag pickers
            // exchange through EXTRA_SELECTED_TAGS.
            ArrayList<TagFavoriteModel> list = new ArrayList<>();
            for (TagModel model : tagModelGroup.tags) {
                TagFavoriteModel favoriteModel = new TagFavoriteModel();
                favoriteModel.tag_id = model.tag_id;
                favoriteModel.tag_title = model.tag_title;
                favoriteModel.tag_desc = model.tag_desc;
                favoriteModel.tagImagePreviewUrl = model.tagImagePreviewUrl;
                favoriteModel.tagImageListUrl = model.tagImageListUrl;
                model.checked = true;
                list.add(favoriteModel);
            }
            selectTags = list;
            // The server's category replaces the intent extra, so the add button opens the picker
            // that matches the stored group.
            tag_category = tagModelGroup.tag_category;
            adapter.refreshData(selectTags);
            gvEmployee.setAdapter(adapter);
        }
    }

    @Override
    public void editFinish() {
        this.setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter = new TagGroupEditAdapter(this, R.layout.item_employee_delete, new ArrayList<TagFavoriteModel>());
        gvEmployee.setAdapter(adapter);
        tvAddUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored while edit-mode data has not arrived yet.
                if (selectTags == null) return;
                // Category "4" opens the product tag picker, "5" the customer picker and "6" the
                // transaction picker; any other value opens nothing. Each picker gets a cap of 8
                // and a new list holding the current selection.
                if (tag_category.equals("4")) {
                    Intent intent = new Intent(mInstance, SelectProductTagActivity.class);
                    intent.putExtra("isCustomer", false);
                    intent.putExtra("isModular", true);
                    intent.putExtra("EXTRA_MAX_NUM", 8);
                    intent.putParcelableArrayListExtra("EXTRA_SELECTED_TAGS", new ArrayList<Parcelable>(selectTags));
                    startActivityForResult(intent, REQUEST_SELECT_TAG);
                } else if (tag_category.equals("5")) {
                    Intent intent = new Intent(mInstance, SelectCustomerTagActivity.class);
                    intent.putExtra("isCustomer", false);
                    intent.putExtra("isModular", true);
                    intent.putExtra("EXTRA_MAX_NUM", 8);
                    intent.putParcelableArrayListExtra("EXTRA_SELECTED_TAGS", new ArrayList<Parcelable>(selectTags));
                    startActivityForResult(intent, REQUEST_SELECT_TAG);
                } else if (tag_category.equals("6")) {
                    Intent intent = new Intent(mInstance, SelectTransactionTagActivity.class);
                    intent.putExtra("isModular", true);
                    intent.putExtra("isCustomer", false);
                    intent.putExtra("EXTRA_MAX_NUM", 8);
                    intent.putParcelableArrayListExtra("EXTRA_SELECTED_TAGS", new ArrayList<Parcelable>(selectTags));
                    startActivityForResult(intent, REQUEST_SELECT_TAG);
                }
            }
        });

        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                save();
            }
        });
    }


    private void save() {
        if (selectTags == null) return;
        // The name is required, and an empty one only raises a toast. An empty tag selection is
        // still allowed through.
        String name = et_name.getText().toString();
        if (StringUtils.isEmpty(name)) {
            toast("请先填写组名！");
            return;
        }
        // Builds a comma-separated id list, for example ids "3", "7", "9" become "3,7,9". With no
        // tags selected the result is the empty string.
        String tag_ids = "";
        for (TagFavoriteModel item : selectTags) {
            if (StringUtils.isEmpty(tag_ids)) tag_ids = item.tag_id;
            else tag_ids = tag_ids + "," + item.tag_id;
        }

        // Without a group_id a new group is created, otherwise that group is updated; group_notice
        // is sent as null in both cases.
        if (StringUtil.isEmpty(group_id))
            presenter.addTagGroupInfo(tag_category, name, tag_ids, null);
        else presenter.editTagGroupInfo(group_id, tag_category, name, tag_ids, null);
    }

    /**
     * Request code that onActivityResult matches against to recognise the picker's result.
     */
    private static final int REQUEST_SELECT_TAG = 17;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imgData) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case REQUEST_SELECT_TAG: {
                        // Replaces the whole selection with the list returned by the picker,
                        // including any tags removed there.
                        selectTags = imgData.getParcelableArrayListExtra("EXTRA_SELECTED_TAGS");
                        adapter.refreshData(selectTags);
                        break;
                    }
                }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tag_group_edit;
    }

    /**
     * The BaseView display callbacks are left empty, so this screen shows no progress, error or
     * empty-state layouts.
     */
    @Override
    public void hideErrorLayout() {
    }

    @Override
    public void hideNullLayout() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showErrorLayout(View.OnClickListener listener) {
    }

    @Override
    public void showNullLayout() {
    }

    @Override
    public void showProgress() {
    }


    /**
     * Grid adapter for the selected tags. Each cell shows the title and description, plus the
     * image from tagImageListUrl, or from tagImageUrl when the list URL is empty. The close icon
     * is always visible and removes its item from the adapter's data.
     */
    class TagGroupEditAdapter extends CommonAdapter<TagFavoriteModel> {
        public TagGroupEditAdapter(Context context, int layoutId, List<TagFavoriteModel> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final TagFavoriteModel item, int position) {

            holder.setText(R.id.tvUserName, item.tag_title);
            holder.setText(R.id.tvUserTel, item.tag_desc);
            ImageView headView = holder.getView(R.id.ivAvatar);
            if (StringUtil.isEmpty(item.tagImageListUrl)) {
                ImageLoader.getInstance().displayImage(item.tagImageUrl, headView, ImageOptionsUtils.company);
            } else {
                ImageLoader.getInstance().displayImage(item.tagImageListUrl, headView, ImageOptionsUtils.company);
            }

            holder.setVisible(R.id.ivClose, true);
            holder.setOnClickListener(R.id.ivClose, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removal uses the adapter's backing list and TagFavoriteModel.equals, then
                    // redraws the grid.
                    mDatas.remove(item);
                    notifyDataSetChanged();

                }
            });
        }

        /**
         * Exposes the adapter's backing list itself, not a copy.
         */
        @Override
        public List<TagFavoriteModel> getData() {
            return mDatas;
        }

    }
}
