/*
 * Tag picker for the transaction filter. A click toggles whether the tag is among the chosen
 * favorites, flips its checked mark and refreshes the count shown by the base picker.
 */
package com.quarobex.lacesecret.module.transaction.use.filter;

import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.bean.TagModel;
import com.quarobex.lacesecret.module.tag.select.SelectTagAbstractActivity;

public class SelectTransactionTagActivity extends SelectTagAbstractActivity {

    @Override
    protected void onTagClick(TagModel tag) {
        // A new favorite model is built from the tag's id, title and image list. The lookup in
        // favoriteTags then decides by that model: if it is found there it is removed, otherwise
        // it is added.
        TagFavoriteModel tagFavoriteModel = new TagFavoriteModel();
        tagFavoriteModel.tag_id = tag.tag_id;
        tagFavoriteModel.tag_title = tag.tag_title;
        tagFavoriteModel.tagImageListUrl = tag.tagImageListUrl;
        if (favoriteTags.contains(tagFavoriteModel)) {
            favoriteTags.remove(tagFavoriteModel);
        }else {
            favoriteTags.add(tagFavoriteModel);
        }
        // The checked flag is flipped on every click, separately from the list membership above.
        tag.checked = !tag.checked;

        adapter.notifyDataSetChanged();
        setSelectedNum();
    }

    @Override
    protected String getType() {
        return "6";
    }
}
