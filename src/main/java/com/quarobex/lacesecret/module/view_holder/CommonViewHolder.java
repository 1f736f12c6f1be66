/*
 * Generic RecyclerView holder base: it inflates the given layout into itemView, and setData routes
 * each item to the subclass's bindData.
 */
package com.quarobex.lacesecret.module.view_holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class CommonViewHolder<T> extends RecyclerView.ViewHolder {

  public CommonViewHolder(Context context, ViewGroup root, int layoutRes) {
    // The parent is passed so the layout gets its layout params, but attachToRoot is false because
    // RecyclerView attaches the item itself.
    super(LayoutInflater.from(context).inflate(layoutRes, root, false));
  }

  public Context getContext() {
    return itemView.getContext();
  }

  public void setData(T data) {
    bindData(data);
  }

  public abstract void bindData(T data);

  public interface ViewHolderCreator<VH extends CommonViewHolder> {
    VH createByViewGroupAndType(ViewGroup parent, int viewType);
  }
}
