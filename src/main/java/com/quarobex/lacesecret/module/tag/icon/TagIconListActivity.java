/*
 * Shows the tag icons loaded by the presenter in a five-column grid, lets the user select one, and
 * returns that selection to the caller. The caller may pass a preselected icon under
 * EXTRA_CURRENT_CHECK. initVariable reads it, initView wires the buttons and the grid, and
 * initData asks the presenter for the list. The list comes back through showIconList, which marks
 * the preselected entry. The add button opens a picture picker, the presenter uploads the first
 * returned image, and on success onUploadSuccess reloads the list. Confirm writes currentCheck
 * back into the launching intent with RESULT_OK.
 */
package com.quarobex.lacesecret.module.tag.icon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.Local_AddImage;
import com.quarobex.lacesecret.module.bean.TagIconBean;
import com.quarobex.lacesecret.module.pic.AddPicActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TagIconListActivity extends QuavivioBaseActivity<TagIconListView, TagIconListPresenter>
        implements TagIconListView {

    @BindView(R.id.tvTopTitleTag)
    TextView tvTopTitleTag;
    @BindView(R.id.ibTopBackTag)
    ImageButton ibTopBackTag;
    @BindView(R.id.tvTopRightAdd)
    TextView tvTopRightAdd;
    @BindView(R.id.tvTopRightConfirm)
    TextView tvTopRightConfirm;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    Adapter adapter;
    /**
     * The single selected icon, shared by the grid click handler, showIconList and the confirm
     * button; null until the caller passes one or the user taps an item. A bean read from the
     * intent is a new instance rather than one from the loaded list, so matching against list
     * entries goes through TagIconBean.equals.
     */
    TagIconBean currentCheck;
    public static final String EXTRA_CURRENT_CHECK = "EXTRA_CURRENT_CHECK";

    /**
     * Request code that onActivityResult matches against to recognise the picker's result.
     */
    private static final int REQUEST_SELECT_PICS = 17;

    @Override
    protected void initVariable() {
        // Stays null when the caller sent no EXTRA_CURRENT_CHECK extra.
        currentCheck = getIntent().getParcelableExtra(EXTRA_CURRENT_CHECK);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTopTitleTag.setText("选择标签图标");
        ibTopBackTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvTopRightAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mInstance, AddPicActivity.class);
                intent.putExtra("data", true);
                intent.putExtra("flag", true);
                // Only the first returned image is ever uploaded in onActivityResult, so asking
                // the picker for one image matches that.
                intent.putExtra("max_num", 1);
                intent.putExtra("isCrop", true);
                startActivityForResult(intent, REQUEST_SELECT_PICS);
            }
        });
        tvTopRightConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the caller's own intent, so the selection goes back under the same key it
                // was sent in, overwriting the original value.
                Intent intent = getIntent();
                intent.putExtra(EXTRA_CURRENT_CHECK, currentCheck);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        adapter = new Adapter(this, new ArrayList<TagIconBean>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping the item that is already selected, or one equal to the preselected bean,
                // changes nothing.
                if (adapter.getItem(position).equals(currentCheck)) return;
                if (currentCheck != null) {
                    // The check flag lives on the bean and convert reads it, so the old selection
                    // must be cleared; this keeps at most one item drawn as checked.
                    currentCheck.check = false;
                }
                currentCheck = adapter.getItem(position);
                currentCheck.check = true;
                // A full refresh is used because two positions change: the old selection and the
                // new one.
                adapter.notifyDataSetChanged();
                tvTopRightConfirm.setEnabled(true);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        presenter.getIconList();
    }

    @Override
    public TagIconListPresenter initPresenter() {
        return new TagIconListPresenter();
    }

    /**
     * Binds each bean to item_tag_icon and loads its tagImageListUrl. A checked bean gets a gray
     * background and a visible check mark, an unchecked one a white background with the mark
     * hidden. Both branches set both properties because a recycled view still carries the state of
     * its previous item.
     */
    class Adapter extends CommonAdapter<TagIconBean> {

        public Adapter(Context context, List<TagIconBean> mDatas) {
            super(context, R.layout.item_tag_icon, mDatas);
        }

        @Override
        protected void convert(ViewHolder holder, TagIconBean item, int position) {
            ImageView ivIcon = holder.getView(R.id.ivTagIcon);
            ImageLoader.getInstance().displayImage(item.tagImageListUrl, ivIcon);

            if (item.check) {
                holder.setBackgroundRes(R.id.rlyTagIcon, R.color.gray_bg);
                holder.setVisible(R.id.ivCheck, true);
            } else {
                holder.setBackgroundRes(R.id.rlyTagIcon, android.R.color.white);
                holder.setVisible(R.id.ivCheck, false);
            }

        }
    }

    @Override
    public void showIconList(ArrayList<TagIconBean> marks) {
        // Marks the list entry equal to currentCheck so the reloaded grid shows it as checked. If
        // no entry matches (idx is -1), nothing is marked, but currentCheck keeps its value and
        // confirm still returns it.
        if (currentCheck != null) {
            int idx = marks.indexOf(currentCheck);
            if (idx >= 0) {
                marks.get(marks.indexOf(currentCheck)).check = true;
            }
        }
        adapter.refreshData(marks);
    }

    @Override
    public void onUploadSuccess() {
        // Reloads the list so the uploaded icon appears; showIconList then re-marks the current
        // selection in the fresh beans.
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imgData) {
        // Acts only on RESULT_OK for REQUEST_SELECT_PICS; a cancelled pick or any other request is
        // ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {

                    case REQUEST_SELECT_PICS: {
                        if (imgData != null) {
                            // The picker returns its selection as a list of Local_AddImage under
                            // "data"; only the first path is uploaded, and an empty list uploads
                            // nothing.
                            ArrayList<Local_AddImage> images = (ArrayList<Local_AddImage>) imgData.getSerializableExtra("data");
                            if (images.size() > 0) {
                                presenter.uploadImage(images.get(0).getImagePath());
                            }
                        }
                        break;
                    }
                }
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tag_icon_list;
    }

}
