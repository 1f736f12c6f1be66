/*
 * Shows the failure messages passed in from the batch-tag screen as a scrolling list, numbered in
 * reverse order. The messages are read once from the intent in initVariable and bound in initView
 * only when present. Each row reuses an edit-history item layout, hides its name and date fields
 * and shows the message on a single scrolling line.
 */
package com.quarobex.lacesecret.module.tag.batch;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class BatchTagHistoryActivity extends BaseActivity {

    public static final String EXTRA_DATA="EXTRA_DATA";

    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Adapter adapter;
    ArrayList<String> errorMegs;//错误

    @Override
    protected int getLayoutResId() {
        return R.layout.super_title_swipe_recycle_layout;
    }

    @Override
    protected void initData() {

    }
    @Override
    protected void initVariable() {
        // The list is null when the extra is absent; ListUtils.isEmpty in initView handles that
        // case.
        errorMegs=getIntent().getStringArrayListExtra(EXTRA_DATA);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        topBar.setText("错误日记");

        // The shared layout has a search box that this screen does not use.
        searchView.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // With no messages no adapter is set, so the list stays blank.
        if (!ListUtils.isEmpty(errorMegs)){
            adapter = new Adapter(this, errorMegs);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Binds one message per row, using the list's size to number the rows.
     */
    class Adapter extends CommonAdapter<String> {

        public Adapter(Context context, List<String> list) {
            super(context, R.layout.item_transaction_data_edit_history, list);
        }

        @Override
        protected void convert(ViewHolder holder, String listBean, int position) {
            TextView tvEditName = holder.getView(R.id.tvEditName);
            TextView tvEditDate = holder.getView(R.id.tvEditDate);
            // Only the number and message fields of the reused layout are shown.
            tvEditName.setVisibility(View.GONE);
            tvEditDate.setVisibility(View.GONE);

            // Numbers count down: with 5 messages, position 0 shows 5 and the last row shows 1.
            holder.setText(R.id.tvRecordNo,"编号："+ (getDatas().size()- position));

            TextView textView= holder.getView(R.id.tvEditData);
            // A marquee scrolls only on a single line in a selected view, hence the calls that
            // follow.
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            textView.setSingleLine(true);
            textView.setSelected(true);
            textView.setFocusable(true);
            textView.setFocusableInTouchMode(true);

            holder.setText(R.id.tvEditData, "错误信息："+listBean);
        }
    }
}
