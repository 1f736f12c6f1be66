/*
 * Shows a machine's production records as a paged list with pull-to-refresh and load-more,
 * fetching them through MachineHistoryPresenter. The page field tracks the last page requested:
 * initData resets it to 1 and scrolling to the end increments it. showRecordList replaces the
 * adapter for page 1 and appends for later pages, stepping page back when a later page comes back
 * empty. The list is visible only when the machine_modular_record argument is "1"; otherwise a
 * prompt text is shown instead. Returning from any launched screen reloads from page 1.
 */
package com.quarobex.lacesecret.module.machine_manager.detail.history;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quarobex.lacesecret.bases.QuavivioBaseFragment;
import com.quarobex.lacesecret.module.bean.MachineProduceRecordBean;
import com.quarobex.lacesecret.module.machine_manager.detail.history.RecordChange.ChangeRecordActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.detail.TransactionSheetFormDetailActivity;
import com.quarobex.lacesecret.utils.LoadMoreRecycleViewUtils;
import com.chad.library.R;
import com.quavivio.library.utils.ListUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;

public class MachineHistoryFragment extends QuavivioBaseFragment<MachineHistoryView, MachineHistoryPresenter> implements MachineHistoryView {
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    Adapter adapter;
    String machineId;
    /**
     * Argument flag; only the value "1" makes the record list visible.
     */
    String machine_modular_record;
    /**
     * Request code for the detail and change-record screens; onActivityResult reloads whatever
     * code comes back.
     */
    static final int REQUEST_ADD_TRANSACTION = 1;

    /**
     * Last page number requested, starting at 1.
     */
    private int page;
    TextView tv_prompt;

    @Override
    public MachineHistoryPresenter initPresenter() {
        return new MachineHistoryPresenter();
    }

    @Override
    protected void initVariable() {
        // Both values come from the fragment arguments, so the fragment must be created with a
        // Bundle.
        machineId = getArguments().getString("EXTRA_MACHINE_ID");
        machine_modular_record=getArguments().getString("machine_modular_record");

    }

    @Override
    protected void initView(View view) {
        tv_prompt = (TextView) findViewById(R.id.tv_prompt);
        // The null check means a missing flag hides the list, just like any value other than "1".
        if (machine_modular_record!=null&&machine_modular_record.equals("1"))
        {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            tv_prompt.setVisibility(View.GONE);
        }else
        {
            swipeRefreshLayout.setVisibility(View.GONE);
            tv_prompt.setVisibility(View.VISIBLE);
        }



        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1.
                initData();
            }
        });
        // Starts empty; showRecordList replaces it with a new adapter when page 1 arrives.
        adapter = new Adapter(getActivity(), new ArrayList<MachineProduceRecordBean>());
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returns early when isDoubleClick reports the tap as a repeat.
                if(isDoubleClick(view))
                    return;

                Intent intent = new Intent(getActivity(), TransactionSheetFormDetailActivity.class);
                intent.putExtra("EXTRA_DATA_ID", adapter.getDatas().get(position).affair_data_id);
                intent.putExtra("EXTRA_AFFAIR_ID", "");
                intent.putExtra("EXTRA_AFFAIR_NAME", adapter.getDatas().get(position).affair_name);
                startActivityForResult(intent, REQUEST_ADD_TRANSACTION);
            }

            @Override
            public boolean onItemLongClick(View view, final RecyclerView.ViewHolder holder, final int position) {
                Intent intent = new Intent(getActivity(), ChangeRecordActivity.class);
                // Same order as in the row adapter: changeover, start, then stop time.
                String[] date_id = new String[3];
                date_id[0] = adapter.getDatas().get(position).change_time;
                date_id[1] = adapter.getDatas().get(position).production_time;
                date_id[2] = adapter.getDatas().get(position).stop_time;
                intent.putExtra("EXTRA_RECORD_ID", adapter.getDatas().get(position).record_id);
                intent.putExtra("EXTRA_DATE_ID", date_id);
                startActivityForResult(intent, REQUEST_ADD_TRANSACTION);
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        // The helper is created for its effect on recyclerView; its onLoadMore requests the next
        // page.
        new LoadMoreRecycleViewUtils(recyclerView) {
            @Override
            public void onLoadMore() {
                page++;
                presenter.getRecordList(machineId, page);
            }
        };
    }

    @Override
    protected void initData() {
        // Resets paging. For example, after pages 1 to 3 were loaded, a refresh requests page 1,
        // and the next load-more asks for page 2.
        page = 1;
        presenter.getRecordList(machineId, page);
    }

    @Override
    public int getLayout() {
        return com.quarobex.lacemi.R.layout.super_swipe_recycle_layout;
    }

    @Override
    public void showRecordList(ArrayList<MachineProduceRecordBean> list) {
        // Empty result: if page 3 comes back empty, page steps back to 2 so the next load-more
        // asks for 3 again; page 1 stays at 1.
        if (ListUtils.isEmpty(list)) {
            if (page > 1)
                page--;

            toast("没有更多数据");
            return;
        }

        // Page 1 replaces the whole list with a fresh adapter; later pages append to the current
        // one.
        if (page == 1) {
            adapter = new Adapter(mActivity, list);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.addData(list);
        }
    }

    @Override
    public void showProgress() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return, whatever its result code, reloads from page 1.
        initData();
    }
}
