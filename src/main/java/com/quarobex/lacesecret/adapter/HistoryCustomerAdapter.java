/*
 * List adapter for search history entries (JsonLogs) that shows each entry's keyword text in one
 * TextView. A holder is stored as the tag of each newly inflated row and is fetched back when the
 * row is recycled.
 */
package com.quarobex.lacesecret.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.JsonLogs;
import com.quavivio.library.adapter.MyBaseAdapter;

import java.util.List;

public class HistoryCustomerAdapter extends MyBaseAdapter<JsonLogs> {
    public HistoryCustomerAdapter(List<JsonLogs> datas, Context mContext) {
        super(datas, mContext);
    }

    @Override
    public View getItemView(int positions, View convertView, ViewGroup parent, List<JsonLogs> datas, LayoutInflater inflater) {
        ViewHolder holder;
        // A new row gets a holder set as its tag; a recycled row reuses the one stored earlier.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_history_customer, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // The text is read from the datas list passed in, at the row position.
        holder.tv_item.setText(datas.get(positions).getKeyword_text());
        return convertView;
    }

    private class ViewHolder {
        public ViewHolder(View convertView) {
            tv_item = (TextView) convertView.findViewById(R.id.tv_item);
        }

        TextView tv_item;
    }
}
