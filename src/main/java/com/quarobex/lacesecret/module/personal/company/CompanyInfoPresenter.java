/*
 * Runs the company screen's network calls and reports results through CompanyInfoView. Each call
 * shows progress first and hides it when its request finishes. Saving with a new avatar chains an
 * upload into update, and a flag keeps progress visible across that handoff. Code 1 means success
 * in every response. Other codes show the server message, except the two permission codes in
 * update.
 */
package com.quarobex.lacesecret.module.personal.company;

import com.quarobex.lacesecret.module.bean.CommonUploadResult;
import com.quarobex.lacesecret.module.bean.CompanyEntity;
import com.quarobex.lacesecret.module.bean.Local_AddImage;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ToastUtil;

import java.io.File;

public class CompanyInfoPresenter extends BasePresent<CompanyInfoView> {
    public void getMyCompanyInfo() {
        view.showProgress();
        // Code 1 hands the value, which may be null, to showValue; the activity turns a null value
        // into an empty entity.
        OKHttpUtils.my_company_info(new MyResultCallback<BaseJson<CompanyEntity, ?>>() {
                                        @Override
                                        public void onSuccess(String response) {
                                            super.onSuccess(response);
                                        }

                                        @Override
                                        public void onResponse(BaseJson<CompanyEntity, ?> json) {
                                            if (json.getCode() == 1) {
                                                CompanyEntity value = json.getValue();
                                                view.showValue(json.getValue());
                                            } else {
                                                ToastUtil.showToastTest(json.getMessage());
                                            }
                                        }

                                        @Override
                                        public void onFinish() {
                                            super.onFinish();
                                            view.hideProgress();
                                        }
                                    }
        );
    }

    public void uploadImage(final CompanyEntity companyEntity, Local_AddImage addImage) {
        view.showProgress();
        File file = new File(addImage.getImagePath());
        // Uploads the picked file; a successful reply gives md5 and extension, which are joined
        // with a dot into the stored name, so md5 ab12 with extension png gives ab12.png.
        OKHttpUtils.commonUpload(file, 20, "_image", new MyResultCallback<BaseJson<CommonUploadResult, ?>>() {
            @Override
            public void onResponse(BaseJson<CommonUploadResult, ?> json) {
                if (json.getCode() == 1) {
                    String url = json.getValue().md5 + '.' + json.getValue().extension;
                   // The name is written into the entity as its icon before update sends it, so
                   // the profile is saved with the new avatar.
                   companyEntity.setCompanyIcon(url);
                    // Set before update is called so that this callback's onFinish does not hide
                    // progress now owned by update, which hides it at its own finish.
                    chained = true;
                    update(companyEntity);
                } else {
                    ToastUtil.showToastTest(json.getMessage());
                    // On a failed upload no update runs, so progress is hidden here and the edit
                    // screen stays open.
                    view.hideProgress();
                }
            }

            // One flag per upload callback, false unless a successful upload started update.
            private boolean chained;

            @Override
            public void onFinish() {
                // Progress is not hidden here once the chained update has started, because it
                // must stay visible while that update runs.
                super.onFinish();
                if (!chained) {
                    view.hideProgress();
                }
            }
        });
    }

    /**
     * Used for the routine image: it only uploads and passes the stored name to uploadSuccess,
     * without saving the profile.
     */
    public void uploadImage(Local_AddImage addImage) {
        view.showProgress();
        File file = new File(addImage.getImagePath());
        OKHttpUtils.commonUpload(file, 20, "_image", new MyResultCallback<BaseJson<CommonUploadResult, ?>>() {
            @Override
            public void onResponse(BaseJson<CommonUploadResult, ?> json) {
                if (json.getCode() == 1) {
                    String url = json.getValue().md5 + '.' + json.getValue().extension;
                    view.uploadSuccess(url);
                } else {
                    ToastUtil.showToastTest(json.getMessage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.hideProgress();
            }
        });
    }

    public void update(final CompanyEntity companyEntity) {
        view.showProgress();
           OKHttpUtils.company_updata(companyEntity, new MyResultCallback<BaseJson>() {
                       @Override
                       public void onSuccess(String response) {
                           super.onSuccess(response);
                       }

                       @Override
                       public void onFinish() {
                           super.onFinish();
                           view.hideProgress();
                       }

                       @Override
                       public void onResponse(BaseJson json) {
                           // Code 1 shows a success toast and lets the view finish through
                           // saveSuccess; every other outcome keeps the edit screen open.
                           if (json.getCode() == 1) {
                               ToastUtil.showToastTest("修改公司信息成功");
                               view.saveSuccess();
                           } else if (json.getCode() == 2255 || json.getCode() == 2931) {
                               // permission denied codes
                               view.toast("无权限");
                           } else {
                               ToastUtil.showToastTest(json.getMessage());
                           }
                       }
}
        );

    }

}
