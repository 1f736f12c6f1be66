/*
 * Lists pause reasons page by page and lets the user add, edit or delete one, changing the shown
 * list in place where it can. initData and refreshData set page to 1 and ask the presenter for it.
 * Scrolling to the end asks for the next page, and showValue either replaces or appends rows
 * depending on page. A delete tap stores the row in pendingDeletes under a fresh key; the key
 * travels through the presenter and comes back in deleteOk. Add and edit screens are started for a
 * result, and onActivityResult either reloads from page 1 or swaps the edited row in place.
 */
package com.quarobex.lacesecret.module.machine_manager.pause.reason;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.PauseReason;
import com.quarobex.lacesecret.module.machine_manager.pause.add.ReasonEditActivity;
import com.quarobex.lacesecret.utils.LoadMoreRecycleViewUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 暂停原因
 */
public class PauseReasonActivity extends QuavivioBaseActivity<PauseReasonView, PauseReasonPresenter> implements PauseReasonView {
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Shared by the row click handlers and the result callbacks; its data list is the one deleteOk
     * and onActivityResult change.
     */
    Adapter adapter;
    private final int REQUEST_ADD = 1;
    private final int REQUEST_EDIT = 2;
    /**
     * Rows awaiting a delete reply, keyed by the number sent with the request.
     */
    private final SparseArray<PauseReason> pendingDeletes = new SparseArray<>();
    /**
     * Last key handed out; it is pre-incremented, so the first delete uses key 1 and the second
     * key 2, and two quick taps on different rows never share a key.
     */
    private int deleteSeq;
    /**
     * Page of the latest request; showValue reads it to choose between replacing and appending, so
     * it must be set before each getPauseReason call.
     */
    int page;

    @Override
    public PauseReasonPresenter initPresenter() {
        return new PauseReasonPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pause_reason;
    }

    @Override
    protected void initVariable() {
        super.initVariable();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Starts empty; rows arrive later through showValue.
        adapter = new Adapter(mInstance, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        // The helper instance is not kept; building it with the RecyclerView is what wires
        // onLoadMore to loadMoreData.
        new LoadMoreRecycleViewUtils(recyclerView) {
            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        };

        topBar.addRightBtn(R.mipmap.icon_add_white, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mInstance, ReasonEditActivity.class);
                startActivityForResult(intent, REQUEST_ADD);
            }
        });
    }

    @Override
    protected void initData() {
        page = 1;
        presenter.getPauseReason(page);
    }

    /**
     * Pre-increment sends the next page, e.g. 1 becomes 2, and showValue then sees page 2 and
     * appends.
     */
    private void loadMoreData() {
        presenter.getPauseReason(++page);
    }

    /**
     * Used by pull-to-refresh and after a successful add; page 1 makes showValue replace the whole
     * list.
     */
    public void refreshData() {
        page = 1;
        presenter.getPauseReason(page);
    }

    /**
     * Binds one pause reason per row, with the delete button and the row itself as the two tap
     * targets.
     */
    class Adapter extends CommonAdapter<PauseReason>{

        public Adapter(Context context, List<PauseReason> datas) {
            super(context, R.layout.item_pause_reason, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final PauseReason pauseReason, final int position) {
            holder.setText(R.id.tv_reason, pauseReason.stop_reason_name);
            // permission is shown as it arrives, with no mapping to a label.
            holder.setText(R.id.tv_user_count, pauseReason.permission);
            holder.setText(R.id.tvInputUserName, "填写人： "+pauseReason.user_realname);
            holder.setText(R.id.tvInputTime, "填写时间： "+pauseReason.utime);
            holder.setOnClickListener(R.id.tvOrderDelete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A key goes with the request so deleteOk can find that row once the
                    // server answers.
                    pendingDeletes.put(++deleteSeq, pauseReason);
                    presenter.delete(pauseReason.stop_reason_id, deleteSeq);
                }
            });
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mInstance, ReasonEditActivity.class);
                    // The adapter position goes out with the request and is read back in
                    // onActivityResult to replace that same row.
                    intent.putExtra("position", position);
                    intent.putExtra("stop_reason_id", pauseReason.stop_reason_id);
                    startActivityForResult(intent, REQUEST_EDIT);
                }
            });
        }
    }


    @Override
    public void showValue(List<PauseReason> pauseReasons) {
        // A null list means nothing more to load, so page steps back: if page 3 comes back null,
        // page drops to 2 and the next load-more asks for 3 again. On page 1 the shown list is
        // also emptied.
        if(pauseReasons == null){
            if(page == 1){
                adapter.clearData();
                page--;
            } else {
                page--;
            }
            toast("已全部加载完毕");
            return;
        }
        // Page 1 replaces the rows so a refresh drops old entries; any other page is appended to
        // the end.
        if (page == 1) {
            adapter.refreshData(pauseReasons);
        } else {
            adapter.addData(pauseReasons);
        }
    }

    @Override
    public void deleteOk(int position) {
        PauseReason pauseReason = pendingDeletes.get(position);
        pendingDeletes.remove(position);
        // The row is looked up again with indexOf because rows may have moved since the tap; if it
        // is not found, the method returns without changing the list.
        position = adapter.getDatas().indexOf(pauseReason);
        if (position < 0) {
            return;
        }
        adapter.getDatas().remove(position);
        adapter.notifyItemRemoved(position);
        // Rows below the removed one are rebound so the position captured in their edit click
        // listener matches their new place.
        adapter.notifyItemRangeChanged(position, adapter.getItemCount() - position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed child screen leaves the list as it is.
        if(resultCode != RESULT_OK){
            return;
        }
        switch (requestCode){
            case REQUEST_ADD:
                refreshData();
                break;
            case REQUEST_EDIT:
                // The position sent in the edit intent comes back here; the row at that index is
                // replaced only when the edit screen returned a pauseReasonBean.
                int position = data.getIntExtra("position", -1);
                PauseReason pauseReasonBean = data.getParcelableExtra("pauseReasonBean");
                if(pauseReasonBean != null){
                    Log.d("onActivityResult", "onActivityResult:aa "+pauseReasonBean.permission + pauseReasonBean.stop_reason_name);
                    adapter.getDatas().remove(position);
                    adapter.getDatas().add(position, pauseReasonBean);
                    adapter.notifyItemChanged(position);
                }
                break;
        }
    }

    /**
     * Only page 1 requests use this; later pages use the base view's showProgress.
     */
    @Override
    public void showSwipeProgress() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideSwipeProgress() {
        swipeRefreshLayout.setRefreshing(false);
    }
}
