/*
 * Holds a ListView-style cell view and stores itself as the view's tag, so adapters can reuse it.
 */
package com.quarobex.lacesecret.module.view_holder;

import android.view.View;

public class ViewHolder {
    public View mView;

    public ViewHolder(View view){
        this.mView = view;
        this.mView.setTag(this);
    }
    public <T extends View> T findViewById (int id) {
        // The cast is unchecked, so a wrong target type only fails when the caller assigns the
        // result.
        return (T) this.mView.findViewById(id);
    }
}
