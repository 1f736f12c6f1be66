/*
 * Shows a paged, searchable list of product watermarks. The user can delete one, open it for
 * editing, or, when the screen is launched with isChoose, pick one and return it to the caller.
 * Loads go through WatermarkListPresenter, which calls back into showValue, success and failed.
 * The shared page counter ties these together: initData resets it to 1, and load-more advances it
 * before each request. Returning from the editor with RESULT_OK reloads from the first page.
 */
package com.quarobex.lacesecret.module.product_library.watermark;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.CompanyAccountBean;
import com.quarobex.lacesecret.utils.LoadMoreRecycleViewUtils;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductWaterMarkListActivity extends QuavivioBaseActivity<WatermarkListView, WatermarkListPresenter> implements WatermarkListView {
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.ll_complete)
    LinearLayout ll_complete;
    @BindView(R.id.tv_All)
    TextView tv_All;
    @BindView(R.id.searchView)
    SearchView searchView;

    /**
     * Set from the launching intent; when true, a row tap returns that watermark to the caller
     * instead of opening the editor.
     */
    boolean isChoose;
    Adapter adapter;
    private static final int REQUEST_INFO = 1;
    /**
     * One-based page of the latest request; showValue reads it to choose between replacing and
     * appending rows.
     */
    int page;
    /**
     * Search filter sent with every page request; null until the user first searches, and empty
     * after the search box is cleared.
     */
    String watermark_name;
    String product_pname;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_confidential_list;
    }

    @Override
    public WatermarkListPresenter initPresenter() {
        return new WatermarkListPresenter();
    }

    @Override
    protected void initVariable() {
        isChoose = getIntent().getBooleanExtra("isChoose", false);
        product_pname = getIntent().getStringExtra("product_pname");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        searchView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));

        // Starts empty; rows arrive only through showValue.
        adapter = new Adapter(mInstance, new ArrayList<WatermarkValue.WatermarkBean>());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mInstance, ProductWaterMarkEditActivity.class);
                intent.putExtra("watermark", (Serializable)adapter.getDatas().get(position));
                startActivityForResult(intent, REQUEST_INFO);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Pull-to-refresh reloads from page 1 with the current filter.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        ll_complete.setVisibility(View.GONE);

        // Page is incremented before the request so that showValue sees the new number; for
        // example, 1 becomes 2 and the rows are appended. showValue undoes the step if that page
        // comes back empty.
        new LoadMoreRecycleViewUtils(recyclerView){
            @Override
            public void onLoadMore() {
                presenter.getWaterMarkList(++page, watermark_name);
            }
        };

        // Stores the typed text as the filter and restarts from page 1; returning true marks the
        // action as handled.
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                watermark_name = searchView.getText().toString();
                initData();
                return true;
            }
        });
        // Clearing the box resets the filter to an empty string and reloads the unfiltered first
        // page.
        searchView.setOnTextClearListener(new SearchView.OnTextClearListener() {
            @Override
            public void onClear() {
                watermark_name = "";
                initData();
            }
        });
        topBar.setText("产品水印列表");
    }

    @Override
    protected void initData() {
        // Resetting to 1 and clearing the rows first makes the reply replace the list, and it lets
        // the presenter show the pull-to-refresh indicator.
        page = 1;

        adapter.clearData();
        presenter.getWaterMarkList(page, watermark_name);
    }

    /**
     * 展示水印数据
     *
     * @param list 数据
     */
    @Override
    public void showValue(List<WatermarkValue.WatermarkBean> list) {
        // An empty reply on page 1 empties the list. On a later page the counter steps back, for
        // example from 3 to 2, so the next scroll asks for page 3 again, and a toast says
        // everything is loaded. A non-empty page 1 replaces the rows, and later pages append.
        if (ListUtils.isEmpty(list)) {
            if (page == 1) {
                adapter.clearData();
            } else {
                --page;
                toast("已全部加载完毕");
            }
        } else {
            if (page == 1) {
                adapter.refreshData(list);
            } else {
                adapter.addData(list);
            }
        }
    }

    /**
     * 删除水印成功
     *
     * @param position position
     */
    @Override
    public void success(int position) {
        // Removes the row at the index the delete was started from. The range change rebinds every
        // later row so that their captured positions match the shrunk list; deleting index 1 of 5
        // rebinds indexes 1 to 3.
        adapter.getDatas().remove(position);
        adapter.notifyItemRemoved(position);
        adapter.notifyItemRangeChanged(position, adapter.getDatas().size() - position);
    }

    @Override
    public void showSwipeProgress() {
        swipeRefresh.setRefreshing(true);
    }

    @Override
    public void hideSwipeProgress() {
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void finished() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void failed(String msg) {
        // The OK button's handler does nothing, so pressing it only dismisses the dialog.
        new AlertDialog.Builder(mInstance)
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .show();
    }

    @Override
    public void ChooseAll(List<CompanyAccountBean> companyAccountBean) {
        Intent intent = new Intent();
        // Echoes the three position extras from the launching intent back to the caller, using -1
        // when one is absent, and copies the list into an ArrayList, which
        // putParcelableArrayListExtra requires.
        intent.putExtra("EXTRA_REQUEST_POSITION", getIntent().getIntExtra("EXTRA_REQUEST_POSITION", -1));
        intent.putExtra("EXTRA_REQUEST_POS", getIntent().getIntExtra("EXTRA_REQUEST_POS", -1));
        intent.putExtra("EXTRA_REQUEST_POSI", getIntent().getIntExtra("EXTRA_REQUEST_POSI", -1));
        intent.putParcelableArrayListExtra("companyAccountBean", new ArrayList<>(companyAccountBean));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores cancelled or failed results; a RESULT_OK from the editor reloads from page 1 so
        // that edits show up.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_INFO: {
                //刷新页面
                initData();
                break;
            }
        }
    }

    /**
     * Binds each watermark to a row of the shared list layout, reusing its generic labels for
     * watermark fields.
     */
    class Adapter extends CommonAdapter<WatermarkValue.WatermarkBean> {

        public Adapter(Context context, List<WatermarkValue.WatermarkBean> datas) {
            super(context, R.layout.activity_watermark_list, datas);
        }

        @Override
        protected void convert(ViewHolder viewHolder, final WatermarkValue.WatermarkBean bean, final int pos) {
            ImageView iv_check = viewHolder.getView(R.id.iv_check);
            viewHolder.setText(R.id.label1, "水印名称");
            viewHolder.setText(R.id.label2, "水印文字");
            viewHolder.setText(R.id.label3, "水印颜色");
            viewHolder.setText(R.id.tv_cabinet, bean.watermark_name);
            viewHolder.setText(R.id.tv_locks, bean.watermark_title);
            TextView tv_Em = viewHolder.getView(R.id.tv_Em);
            tv_Em.setWidth(55);
            // Only a seven-character value such as #FF0000 is parsed; any other length leaves the
            // swatch background as it was.
            if (bean.watermark_colour.length() == 7) {
                tv_Em.setBackgroundColor(Color.parseColor(bean.watermark_colour));
            }
            viewHolder.setText(R.id.ll_by, "设置人：" + bean.user_realname);
            viewHolder.setText(R.id.ll_time, "设置时间：" + bean.ctime);

            viewHolder.setOnClickListener(R.id.layout_1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDoubleClick(v)) {
                        return;
                    }

                    new AlertView("提示", "确定要删除吗？", "取消",
                            null
                            , new String[]{"确定"},
                            mInstance,
                            AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position2) {
                            // AlertView reports its cancel button with a negative index, so only
                            // the 确定 entry starts the delete. pos is the index captured at bind
                            // time, and it comes back through success.
                            if (position2 >= 0){
                                presenter.deleteWaterMark(bean.watermark_id, pos);
                            }
                        }
                    }).show();
                }
            });

            viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In choose mode, the bean goes back as the result and the screen closes;
                    // otherwise the editor opens for this row under REQUEST_INFO.
                    if (isChoose) {
                        Intent intent = new Intent();
                        intent.putExtra("watermark", bean);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        Intent intent = new Intent(mInstance, ProductWaterMarkEditActivity.class);
                        intent.putExtra("watermark", (Serializable) adapter.getDatas().get(pos));
                        startActivityForResult(intent, REQUEST_INFO);
                    }
                }
            });

            // The row layout's check icon is hidden for every watermark.
            iv_check.setVisibility(View.GONE);
        }
    }
}
