/*
 * Holds the group-name TextView of a section title row so the adapter can set the name without
 * searching the view on each bind.
 */
package com.quarobex.lacesecret.module.company_orders.edit.holder;

import android.view.View;
import android.widget.TextView;

import com.quarobex.lacemi.R;

public class OrderGroup {
    public TextView tvGroupName;

    public OrderGroup(View convertView) {
        tvGroupName = (TextView) convertView.findViewById(R.id.tvGroupName);
    }
}
