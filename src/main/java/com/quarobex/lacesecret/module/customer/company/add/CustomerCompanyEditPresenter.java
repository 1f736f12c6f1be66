/*
 * Sends the company edit form to the server. save requires a company name, reads every other field
 * and the selected group and tags from the view, joins the tag ids with commas, and calls
 * saveCustomerCompany with the company id, which is empty for a new company. A successful reply
 * calls onEditSuccess; a failed one shows the server's message.
 */
package com.quarobex.lacesecret.module.customer.company.add;

import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.bean.ValueGroup;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;

import java.util.ArrayList;

public class CustomerCompanyEditPresenter extends BasePresent<CustomerCompanyEditView> {

    public void save(){
        String name = view.getCompanyName();
        // An empty name stops the save before progress is shown, so there is nothing to hide.
        if (StringUtils.isEmpty(name)){
            view.toast("请输入公司名称");
            return;
        }
        String companyId = view.getCompanyId();
        String addr = view.getAddress();
        String scope = view.getScope();
        String fax = view.getFax();
        String email = view.getEmail();
        String phoneNum = view.getPhoneNumber();
        String qq = view.getQQ();
        String comment = view.getComment();
        // The activity always sets a group, at least its id "0" placeholder, so
        // selectGroup.getId() below is not reached with a null group.
        ValueGroup selectGroup = view.getSelectGroup();
        ArrayList<TagFavoriteModel> selectTags = view.getSelectTags();
        StringBuilder tags = new StringBuilder();
        // For example, tag ids 4 and 9 give "4,9". With no tags, the trailing-comma removal is
        // skipped and an empty string is sent.
        if (!ListUtils.isEmpty(selectTags)){
            for (TagFavoriteModel t : selectTags){
                tags.append(t.tag_id);
                tags.append(",");
            }
            tags.deleteCharAt(tags.length() - 1);
        }
        view.showProgress();
        OKHttpUtils.saveCustomerCompany(companyId, "2",
                name,addr,scope,fax,email,phoneNum,qq,comment,selectGroup.getId(),tags.toString(),
                new MyResultCallback<BaseJson<?, ?>>() {
                    @Override
                    public void onResponse(BaseJson<?, ?> json) {
                        if (json.isSuccess()){
                            view.onEditSuccess();
                        } else {
                            view.toast(json.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {
                        view.hideProgress();
                    }
                });
    }


}
