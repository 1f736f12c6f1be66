/*
 * Shows the server's lock passwords as a checklist and returns the ones the user picks to the
 * caller. Locks whose ids appear in the incoming "locks" extra start out ticked. Tapping a row
 * flips its mark, and the complete button's label counts the marks. The complete button returns
 * only ticked locks, and the select-all button ticks and returns every loaded lock; both use
 * "selectLocks" with RESULT_OK. Adding or editing goes to LockInfoActivity, and a successful
 * return reloads the list; deleting asks for confirmation, calls the server and removes the row
 * locally.
 */
package com.quarobex.lacesecret.module.product_library.confidential.lock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.CabinetInfo;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.product_library.confidential.lock.edit.LockInfoActivity;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ListUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 密码列表
 */
public class LockListActivity extends BaseActivity {

    /**
     * Shared by the add button and every row's edit button, so any successful return from
     * LockInfoActivity triggers the same reload.
     */
    private static final int REQUEST_INFO = 0x1;

    @BindView(R.id.llyContent)
    LinearLayout llyContent;
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_All)
    TextView tv_All;
    @BindView(R.id.tv_complete)
    TextView tv_complete;

    /**
     * Ticked locks: filled from the caller's extra at start and rebuilt from the adapter's marks
     * on completion; never null once initVariable has run.
     */
    List<CabinetInfo.Lock> selectLocks;
    Adapter adapter;

    @Override
    protected void initVariable() {
        // The extra is absent when the caller passes no preselection, in which case Android
        // returns null and an empty list is used instead.
        selectLocks = getIntent().getParcelableArrayListExtra("locks");
        if (selectLocks == null) {
            selectLocks = new ArrayList<>();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Opens the editor with no "lock" extra, which puts it in add mode.
        topBar.addRightBtn(R.mipmap.icon_add_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mInstance, LockInfoActivity.class);
                startActivityForResult(intent, REQUEST_INFO);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        // The adapter starts with an empty list so the buttons and count work before the server
        // answers; pressing select-all at that point returns an empty list.
        adapter = new Adapter(mInstance, new ArrayList<CabinetInfo.Lock>());
        recyclerView.setAdapter(adapter);
        tv_All.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Marks are set on the returned objects so the caller gets them already flagged as
                // chosen.
                for (CabinetInfo.Lock lock : adapter.getDatas()) {
                    lock.isChoose = true;
                }
                Intent intent = new Intent();
                // Copied into a new ArrayList so the result holds a snapshot rather than the
                // adapter's own list.
                intent.putExtra("selectLocks", new ArrayList<>(adapter.getDatas()));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        tv_complete.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Rebuilt from scratch, so a preselected id that is not in the loaded list is
                // dropped from the result. Example: preselected A and C, loaded A and B with only
                // A ticked, result is A.
                selectLocks.clear();
                for (CabinetInfo.Lock lock : adapter.getDatas()) {
                    if (lock.isChoose) {
                        selectLocks.add(lock);
                    }
                }

                Intent intent = new Intent();
                intent.putExtra("selectLocks", new ArrayList<>(selectLocks));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The dialog is closed in the callback's onFinish, not in onResponse.
        showProgressDialog("");

        OKHttpUtils.getLockList(new MyResultCallback<BaseJson<List<CabinetInfo.Lock>, ?>>() {
            @Override
            public void onResponse(BaseJson<List<CabinetInfo.Lock>, ?> response) {
                showData(response.getValue());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeProgressDialog();
            }
        });
    }

    private void showData(List<CabinetInfo.Lock> locks) {
        // An empty result clears rows from an earlier load, so a reload after the last lock is
        // deleted shows nothing.
        if (ListUtils.isEmpty(locks)) {
            adapter.clearData();
            toast("暂无数据");
        } else {
            // Ticks each loaded lock whose lock_id equals one in selectLocks; this nested scan
            // costs loaded count times selected count. Marks come only from selectLocks, so on a
            // reload, taps made on the previous list objects are not carried over.
            for (CabinetInfo.Lock lock : locks) {
                for (CabinetInfo.Lock selectLock : selectLocks) {
                    if (selectLock.lock_id.equals(lock.lock_id)) {
                        lock.isChoose = true;
                    }
                }
            }
            adapter.refreshData(locks);
        }

        // Runs in both branches so the label matches the data after every load.
        setChooseCount();
    }

    /**
     * Counts ticked rows in the adapter and shows the bare label at zero, or the label with the
     * count in parentheses: three ticked rows give 完成(3).
     */
    private void setChooseCount() {
        int count = 0;
        for (CabinetInfo.Lock datum : adapter.getDatas()) {
            if (datum.isChoose) {
                count++;
            }
        }
        if (count == 0) {
            tv_complete.setText("完成");
        } else {
            tv_complete.setText("完成(" + count + ")");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or unsaved returns leave the list as it is.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case REQUEST_INFO:
                // Reloads from the server so added or edited locks appear with their saved values.
                initData();
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_lock_list;
    }

    /**
     * Binds one row per lock: name, time, a tick icon from isChoose, and edit, delete and row-tap
     * handlers.
     */
    class Adapter extends CommonAdapter<CabinetInfo.Lock> {

        public Adapter(Context context, List<CabinetInfo.Lock> datas) {
            super(context, R.layout.item_lock_list, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final CabinetInfo.Lock datum, final int position) {
            holder.setText(R.id.tv_lockInfo, datum.lock_name);
            holder.setText(R.id.tv_lockTime, datum.lock_time);
            ImageView iv_group = (ImageView) holder.getView(R.id.iv_group);
            // Passes the row's lock so the editor opens in edit mode with its fields filled.
            holder.setOnClickListener(R.id.tvEdit, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDoubleClick(v)) return;

                    Intent intent = new Intent(mInstance, LockInfoActivity.class);
                    intent.putExtra("lock", datum);
                    startActivityForResult(intent, REQUEST_INFO);
                }
            });

            // The icon is set in both branches because recycled rows keep their last image.
            if (datum.isChoose) {
                iv_group.setImageResource(R.mipmap.icon_choose02_2x);
            } else {
                iv_group.setImageResource(R.mipmap.icon_choose01_2x);
            }

            // Flips the mark, redraws only this row and refreshes the count label.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    datum.isChoose = !datum.isChoose;
                    notifyItemChanged(position);

                    setChooseCount();
                }
            });
            holder.setOnClickListener(R.id.tvDelete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDoubleClick(v)) return;

                    new AlertView("提示", "确定要删除吗？", "取消", null,
                            new String[]{"确定"}, mInstance, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int index) {
                            // Only a non-negative index, here the single confirm entry at index 0,
                            // goes on to delete.
                            if (index < 0) return;

                            OKHttpUtils.deleteLock(datum.lock_id, new MyResultCallback<BaseJson<?, ?>>() {
                                @Override
                                public void onResponse(BaseJson<?, ?> response) {
                                    if (response.isSuccess()) {
                                        // The row is removed locally only after the server reports
                                        // success; on failure the server message is shown and the
                                        // list stays unchanged.
                                        mDatas.remove(datum);
                                        notifyItemRemoved(position);
                                        // Rows after the removed one are rebound because their
                                        // click handlers captured their old positions. Example:
                                        // deleting position 1 of 4 leaves 3 rows and rebinds from
                                        // position 1 for a count of 2.
                                        notifyItemRangeChanged(position, getItemCount() - position);
                                        setChooseCount();
                                    } else {
                                        toast(response.getMessage());
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                }
                            });
                        }
                    }).show();
                }
            });
        }
    }
}
