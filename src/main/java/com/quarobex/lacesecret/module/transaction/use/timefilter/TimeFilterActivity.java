/*
 * Shows a three-column grid of time columns fetched from the server and lets the user check one of
 * them, then offers the "column_unit" values passed in the starting intent as action-sheet
 * choices, and returns the checked column plus the chosen value to the caller. initVariable reads
 * the unit list, initView builds the empty grid, and initData fills it from the network. A tap on
 * an unchecked cell checks it and calls getTime; a sheet choice either calls back() directly or
 * first opens TimeChooseActivity and calls back() from onActivityResult. Any cancel on the way
 * clears every check.
 */
package com.quarobex.lacesecret.module.transaction.use.timefilter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.baoyz.actionsheet.ActionSheet;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.module.bean.TimeBean;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.report.time.TimeChooseActivity;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.StringUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TimeFilterActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_OK)
    Button btn_OK;

    ColunmAdapter adapter;
    /**
     * getTime turns this list into sheet buttons in the same order, so a button index is also an
     * index into this list.
     */
    private List<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> column_unit;
    /**
     * Holds the value returned to the caller; it is also passed to TimeChooseActivity as its
     * "value" extra.
     */
    private String column_name_value;
    private String column_name;
    private String column_title;

    @Override
    protected void initVariable() {
        // getTime calls size() on this list, so the starting intent has to supply it.
        column_unit = getIntent().getParcelableArrayListExtra("column_unit");
    }

    class ColunmAdapter extends CommonAdapter<TimeBean> {

        public ColunmAdapter(Context context, List<TimeBean> datas) {
            super(context, R.layout.item_column_grid, datas);
        }

        @Override
        public void refreshData(List<TimeBean> listCustomerbean) {
            // Keeps the given list itself, so the check flags that back() reads later are set on
            // these same beans.
            this.mDatas = listCustomerbean;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(ViewHolder holder, final TimeBean timeBean, int position) {

            holder.setOnClickListener(R.id.tvColumn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Keeps at most one bean checked: tapping the checked cell unchecks
                    // everything, while tapping another cell makes it the only checked one and
                    // opens the time sheet.
                    if (timeBean.isCheck()) {
                        for (TimeBean bean : mDatas) {
                            bean.setCheck(false);
                        }
                        timeBean.setCheck(false);
                        notifyDataSetChanged();
                    } else {
                        for (TimeBean bean : mDatas) {
                            bean.setCheck(false);
                        }
                        timeBean.setCheck(true);
                        notifyDataSetChanged();

                        getTime();
                    }


                }
            });

            // Colours come from the check flag on each bind, so notifyDataSetChanged is enough to
            // restyle the whole grid.
            if (timeBean.isCheck()) {
                holder.setTextColorRes(R.id.tvColumn, cn.jiguang.imui.R.color.white);
                holder.setBackgroundRes(R.id.tvColumn, R.drawable.shape_grey_column_check);
            } else {
                holder.setTextColorRes(R.id.tvColumn, R.color.black);
                holder.setBackgroundRes(R.id.tvColumn, R.drawable.shape_grey_column);
            }
            holder.setText(R.id.tvColumn, timeBean.getColumn_title());
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter = new ColunmAdapter(mInstance, new ArrayList<TimeBean>());
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        // The OK button stays hidden because the selection completes through the action sheet.
        btn_OK.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        OKHttpUtils.getTiemScreen(new MyResultCallback<BaseJson<List<TimeBean>, ?>>() {
            @Override
            public void onResponse(BaseJson<List<TimeBean>, ?> response) {
                // The fetched list replaces the empty one that initView gave the adapter.
                adapter.refreshData(response.getValue());
            }
        });
    }

    private void getTime() {//开始结束时间
        // Button i shows column_unit.get(i).value, so for example choosing the second button later
        // reads column_unit.get(1).
        String[] ss = new String[column_unit.size()];
        for (int i = 0; i < column_unit.size(); i++) {
            ss[i] = column_unit.get(i).value;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        new ActionSheet.Builder(mInstance, fragmentManager).setOtherButtonTitles(
                ss)
                .setCancelableOnTouchOutside(true).setCancelButtonTitle("取消").setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                        // Cancelling the sheet unchecks the cell that opened it, so the grid again
                        // shows no selection.
                        if (isCancel) {
                            for (TimeBean bean : adapter.getDatas()) {
                                bean.setCheck(false);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // The one option that matches this literal opens TimeChooseActivity;
                        // request code 265 is the one onActivityResult checks.
                        if ("自定义".equals(column_unit.get(index).value)) {
                            Intent intent = new Intent(mInstance, TimeChooseActivity.class);
                            intent.putExtra("value", column_name_value);
                            startActivityForResult(intent, 265);
                        } else {
                            column_name_value = column_unit.get(index).value;
                            back();
                        }
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK clears the checks and leaves this screen open.
        if (resultCode != RESULT_OK) {
            for (TimeBean bean : adapter.getDatas()) {
                bean.setCheck(false);
            }
            adapter.notifyDataSetChanged();
            return;
        }
        if (requestCode == 265) {
            // Only the "begin" extra of the chooser's result is kept as the returned value.
            column_name_value = data.getStringExtra("begin");
            back();
        }

    }

    private void back() {
        // Takes the name and title from the checked bean; the click handler leaves at most one.
        for (TimeBean bean : adapter.getDatas()) {
            if (bean.isCheck()) {
                column_title = bean.getColumn_title();
                column_name = bean.getColumn_name();
            }
        }
        Intent intent = new Intent();
        // Echoes the three position extras from the starting intent, using -1 when one is absent.
        intent.putExtra("EXTRA_REQUEST_POSITION", getIntent().getIntExtra("EXTRA_REQUEST_POSITION", -1));
        intent.putExtra("EXTRA_REQUEST_POS", getIntent().getIntExtra("EXTRA_REQUEST_POS", -1));
        intent.putExtra("EXTRA_REQUEST_POSI", getIntent().getIntExtra("EXTRA_REQUEST_POSI", -1));

        // If no checked bean gave a name, the activity finishes without calling setResult, so the
        // caller gets the default cancelled result.
        if (StringUtils.isEmpty(column_name)) {
            intent.putExtra("column_title", "时间筛选");
        } else {
            intent.putExtra("column_name_value", column_name_value);
            intent.putExtra("column_name", column_name);
            intent.putExtra("column_title", column_title);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_time_filter;
    }
}
