package com.quarobex.lacesecret.module.company_orders;

import android.view.View;
import android.view.ViewGroup;

import com.quarobex.lacesecret.module.transaction.use.UseTestViews;

/** Test helper: the row of a list (its direct child) that shows a text. */
public final class OrdersTestViews {
    private OrdersTestViews() {
    }

    public static View row(ViewGroup list, String text) {
        View view = UseTestViews.text(list, text);
        while (view != null && view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }
}
