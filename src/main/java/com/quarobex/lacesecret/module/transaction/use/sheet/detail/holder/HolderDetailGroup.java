/*
 * Holds the group-name text view found in a group row's view, so callers can set the group title.
 */
package com.quarobex.lacesecret.module.transaction.use.sheet.detail.holder;

import android.view.View;
import android.widget.TextView;

import com.quarobex.lacemi.R;

public class HolderDetailGroup {

    public TextView tvGroupName;

    public HolderDetailGroup(View parentView) {
        tvGroupName = parentView.findViewById(R.id.tvGroupName);
    }
}
