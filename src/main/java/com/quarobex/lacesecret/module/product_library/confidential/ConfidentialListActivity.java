/*
 * Shows a paged list of cabinets fetched through ConfidentialListPresenter. Pull-to-refresh and
 * returning from the editor reload from page 1, and scrolling to the end asks for the next page.
 * Tapping a row either returns the picked cabinet to the caller (choose mode) or opens
 * EditConfidentialActivity. A confirmation dialog on each row lets the user delete that cabinet.
 * The presenter answers through the ConfidentialListView callbacks: showValue merges or replaces
 * pages, success removes the deleted row, and failed shows the server message.
 */
package com.quarobex.lacesecret.module.product_library.confidential;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.CabinetValue;
import com.quarobex.lacesecret.module.bean.CompanyAccountBean;
import com.quarobex.lacesecret.module.product_library.confidential.edit.EditConfidentialActivity;
import com.quarobex.lacesecret.utils.LoadMoreRecycleViewUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ConfidentialListActivity extends QuavivioBaseActivity<ConfidentialListView, ConfidentialListPresenter> implements ConfidentialListView {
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

    String transfer_cumulative;
    /**
     * In choose mode a row tap sends the cabinet back as this screen's result instead of opening
     * the editor. It also limits when the add button appears.
     */
    boolean isChoose;
    String product_confidential_set;

    /**
     * The last page requested. onLoadMore increments it before asking, and showValue steps it back
     * when a later page comes back empty, so the next scroll retries the same page number.
     */
    int page;
    /**
     * One request code serves both adding and editing. onActivityResult reloads the list only when
     * the editor returns RESULT_OK.
     */
    private static final int REQUEST_INFO = 1;

    Adapter adapter;

    @Override
    public ConfidentialListPresenter initPresenter() {
        return new ConfidentialListPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_confidential_list;
    }

    @Override
    protected void initVariable() {
        transfer_cumulative = getIntent().getStringExtra("transfer_cumulative");
        isChoose = getIntent().getBooleanExtra("isChoose", false);
        product_confidential_set = getIntent().getStringExtra("product_confidential_set");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        // Starts empty; showValue fills it as pages arrive.
        adapter = new Adapter(mInstance, new ArrayList<CabinetValue.CabinetBean>());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mInstance, EditConfidentialActivity.class);
                // position indexes the adapter's current data list. The cabinet id and name let
                // the editor open an existing entry.
                intent.putExtra("cabinet_id", adapter.getDatas().get(position).cabinet_id);
                intent.putExtra("cabinet_name", adapter.getDatas().get(position).cabinet_name);
                startActivityForResult(intent, REQUEST_INFO);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh goes through initData, so the page resets to 1 and the old rows are
                // cleared first.
                initData();
            }
        });

        // The completion bar is hidden on this screen.
        ll_complete.setVisibility(View.GONE);
        // The helper is created only for its scroll-to-end hook. Because page is pre-incremented,
        // with page 1 loaded the next request is for page 2.
        new LoadMoreRecycleViewUtils(recyclerView) {
            @Override
            public void onLoadMore() {
                presenter.getConfidentialList(++page);
            }
        };

        // && binds tighter than ||, so this reads (isChoose && set == "1") || !isChoose. The add
        // button shows whenever the screen is not in choose mode. In choose mode it shows only
        // when product_confidential_set is "1".
        if (isChoose && "1".equals(product_confidential_set) || !isChoose) {
            topBar.addRightBtn(R.mipmap.icon_add_white, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mInstance, EditConfidentialActivity.class);
                    startActivityForResult(intent, REQUEST_INFO);
                }
            });
        }

    }


    @Override
    protected void initData() {
        // Resets paging and empties the adapter before the request, so a reload never appends to
        // stale rows.
        page = 1;
        adapter.clearData();
        presenter.getConfidentialList(page);
    }


    @Override
    public void showValue(List<CabinetValue.CabinetBean> mCabinetValue) {
        // Four cases apply here. An empty page 1 clears the list. An empty later page undoes the
        // increment (page 3 goes back to 2) and toasts that everything is loaded. A non-empty page
        // 1 replaces the rows, and a non-empty later page appends.
        if (ListUtils.isEmpty(mCabinetValue)) {
            if (page == 1) {
                adapter.clearData();
            } else {
                page--;
                toast("已全部加载完毕");
            }
        } else {
            if (page == 1) {
                adapter.refreshData(mCabinetValue);
            } else {
                adapter.addData(mCabinetValue);
            }
        }
    }

    @Override
    public void success(int position) {
        // Removes the row whose position was captured when the delete dialog was bound. The range
        // notification then rebinds the rows after it so their captured positions shift down.
        // Removing index 2 from 5 rows leaves 4, which rebinds 2 rows starting at index 2.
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
        // Closes with RESULT_OK and no data attached.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void failed(String message) {
        // Shows the server message in a dialog whose only button just closes it.
        new AlertDialog.Builder(mInstance)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }


    @Override
    public void ChooseAll(List<CompanyAccountBean> companyAccountBean) {
        // The three position extras are copied from the launching intent unchanged, or sent as -1
        // if absent, so the caller can tell which slot the result belongs to. The accounts go back
        // as a Parcelable list.
        Intent intent = new Intent();
        intent.putExtra("EXTRA_REQUEST_POSITION", getIntent().getIntExtra("EXTRA_REQUEST_POSITION", -1));
        intent.putExtra("EXTRA_REQUEST_POS", getIntent().getIntExtra("EXTRA_REQUEST_POS", -1));
        intent.putExtra("EXTRA_REQUEST_POSI", getIntent().getIntExtra("EXTRA_REQUEST_POSI", -1));
        intent.putParcelableArrayListExtra("companyAccountBean", new ArrayList<Parcelable>(companyAccountBean));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed edit leaves the list as it is.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_INFO:
                initData();
                break;
        }
    }


    /**
     * Binds each CabinetBean into the row layout and wires the delete and tap handlers for that
     * row.
     */
    class Adapter extends CommonAdapter<CabinetValue.CabinetBean> {
        public Adapter(Context context, List<CabinetValue.CabinetBean> datas) {
            super(context, R.layout.item_confidential_list, datas);
        }

        @Override
        protected void convert(ViewHolder holder, CabinetValue.CabinetBean item, int position) {
            ImageView iv_check = holder.getView(R.id.iv_check);
            // The last two labels are prefixed with "set by:" and "set time:" in Chinese.
            holder.setText(R.id.tv_cabinet, item.cabinet_name);
            holder.setText(R.id.tv_locks, item.locks);
            holder.setText(R.id.tv_Em, item.view_user);
            holder.setText(R.id.ll_by, "设置人：" + item.user_realname);
            holder.setText(R.id.ll_time, "设置时间：" + item.utime);

            holder.setOnClickListener(R.id.layout_1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeated taps flagged by isDoubleClick are ignored, so a fast double tap
                    // does not open two dialogs.
                    if (!isDoubleClick(v)) {
                        new AlertView("提示", "确定要删除吗？", "取消", null,
                                new String[]{"确定"}, mInstance, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                            @Override
                            public void onItemClick(Object object, int index) {
                                // a negative index means the dialog was cancelled
                                if (index >= 0) {
                                    // Passes the bound position through to the presenter, which
                                    // hands it back to success once the server confirms the
                                    // delete.
                                    presenter.deleteCabinet(item.cabinet_id, position);
                                }
                            }
                        }).show();
                    }

                }
            });

            // This listener is set on the whole row view. In choose mode the name is returned
            // under the key "cabinet", not "cabinet_name" as used for the editor.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isChoose) {
                        Intent intent = new Intent();
                        intent.putExtra("cabinet_id", item.cabinet_id);
                        intent.putExtra("cabinet", item.cabinet_name);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        Intent intent = new Intent(mInstance, EditConfidentialActivity.class);
                        intent.putExtra("cabinet_id", item.cabinet_id);
                        intent.putExtra("cabinet_name", item.cabinet_name);
                        startActivityForResult(intent, REQUEST_INFO);
                    }

                }
            });

            // The check mark is always hidden, including in choose mode.
            iv_check.setVisibility(View.GONE);
        }
    }

}
