/*
 * Stand-in for com.bigkoo.alertview.OnItemClickListener (Android-AlertView, not served by the
 * registry): the callback of an AlertView tap.
 */
package com.bigkoo.alertview;

public interface OnItemClickListener {
    /**
     * @param o        the AlertView that was tapped
     * @param position index of the tapped item (destructive items first, then the others), or
     *                 AlertView.CANCELPOSITION for the cancel button
     */
    void onItemClick(Object o, int position);
}
