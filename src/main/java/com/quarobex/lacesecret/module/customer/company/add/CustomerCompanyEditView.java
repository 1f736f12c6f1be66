/*
 * Declares what a company edit screen exposes beyond BaseView: one String getter per form field,
 * the chosen ValueGroup and TagFavoriteModel tags, and onEditSuccess for a completed edit.
 */
package com.quarobex.lacesecret.module.customer.company.add;

import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.bean.ValueGroup;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.ArrayList;

public interface CustomerCompanyEditView extends BaseView {
    void onEditSuccess();
    String getCompanyName();
    String getCompanyId();
    String getPhoneNumber();
    String getFax();
    String getQQ();
    String getEmail();
    String getAddress();
    String getComment();
    String getScope();
    ValueGroup getSelectGroup();
    ArrayList<TagFavoriteModel> getSelectTags();
}
