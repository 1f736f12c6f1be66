/*
 * Renders a list of column beans, each with a title, require and summary checkboxes, delete and
 * edit actions, and for some columns a nested sub-column list drawn by another ColumnAdapter.
 * Which controls show depends on column_is_virtual and parent_control_virtual. Checkbox taps write
 * back into the beans, delete removes the bean from mDatas, and edit hands the column to
 * SystemSubColumnActivity for a result.
 */
package com.quarobex.lacesecret.module.transaction.custom.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.CustomTransactionDetailBean;
import com.quarobex.lacesecret.module.transaction.custom.column.sub.SystemSubColumnActivity;
import com.quavivio.library.widget.NoScrollListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class ColumnAdapter extends CommonAdapter<CustomTransactionDetailBean.GroupsBean.ColumnsBean> {
    /**
     * Set by the owner. The value 2 hides every control on non-virtual rows, and nested adapters
     * built in convert keep the default 0.
     */
    public int parent_control_virtual;
    /**
     * Optional. Without it, deleting the last row only refreshes the list.
     */
    OnDataClearListener onDataClearListener;

    public ColumnAdapter(Context context, List<CustomTransactionDetailBean.GroupsBean.ColumnsBean> columns) {
        super(context, R.layout.item_custom_column, columns);
    }

    public void setOnDataClearListener(OnDataClearListener onDataClearListener) {
        this.onDataClearListener = onDataClearListener;
    }

    @Override
    protected void convert(ViewHolder holder, final CustomTransactionDetailBean.GroupsBean.ColumnsBean item, int position) {
        if (position == mDatas.size() ) {
            return;
        }
        holder.setText(R.id.tvColumnName, item.column_title);

        // Only the value 1 checks a box; 0 and 2 both show unchecked.
        holder.setChecked(R.id.cbIsRequire, item.column_is_require == 1);
        holder.setChecked(R.id.cbIsSummary, item.column_is_summary == 1);

        NoScrollListView lvSubColumn = holder.getView(R.id.lvSubColumn);
        // There are three cases. Non-virtual rows show summary and delete unless
        // parent_control_virtual is 2. A column_is_virtual of 20 shows no controls. Any other
        // non-zero value shows require, edit, the arrow and the sub-column list.
        if (item.column_is_virtual == 0) {
            if (parent_control_virtual == 2) {
                holder.setVisible(R.id.llyIsRequire, false);
                holder.setVisible(R.id.llyIsSummary, false);
                holder.setVisible(R.id.tvDelete, false);
                holder.setVisible(R.id.tvEdit, false);
                holder.setVisible(R.id.ivArrow, false);
                lvSubColumn.setVisibility(View.GONE);
            } else { // 第一种和第二种显示的行为一致
                holder.setVisible(R.id.llyIsRequire, false);
                holder.setVisible(R.id.llyIsSummary, true);
                holder.setVisible(R.id.tvDelete, true);
                holder.setVisible(R.id.tvEdit, false);
                holder.setVisible(R.id.ivArrow, false);
                lvSubColumn.setVisibility(View.GONE);
            }
        } else {
            if (item.column_is_virtual == 20) {
                holder.setVisible(R.id.llyIsRequire, false);
                holder.setVisible(R.id.llyIsSummary, false);
                holder.setVisible(R.id.tvDelete, false);
                holder.setVisible(R.id.tvEdit, false);
                holder.setVisible(R.id.ivArrow, false);
                lvSubColumn.setVisibility(View.GONE);
            } else {
                holder.setVisible(R.id.llyIsRequire, true);
                holder.setVisible(R.id.llyIsSummary, false);
                holder.setVisible(R.id.tvDelete, false);
                holder.setVisible(R.id.tvEdit, true);
                holder.setVisible(R.id.ivArrow, true);
                lvSubColumn.setVisibility(View.VISIBLE);
                // A fresh nested adapter is built on every bind over item.columns. It has no clear
                // listener, and its parent_control_virtual is 0.
                ColumnAdapter adapter = new ColumnAdapter(mContext, item.columns);
                lvSubColumn.setAdapter(adapter);
            }
        }

        CheckBox cbIsRequire = holder.getView(R.id.cbIsRequire);
        // A require value of 2 locks the box, so it shows unchecked and cannot be toggled.
        cbIsRequire.setEnabled(item.column_is_require != 2);
        holder.setOnCheckedChangedListener(R.id.cbIsRequire, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // setChecked above also fires listeners, including one left from a previous row on
                // a recycled view. This check limits writes to real user taps, so rebinding never
                // changes another bean.
                if (!compoundButton.isPressed()) {
                    return;
                }
                item.column_is_require = b ? 1 : 0;
                notifyDataSetChanged();
            }
        });
        holder.setOnCheckedChangedListener(R.id.cbIsSummary, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (!compoundButton.isPressed()) {
                    return;
                }
                item.column_is_summary = b ? 1 : 0;
                notifyDataSetChanged();
            }
        });
        //necessary 不为0的列不能删除
        TextView tvDelete = holder.getView(R.id.tvDelete);
        // A disabled view ignores taps, so a column with a nonzero necessary value cannot be
        // removed.
        tvDelete.setEnabled(item.necessary == 0);
        holder.setOnClickListener(R.id.tvDelete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once the list is empty and a listener is set, onClear runs instead of a refresh,
                // so the owner must redraw.
                mDatas.remove(item);

                if (mDatas.size() == 0 && onDataClearListener != null) {
                    onDataClearListener.onClear();
                } else {
                    notifyDataSetChanged();
                }
            }
        });
        holder.setOnClickListener(R.id.tvEdit, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mContext must be an Activity for the cast below. The result comes back to that
                // Activity with REQUEST_SELECT_SUB_COLUMN.
                Intent intent = new Intent(mContext, SystemSubColumnActivity.class);
                intent.putExtra("EXTRA_COLUMN", item);
                ((Activity) mContext).startActivityForResult(intent, CustomTransactionDetailActivity.REQUEST_SELECT_SUB_COLUMN);
            }
        });
    }

    /**
     * Called only when a delete leaves this adapter's list empty.
     */
    public interface OnDataClearListener {
        void onClear();
    }
}
