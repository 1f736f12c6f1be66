/*
 * View contract for the tag list screen: the presenter delivers a loaded tag list through it and
 * reports that an edit or delete succeeded.
 */
package com.quarobex.lacesecret.module.tag.list;

import com.quarobex.lacesecret.module.bean.TagModel;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.ArrayList;

public interface TagManagerListView extends BaseView{

    void showTagList(ArrayList<TagModel> tagModelArrayList);

    void editSuccess();
}
