package com.quarobex.lacesecret.module.home.search;

import com.quarobex.lacesecret.adapter.CommonListAdapter;
import com.quarobex.lacesecret.module.view_holder.CommonViewHolder;

/**
 * The list adapter of the home search screens: rows come from the holder class's HOLDER_CREATOR.
 */
public class HeaderListAdapter<T> extends CommonListAdapter<T> {

    public HeaderListAdapter(Class<? extends CommonViewHolder> holderClass) {
        super(holderClass);
    }
}
