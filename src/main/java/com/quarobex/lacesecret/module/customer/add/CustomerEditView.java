/*
 * Contract between the customer edit screen and CustomerEditPresenter. The presenter reads form
 * input, image paths and selections through it, and calls editSuccess once the server accepts the
 * save.
 */
package com.quarobex.lacesecret.module.customer.add;

import com.quarobex.lacesecret.module.bean.CustomerDetailResponse;
import com.quarobex.lacesecret.module.bean.CustomerResponse;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.bean.ValueGroup;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.ArrayList;

public interface CustomerEditView extends BaseView {
    String getUserName();

    String getCustomerId();

    String getPhone();

    String getPhone2();

    String getPhone3();
    String getQQ();

    String getEmail();

    String getComment();

    /**
     * Ids of images the record already has. The presenter uses them when no new image was picked
     * or an upload returned no id.
     */
    String getAvatarId();

    String getCard1Id();

    String getCard2Id();

    String getCard3Id();

    /**
     * Local paths of newly picked images. An empty path means that slot is not uploaded.
     */
    String getAvatarPath();

    String getCard1Path();

    String getCard2Path();

    String getCard3Path();

    ValueGroup getGroup();

    CustomerResponse.CustomerCompany getCompany();

    ArrayList<TagFavoriteModel> getTags();

    ArrayList<CustomerDetailResponse.CustomerAdd> getCustomerAdd();

    void editSuccess();
}
