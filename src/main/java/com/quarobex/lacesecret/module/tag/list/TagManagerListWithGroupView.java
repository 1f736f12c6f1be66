/*
 * View contract for the tag group screen: the presenter delivers tag or tag group lists, asks the
 * view to clear or reload its data, and toggles its refresh spinner.
 */
package com.quarobex.lacesecret.module.tag.list;

import com.quarobex.lacesecret.module.bean.TagModelGroup;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.ArrayList;

public interface TagManagerListWithGroupView extends BaseView {

    void showTagList(ArrayList<TagModelGroup> tagModelArrayList);

    void showTagGroupList(ArrayList<TagModelGroup> tagGroupList);

    void clearData();

    void refreshData();

    void refreshing(boolean refreshing);
}
