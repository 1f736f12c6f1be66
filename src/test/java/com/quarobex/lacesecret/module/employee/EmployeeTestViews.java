package com.quarobex.lacesecret.module.employee;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

/** Test helper for the employee screens: the list or grid row that holds a view. */
public final class EmployeeTestViews {
    private EmployeeTestViews() {
    }

    public static View rowOf(View view) {
        while (!(view.getParent() instanceof AdapterView) && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
