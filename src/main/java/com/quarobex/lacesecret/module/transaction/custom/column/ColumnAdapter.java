/*
 * List adapter that shows each column's title and marks it as selected from the bean's isSelected
 * flag. SystemColumnListActivity uses it for the grid inside each of its groups.
 */
package com.quarobex.lacesecret.module.transaction.custom.column;

import android.content.Context;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.CustomTransactionDetailBean;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class ColumnAdapter extends CommonAdapter<CustomTransactionDetailBean.GroupsBean.ColumnsBean> {


    public ColumnAdapter(Context context, List<CustomTransactionDetailBean.GroupsBean.ColumnsBean> datas) {
        super(context, R.layout.item_system_column, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CustomTransactionDetailBean.GroupsBean.ColumnsBean item, int position) {
        TextView tv = holder.getView(R.id.tvColumnName);
        tv.setText(item.column_title);
        // The view's selected state mirrors isSelected at bind time, so callers must notify the
        // adapter after changing the flag.
        tv.setSelected(item.isSelected);
    }
}
