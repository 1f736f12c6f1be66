/*
 * Shows a list of columns that the user reorders by dragging. It loads the columns for the "type"
 * extra through the presenter. When a drag ends at a new index it sends the full new order of
 * column ids to the server. Leaving with back always reports RESULT_OK.
 */
package com.quarobex.lacesecret.module.company_orders.filter.filterSetting;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.widget.TopBar;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.quavivio.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FilterSettingActivity extends QuavivioBaseActivity<FilterSettingView, FilterSettingPresenter> implements FilterSettingView {

    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Adapter adapter;
    /**
     * Passed unchanged to getScreen to choose which column set is loaded.
     */
    String type;

    @Override
    public FilterSettingPresenter initPresenter() {
        return new FilterSettingPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_filter_setting;
    }

    @Override
    protected void initVariable() {
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter = new Adapter(new ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean>());
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);
        // ItemDragAndSwipeCallback moves rows inside the adapter's data while the ItemTouchHelper
        // tracks the gesture, so adapter.getData() already holds the new order when onItemDragEnd
        // runs.
        ItemDragAndSwipeCallback mCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mCallback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        // Only the llyColumn view starts a drag, and the true argument makes a long press on it
        // the trigger.
        adapter.enableDragItem(mItemTouchHelper, R.id.llyColumn, true);
        adapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                // Kept so onItemDragEnd can tell whether the row actually moved.
                startPosition = pos;
                startGroupId = adapter.getItem(pos).column_id;
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                // A row dropped back at its starting index sends nothing.
                if (startPosition == pos) {
                    return;
                }

                // 按拖动后的顺序拼接列id
                String groupIds = "";

                // Builds the whole order, not just the moved row; with columns 5, 2 and 9 in that
                // order the string becomes "5,2,9".
                for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : adapter.getData()) {
                    if (StringUtils.isEmpty(groupIds)) {
                        groupIds = String.valueOf(columnsBean.column_id);

                    } else {
                        groupIds += "," + columnsBean.column_id;

                    }
                }

                // The list is not reloaded afterwards; the screen keeps the locally dragged order
                // whether or not the save succeeds.
                presenter.changePosition(groupIds);
            }
        });

    }

    int startPosition;
    int startGroupId;

    @Override
    protected void initData() {
        presenter.getScreen(type);
    }

    @Override
    public void showData(ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> screenBeans) {
        // Replaces the adapter's rows with the server list in place.
        adapter.refresh(screenBeans);
    }

    class Adapter extends BaseItemDraggableAdapter<TransactionSheetForm.GroupsBean.ColumnsBean, BaseViewHolder> {

        public Adapter(List<TransactionSheetForm.GroupsBean.ColumnsBean> data) {
            super(R.layout.item_filter_setting, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TransactionSheetForm.GroupsBean.ColumnsBean item) {
            // Each row shows its group icon and the column title.
            helper.setVisible(R.id.iv_group, true);
            helper.setText(R.id.tv_group, item.column_title);
        }

        /**
         * Clears and refills the adapter's own list rather than swapping in a new one, so the drag
         * callback keeps working on the same data.
         */
        public void refresh(List<TransactionSheetForm.GroupsBean.ColumnsBean> data) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }

    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is sent without data on every back press, whether or not the order changed.
        setResult(RESULT_OK);
        finish();
    }
}
