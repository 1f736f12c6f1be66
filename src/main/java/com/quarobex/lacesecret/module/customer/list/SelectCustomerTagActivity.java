/*
 * Customer tag picker built on the shared tag selector and identified to it by the type code "5".
 * A tap toggles the tag in favoriteTags, flips its checked flag, redraws the list and updates the
 * selected count.
 */
package com.quarobex.lacesecret.module.customer.list;

import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.bean.TagModel;
import com.quarobex.lacesecret.module.tag.select.SelectTagAbstractActivity;

public class SelectCustomerTagActivity extends SelectTagAbstractActivity {
    @Override
    protected void onTagClick(TagModel tagModel) {
        TagFavoriteModel tagFavoriteModel = new TagFavoriteModel();
        tagFavoriteModel.tag_id = tagModel.tag_id;
        tagFavoriteModel.tag_title = tagModel.tag_title;
        tagFavoriteModel.tagImagePreviewUrl = tagModel.tagImagePreviewUrl;
        tagFavoriteModel.tagImageUrl = tagModel.tagImageListUrl;
        // contains and remove match an entry built earlier only if TagFavoriteModel.equals
        // compares these copied fields; identity equality never matches a fresh object.
        if(favoriteTags.contains(tagFavoriteModel)){
            favoriteTags.remove(tagFavoriteModel);
        }else {
            favoriteTags.add(tagFavoriteModel);
        }
        // Flipped separately from the favorites set, so the flag and membership agree only if they
        // agreed before the tap.
        tagModel.checked = !tagModel.checked;
        adapter.notifyDataSetChanged();
        setSelectedNum();
    }

    @Override
    protected String getType() {
        return "5";
    }
}
