/*
 * Tag library screen for type "4". It reuses the SelectTagAbstractActivity tag list, retitles the
 * top bar and passes each clicked tag to presenter.updateFavoriteTag with that type.
 */
package com.quarobex.lacesecret.module.tag.favorite.edit;

import android.os.Bundle;

import com.quarobex.lacesecret.module.bean.TagModel;
import com.quarobex.lacesecret.module.tag.select.SelectTagAbstractActivity;

public class EditFavoriteProductTagActivity extends SelectTagAbstractActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Set after super.initView, so this title is applied once the base setup has run.
        topBar.setText("标签库");
    }

    @Override
    protected void onTagClick(TagModel tag) {
        presenter.updateFavoriteTag(tag, getType());
    }

    @Override
    protected String getType() {
        return "4";
    }
}
