/*
 * Lets the user pick favorite tags of one category from a three-column grid and returns the picks
 * to the calling screen. The presenter loads the category's tags into showList. showList marks
 * those already in the selection passed in and appends a blank cell that opens the matching edit
 * screen. A successful return from that screen reloads the list. Taps toggle tags in and out of
 * previousSelected; in single-choice mode a tap picks one tag and leaves at once. onBackPressed
 * always hands previousSelected back as EXTRA_SELECTED with RESULT_OK, and text typed in the
 * search box filters the last loaded list by title.
 */
package com.quarobex.lacesecret.module.tag.favorite.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.APP;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.tag.favorite.edit.EditFavoriteCustomerTagActivity;
import com.quarobex.lacesecret.module.tag.favorite.edit.EditFavoriteProductTagActivity;
import com.quarobex.lacesecret.module.tag.favorite.edit.EditFavoriteTransactionTagActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class FavoriteTagListActivity extends QuavivioBaseActivity<FavoriteTagListView, FavoriteTagListPresenter> implements FavoriteTagListView {

    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.searchView)
    SearchView searchView;

    /**
     * Backing list shared with the adapter; after each load its last entry is a blank model that
     * renders as the add cell.
     */
    List<TagFavoriteModel> data;
    Adapter adapter;
    /**
     * Selection handed in by the caller and returned on back; click handling adds and removes
     * entries here.
     */
    List<TagFavoriteModel> previousSelected;
    boolean singleChoice;
    /**
     * Category code sent to the server and used to choose the edit screen: "4" opens the product
     * editor, "5" the customer editor, and any other value the transaction editor.
     */
    String tag_category = "6";
    /**
     * Unfiltered list from the latest successful load; it stays null until then, so typing in the
     * search box before that does nothing.
     */
    List<TagFavoriteModel> value;

    private static final int REQUEST_EDIT_FAVORITE_TAG = 17;

    public static final String EXTRA_SELECTED = "EXTRA_SELECTED";
    public static final String EXTRA_TAG_CATEGORY = "tag_category";
    public static final String EXTRA_SINGLE_CHOICE = "EXTRA_SINGLE_CHOICE";// 是否单选

    @Override
    public FavoriteTagListPresenter initPresenter() {
        return new FavoriteTagListPresenter();
    }

    @Override
    protected void initVariable() {
        data = new ArrayList<>();
        // Starts with one blank model so the add cell shows before the first load finishes.
        data.add(new TagFavoriteModel());
        adapter = new Adapter(this, data);

        previousSelected = getIntent().getParcelableArrayListExtra(EXTRA_SELECTED);
        if (previousSelected == null) {
            previousSelected = new ArrayList<>();
        }

        singleChoice = getIntent().getBooleanExtra(EXTRA_SINGLE_CHOICE, false);

        // getStringExtra returns null when the extra is missing, which replaces the default "6"
        // with null.
        try {
            tag_category = getIntent().getStringExtra(EXTRA_TAG_CATEGORY);
        } catch (Exception e) {
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar.setText("常用标签");

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        float minSpacing = getResources().getDimension(R.dimen.dip11);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A tag_id that StringUtils.isEmpty accepts marks the trailing add cell rather
                // than a real tag.
                if (StringUtils.isEmpty(data.get(position).tag_id)) {

                    if ("4".equals(tag_category)) {
                        Intent intent = new Intent(mInstance, EditFavoriteProductTagActivity.class);
                        // subList drops the trailing add cell, so only real tags go to the editor
                        // as EXTRA_SELECTED_TAGS.
                        intent.putParcelableArrayListExtra("EXTRA_SELECTED_TAGS", new ArrayList<Parcelable>(data.subList(0, data.size() - 1)));
                        startActivityForResult(intent, REQUEST_EDIT_FAVORITE_TAG);
                    } else if ("5".equals(tag_category)) {
                        Intent intent = new Intent(mInstance, EditFavoriteCustomerTagActivity.class);
                        intent.putParcelableArrayListExtra("EXTRA_SELECTED_TAGS", new ArrayList<Parcelable>(data.subList(0, data.size() - 1)));
                        startActivityForResult(intent, REQUEST_EDIT_FAVORITE_TAG);
                    } else {
                        Intent intent = new Intent(mInstance, EditFavoriteTransactionTagActivity.class);
                        intent.putParcelableArrayListExtra("EXTRA_SELECTED_TAGS", new ArrayList<Parcelable>(data.subList(0, data.size() - 1)));
                        startActivityForResult(intent, REQUEST_EDIT_FAVORITE_TAG);
                    }

                } else {

                    // In single choice the selection becomes exactly this tag, and the screen
                    // closes at once, returning it through onBackPressed.
                    if (singleChoice) {
                        previousSelected.clear();
                        previousSelected.add(data.get(position));

                        onBackPressed();
                    } else {


                        //只能取消自己添加的标签
                        if (data.get(position).check && data.get(position).addUserId != null && !data.get(position).addUserId.equals(SPUtil.getInstance().getUserId())) {
                            toast("只能取消自己添加的标签");
                            return;
                        }

                        // The toggle runs only after the guard above, so a checked tag added by
                        // another user is never unchecked here; previousSelected is then updated
                        // to mirror the new state.
                        data.get(position).check = !data.get(position).check;

                        adapter.notifyDataSetChanged();


                        if (previousSelected.contains(data.get(position))) {
                            previousSelected.remove(data.get(position));
                        } else {
                            previousSelected.add(data.get(position));
                        }
                    }


                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        searchView.setText("");
        searchView.setOnTextChangeListener(new SearchView.OnTextChangeListener() {
            @Override
            public void onChange(String text) {
                changeValue();
            }
        });


    }

    @Override
    protected void initData() {
        presenter.getData(tag_category);
    }

    @Override
    public void showProgress() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        swipeRefreshLayout.setRefreshing(false);
    }

    private void changeValue() {
        // Nothing to filter before the first load.
        if (value == null) {
            return;
        }

        ArrayList<TagFavoriteModel> changeValue = new ArrayList<>();
        for (TagFavoriteModel tag : value) {

            String key = searchView.getText().toString();

            // A non-empty key keeps tags whose title contains it as a case-sensitive substring;
            // for example, key "ab" keeps "tab" but not "TAB". An empty key asks the presenter to
            // reload instead, and the empty list shown below is replaced when showList runs.
            if (!"".equals(key)) {
                if (tag.tag_title != null && tag.tag_title.indexOf(key) != -1) {
                    changeValue.add(tag);
                }
            } else {
                presenter.getData(tag_category);
            }
        }

        showTagList(changeValue);
    }

    @Override
    public void showList(ArrayList<TagFavoriteModel> value) {
        // Contents are replaced in place, so the adapter keeps pointing at the same list.
        data.clear();
        if (value != null) {
            data.addAll(value);
        }


        if (value != null) {
            this.value = value;
        } else {
            this.value = new ArrayList<>();
        }


        // Marks loaded tags already in the selection and copies their addUserId, which the click
        // guard uses to stop unchecking tags added by another user. Each selected entry needs a
        // non-null tag_id. For example, a selected tag_id "12" sets check on the loaded tag "12".
        if (!ListUtils.isEmpty(previousSelected)) {
            for (TagFavoriteModel all : data) {
                for (TagFavoriteModel select : previousSelected) {

                    if (select.tag_id.equals(all.tag_id)) {

                        all.check = true;
                        all.addUserId = select.addUserId;
                        break;
                    }
                }
            }
        }

        // Added after the marking loop so the add cell always ends the list.
        TagFavoriteModel footer = new TagFavoriteModel();
        data.add(footer);

        adapter.refreshData(data);
    }

    /**
     * Shows a search result with the same marking as showList but without copying addUserId;
     * this.value is left alone, so later searches still filter the full list.
     */
    public void showTagList(ArrayList<TagFavoriteModel> value) {
        data.clear();
        data.addAll(value);

        if (!ListUtils.isEmpty(previousSelected)) {
            for (TagFavoriteModel all : data) {
                for (TagFavoriteModel select : previousSelected) {

                    if (select.tag_id.equals(all.tag_id)) {

                        all.check = true;
                        break;
                    }
                }
            }
        }

        TagFavoriteModel footer = new TagFavoriteModel();
        data.add(footer);

        adapter.refreshData(data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful edit triggers a reload.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_EDIT_FAVORITE_TAG:
                // Reloads this category and then calls the application's
                // updateProduct_list_frequently_tag_version.
                initData();
                ((APP) getApplicationContext()).updateProduct_list_frequently_tag_version();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        // The selection is put on the launching intent and returned with RESULT_OK on every back
        // press, changed or not.
        intent.putParcelableArrayListExtra(EXTRA_SELECTED, new ArrayList<Parcelable>(previousSelected));
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.super_title_swipe_recycle_layout;
    }

    /**
     * Grid cell adapter over item_tag_grid.
     */
    class Adapter extends CommonAdapter<TagFavoriteModel> {

        public Adapter(Context context, List<TagFavoriteModel> datas) {
            super(context, R.layout.item_tag_grid, datas);
        }

        @Override
        protected void convert(ViewHolder holder, TagFavoriteModel o, int position) {

            // The add cell uses a fixed icon and label; real tags load their image from
            // tagImageListUrl.
            if (StringUtils.isEmpty(o.tag_id)) {

                holder.setImageResource(R.id.ivTagLogo, R.mipmap.icon_add_tag_2);
                holder.setText(R.id.tvTagName, "添加");

            } else {
                ImageLoader.getInstance().displayImage(o.tagImageListUrl, (ImageView) holder.getView(R.id.ivTagLogo), ImageOptionsUtils.company);
                holder.setText(R.id.tvTagName, o.tag_title);
            }

            // The check mark follows the model's check flag, which click handling and the load
            // marking set.
            holder.setVisible(R.id.ivCheck, o.check);


        }

        @Override
        public void refreshData(List<TagFavoriteModel> mDatas) {
            // Swaps the list reference and redraws; the activity passes its own data list, so the
            // reference stays the same.
            this.mDatas = mDatas;
            this.notifyDataSetChanged();
        }

    }


}
