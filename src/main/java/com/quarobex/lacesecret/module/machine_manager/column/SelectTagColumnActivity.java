/*
 * Lets the user choose who can see an affair summary: either the whole company or a chosen set of
 * columns shown in a three-wide grid. The current permission, summary string and column list come
 * in through the launching intent. Taps mark columns as selected in place on the ColumnModel
 * objects. Columns with children open ColumnSonActivity, and the returned children are merged back
 * in onActivityResult. Save gathers the selected ids of both levels into a comma-led string and
 * returns it with the permission and the full list; the presenter's favorite callbacks are left
 * empty.
 */
package com.quarobex.lacesecret.module.machine_manager.column;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.ColumnModel;
import com.quarobex.lacesecret.module.bean.TagModel;
import com.quarobex.lacesecret.module.machine_manager.column.columnSon.ColumnSonActivity;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectTagColumnActivity extends QuavivioBaseActivity<SelectColumnView, SelectColumnPresenter> implements SelectColumnView {
    public static final String TAG = "tag_SelectTagColumn";
    /**
     * Intent extra key for the visibility permission; it is read in initView, changed by the two
     * option images and written back on save.
     */
    public static final String AFFAIR_SUMMARY_PERMISSION = "AFFAIR_SUMMARY_PERMISSION";
    public static final String PRODUCED_AFFAIR_SUMMARY = "PRODUCED_AFFAIR_SUMMARY";
    private List<ColumnModel> info;
    ColunmAdapter colunmAdapter;
    /**
     * Request code for ColumnSonActivity; onActivityResult only merges results that carry this
     * code.
     */
    public static final int REQUEST_COLUMN_SON = 1;
    String[] strArr = new String[50];
    public String affair_summary_permission;

    TopBar topBar;
    RecyclerView recyclerView;
    /**
     * Boxed so it stays null when no known permission was passed in; the adapter wires taps only
     * when it is exactly false.
     */
    Boolean isCheckAll;
    public String summary;

    /*全公司*/
    ImageView check_all;
    ImageView check_Part;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_column;
    }

    @Override
    protected void initData() {
        super.initData();
        // title right
        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                // Rebuilt from scratch on each save, and every id gets a leading comma: with
                // columns 3 and 7 selected the result is ",3,7", and with none selected it stays
                // empty.
                summary = "";
                for (ColumnModel model : colunmAdapter.getDatas()) {
                    if ("1".equals(model.selected)) summary += "," + model.column_id;
                    // Child columns are scanned whether or not their parent is selected.
                    if (!ListUtils.isEmpty(model.columns)) {
                        for (ColumnModel columnModel : model.columns) {
                            if ("1".equals(columnModel.selected))
                                summary += "," + columnModel.column_id;
                        }
                    }
                }
                Intent intent = new Intent();
                intent.putExtra(AFFAIR_SUMMARY_PERMISSION, affair_summary_permission);
                intent.putExtra(PRODUCED_AFFAIR_SUMMARY, summary);
                // Returns the whole list with the selected flags as they were changed in place,
                // alongside the id string.
                intent.putExtra("summarys", new ArrayList<>(info));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public SelectColumnPresenter initPresenter() {
        return new SelectColumnPresenter();
    }

    @Override
    protected void initVariable() {
        super.initVariable();

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        affair_summary_permission = getIntent().getStringExtra(AFFAIR_SUMMARY_PERMISSION);
        // The adapter is built on this same list object, so flags changed by taps are the ones
        // save reads.
        info = getIntent().getParcelableArrayListExtra("summarys");
        /**
         * 是否修改了可见范围权限 ，为空则不改动
         * 权限:1全公司可见，2部分可见
         */
        if ("1".equals(affair_summary_permission)) {
            check_all.setImageResource(R.mipmap.icon_choose02);
            check_Part.setImageResource(R.mipmap.icon_choose01);
            isCheckAll = true;
        } else if ("2".equals(affair_summary_permission)) {
            // Only the partial permission reads the stored summary; splitting ",3,7" gives three
            // pieces, the first of them empty.
            summary = getIntent().getStringExtra(PRODUCED_AFFAIR_SUMMARY);
            isCheckAll = false;
            strArr = summary.split(",");
            check_all.setImageResource(R.mipmap.icon_choose01);
            check_Part.setImageResource(R.mipmap.icon_choose02);

        } else {
            // With no known permission, neither option is marked and isCheckAll stays null, so
            // grid items get no tap handler or highlight until an option is tapped.
            check_all.setImageResource(R.mipmap.icon_choose01);
            check_Part.setImageResource(R.mipmap.icon_choose01);
        }
        // 1.初始化RecyclerView
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        colunmAdapter = new ColunmAdapter(mInstance, info);
        recyclerView.setAdapter(colunmAdapter);

        // Choosing whole company builds a new adapter so every item is bound again with isCheckAll
        // true, which drops tap handling and highlight; the models' selected flags are left as
        // they were.
        check_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCheckAll = true;
                recyclerView.setLayoutManager(new GridLayoutManager(mInstance, 3));
                // 1.初始化RecyclerView
                if (info == null) {
                    colunmAdapter = new ColunmAdapter(mInstance, new ArrayList<ColumnModel>());

                } else {
                    colunmAdapter = new ColunmAdapter(mInstance, info);
                }
                recyclerView.setAdapter(colunmAdapter);
                affair_summary_permission = "1";
                check_all.setImageResource(R.mipmap.icon_choose02);
                check_Part.setImageResource(R.mipmap.icon_choose01);
            }
        });
        // Choosing partial builds a new adapter with isCheckAll false, so items become tappable
        // and show their current selected flag.
        check_Part.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCheckAll = false;
                recyclerView.setLayoutManager(new GridLayoutManager(mInstance, 3));
                // 1.初始化RecyclerView
                if(info==null){
                    colunmAdapter = new ColunmAdapter(mInstance, new ArrayList<ColumnModel>());

                }else{
                    colunmAdapter = new ColunmAdapter(mInstance, info);
                }
                recyclerView.setAdapter(colunmAdapter);
                affair_summary_permission = "2";
                check_all.setImageResource(R.mipmap.icon_choose01);
                check_Part.setImageResource(R.mipmap.icon_choose02);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled child screen leaves the grid unchanged.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_COLUMN_SON) {
            // The position was put in the request by the item tap handler and indexes the parent
            // item to update.
            int position = data.getIntExtra("position", -1);
            List<ColumnModel> column = data.getParcelableArrayListExtra("column");
            // The parent counts as selected if any returned child is: child flags "0","1","0" give
            // "1", and all "0" give "0".
            String selected = "0";
            for (ColumnModel model : column) {
                if ("1".equals(model.selected)) {
                    selected = "1";
                }
            }
            colunmAdapter.getItem(position).selected = selected;
            // Stores the returned children on the parent, so save reads their flags from here.
            colunmAdapter.getItem(position).columns = column;
            colunmAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Favorite-tag and refresh callbacks have no use on this screen and only satisfy
     * SelectColumnView.
     */
    @Override
    public void addFavoriteTagSuccess(TagModel tag) {

    }

    @Override
    public void deleteFavoriteTagSuccess(TagModel tag) {

    }

    @Override
    public void stopRefresh() {

    }

    @Override
    public void startRefresh() {

    }

    /**
     * Grid adapter over the column list. Binding reads the activity's isCheckAll, which is why a
     * new adapter is created each time an option is chosen.
     */
    class ColunmAdapter extends CommonAdapter<ColumnModel> {

        public ColunmAdapter(Context context, List<ColumnModel> dataModel) {
            super(context, R.layout.item_column_grid, dataModel);
        }

        @Override
        public void refreshData(List<ColumnModel> dataModel) {
            // Swaps in the given list without copying it, then redraws.
            mDatas = dataModel;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(ViewHolder holder, ColumnModel tagModel, int position) {
            // Boolean.FALSE.equals keeps a null isCheckAll from throwing and treats null like
            // whole company.
            if (Boolean.FALSE.equals(isCheckAll)) {
                holder.setOnClickListener(R.id.tvColumn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 有子栏目时进入子栏目选择，否则切换选中状态
                        if (!ListUtils.isEmpty(tagModel.columns)) {
                            Intent intent = new Intent(mInstance, ColumnSonActivity.class);
                            intent.putExtra("position", position);
                            // The children are passed as a copy, and the edited list comes back
                            // through onActivityResult.
                            intent.putExtra("column", new ArrayList<>(tagModel.columns));
                            intent.putExtra("column_title", tagModel.column_title);
                            startActivityForResult(intent, REQUEST_COLUMN_SON);
                        } else {
                            // A column without children toggles in place, updating the model flag
                            // and this holder's colors together without a rebind.
                            if ("1".equals(tagModel.selected)) {
                                holder.setTextColorRes(R.id.tvColumn, R.color.black);
                                holder.setBackgroundRes(R.id.tvColumn, R.drawable.shape_grey_column);
                                tagModel.selected = "0";
                            } else {
                                holder.setTextColorRes(R.id.tvColumn, cn.jiguang.imui.R.color.white);
                                holder.setBackgroundRes(R.id.tvColumn, R.drawable.shape_grey_column_check);
                                tagModel.selected = "1";
                            }
                        }
                    }
                });
                // 末级或者选中 状态 突出当前 选中状态
                if ("1".equals(tagModel.selected)) {
                    holder.setBackgroundRes(R.id.tvColumn, R.drawable.shape_grey_column_check);
                    holder.setTextColorRes(R.id.tvColumn, cn.jiguang.imui.R.color.white);
                } else {
                    holder.setTextColorRes(R.id.tvColumn, R.color.black);
                    holder.setBackgroundRes(R.id.tvColumn, R.drawable.shape_grey_column);
                }
            }
            // The title is set in every mode, including when taps are disabled.
            holder.setText(R.id.tvColumn, tagModel.column_title);
        }
    }
}
