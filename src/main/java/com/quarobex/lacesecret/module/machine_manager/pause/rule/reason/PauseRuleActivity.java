/*
 * Shows a swipe-refreshable list of PauseReason rows labelled by machine number, with a search box
 * that filters the loaded rows and a row tap that opens RuleEditActivity for that row's machine.
 * initData asks PauseRulePresenter to load. The presenter shows the spinner, and its callback
 * hands the list back through showValue, which stores a full copy in allData and shows the rows in
 * the adapter. The adapter's list is what is on screen, while allData holds every loaded row, so
 * deleteOk and the edit result change both lists to keep them in step.
 */
package com.quarobex.lacesecret.module.machine_manager.pause.rule.reason;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.PauseReason;
import com.quarobex.lacesecret.module.machine_manager.pause.rule.add.RuleEditActivity;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.SoftInputUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PauseRuleActivity extends QuavivioBaseActivity<PauseRuleView, PauseRulePresenter> implements PauseRuleView {

    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.searchView)
    SearchView searchView;
    /**
     * Holds only the rows currently shown, which after a search may be a subset of allData.
     */
    Adapter adapter;
    // Full list from the last load; the search filters from this list.
    private List<PauseReason> allData = new ArrayList<>();

    /**
     * Request codes told apart in onActivityResult: an add result reloads everything, while an
     * edit result replaces one row in place.
     */
    private final int REQUEST_ADD = 1;
    private final int REQUEST_EDIT = 2;


    @Override
    public PauseRulePresenter initPresenter() {
        return new PauseRulePresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pause_rule;
    }

    @Override
    protected void initVariable() {
        super.initVariable();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Starts empty; rows arrive through showValue once the request from initData answers.
        adapter = new Adapter(mInstance, new ArrayList<PauseReason>());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh first clears the keyword, focus and keyboard, so the reloaded
                // rows are not shown under an old search.
                searchView.clear();
                searchView.clearFocus();
                SoftInputUtils.hideSoftInput(mInstance, searchView);
                initData();
            }
        });
        searchView.setOnTextChangeListener(new SearchView.OnTextChangeListener() {
            @Override
            public void onChange(String keyword) {
                // Filters the full loaded list by machine number
                List<PauseReason> data = new ArrayList<>();
                // Filtering starts from the full loaded list, so a shorter keyword brings rows back.
                if (allData != null) {
                    for (PauseReason dataBean : allData) {
                        // contains is case-sensitive and matches anywhere, so keyword "12" keeps
                        // machine numbers "A12" and "120" but not "1-2", and an empty keyword
                        // keeps every row.
                        if (dataBean.machine_number.contains(keyword)) {
                            data.add(dataBean);
                        }
                    }
                }
                // Only the shown list changes here; allData stays the full set.
                adapter.refreshData(data);
            }
        });
        searchView.setOnTextClearListener(new SearchView.OnTextClearListener() {
            @Override
            public void onClear() {
                // Clearing the box reloads from the server rather than restoring allData locally.
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        presenter.getRuleReason();
    }

    @Override
    public void showValue(List<PauseReason> result) {
        // A null value from the response counts as no rows: both lists are emptied and a toast is
        // shown.
        if (result == null) {
            allData.clear();
            adapter.clearData();
            toast("已全部加载完毕");
        } else {
            // allData is a separate copy of result, so the filter, deleteOk and the edit result
            // can change it apart from the list given to the adapter.
            allData = new ArrayList<>(result);
            adapter.refreshData(result);
        }
    }

    @Override
    public void deleteOk(int position) {
        // position indexes the shown, possibly filtered, list; the removed object is then dropped
        // from allData by equality. The range rebind lets each convert call capture its new
        // position for the click intent, e.g. removing position 2 of 5 rebinds positions 2 and 3.
        allData.remove(adapter.getDatas().remove(position));
        adapter.notifyItemRemoved(position);
        adapter.notifyItemRangeChanged(position, adapter.getItemCount() - position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results leave both lists as they are.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_ADD:
                initData();
                return;
            case REQUEST_EDIT:
                // The edit screen returns the position it was sent together with the edited bean.
                int position = data.getIntExtra("position", -1);
                PauseReason bean = data.getParcelableExtra("pauseReasonBean");
                if (bean != null) {
                    Log.d("onActivityResult", "onActivityResult:aa " + bean.permission + bean.stop_reason_name);
                    // The old row is taken out of the shown list and located in allData by equals;
                    // if allData no longer holds it, only the shown list gets the new bean.
                    int fullIndex = allData.indexOf(adapter.getDatas().remove(position));
                    if (fullIndex >= 0) {
                        allData.set(fullIndex, bean);
                    }
                    // Reinserting at the same index keeps the row in its place, so only that one
                    // row needs rebinding.
                    adapter.getDatas().add(position, bean);
                    adapter.notifyItemChanged(position);
                }
                return;
            default:
                return;
        }
    }


    /**
     * Binds each PauseReason to item_rule_reason, showing machine number, permission, the filler's
     * name and the time.
     */
    class Adapter extends CommonAdapter<PauseReason> {

        public Adapter(Context context, List<PauseReason> data) {
            super(context, R.layout.item_rule_reason, data);
        }

        @Override
        protected void convert(ViewHolder holder, final PauseReason bean, final int position) {
            holder.setText(R.id.tv_reason, bean.machine_number);
            holder.setText(R.id.tv_user_count, bean.permission);
            holder.setText(R.id.tvInputUserName, "填写人： " + bean.user_realname);
            holder.setText(R.id.tvInputTime, "填写时间： " + bean.utime);

            // Each bind sets a new listener that carries this row's position and machine id; the
            // position comes back in onActivityResult to locate the row.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mInstance, RuleEditActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("machine_id", bean.machine_id);
                    startActivityForResult(intent, REQUEST_EDIT);
                }
            });
        }

    }

    @Override
    public void showSwipeProgress() {
        // Called by the presenter before a request, so a load started from initData shows the
        // spinner as a pull does.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideSwipeProgress() {
        swipeRefreshLayout.setRefreshing(false);
    }

}
