/*
 * Callbacks through which CompanyInfoPresenter returns the loaded profile, a finished save and an
 * uploaded image name to the screen.
 */
package com.quarobex.lacesecret.module.personal.company;

import com.quarobex.lacesecret.module.bean.CompanyEntity;
import com.quarobex.lacesecret.mvp.BaseView;

public interface CompanyInfoView extends BaseView {
    void showValue(CompanyEntity companyEntity);

    void saveSuccess();

    void uploadSuccess(String url);
}
