/*
 * Saves a customer after checking the form the view holds. save validates the name, phone and
 * email, then upImage starts one upload for each local image that was picked. Each finished upload
 * posts a message to handler, and when the number finished equals the number started, handler
 * fills any missing image id from the view and calls commit. If no image was picked, save calls
 * commit at once with the view's existing ids.
 */
package com.quarobex.lacesecret.module.customer.add;

import android.os.Handler;
import android.os.Message;

import com.quarobex.lacesecret.module.bean.CommonUploadResult;
import com.quarobex.lacesecret.module.bean.CustomerDetailResponse;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.bean.ValueGroup;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.google.gson.GsonBuilder;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.CheckNumberUtil;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;

import java.io.File;
import java.util.List;

public class CustomerEditPresenter extends BasePresent<CustomerEditView> {
    /**
     * Server ids from the uploads, one per slot. An empty value means that slot got no id, so
     * handler falls back to the id the view already holds.
     */
    String avatar = "";
    String card1 = "";
    String card2 = "";
    String card3 = "";
    String begin_cumulative = "";

    public void save() {
        view.showProgress();
        // Both counters are reset before any upload can call back, so each save counts only its
        // own uploads.
        uploadCount = 0;
        count = 0;
        // Each failed check shows a toast and hides the progress it just showed, then returns
        // before any upload starts.
        if (StringUtils.isEmpty(view.getUserName())) {
            view.toast("必须填入姓名");
            view.hideProgress();
            return;
        }
        if (!StringUtils.isEmpty(view.getPhone())) {
            if (!CheckNumberUtil.checkPhoneNub(view.getPhone())) {
                view.toast("请输入正确的手机号");
                view.hideProgress();
                return;
            }
        }

        if (!StringUtils.isEmpty(view.getEmail())) {
            if (!CheckNumberUtil.isEmail(view.getEmail())) {
                view.toast("请输入正确的邮箱号");
                view.hideProgress();
                return;
            }
        }

        upImage();


        // uploadCount is still zero only when no image path was set. No handler message will ever
        // arrive in that case, so the commit has to happen here.
        if (uploadCount == 0) {
            view.showProgress();
            commit(view.getAvatarId(), view.getCard1Id(), view.getCard2Id(), view.getCard3Id());
        }
    }

    /**
     * uploadCount is the number of uploads this save started; count is how many of them have
     * finished, whether they succeeded or failed.
     */
    private int uploadCount = 0;
    private int count = 0;

    private void upImage() {
        if (!StringUtils.isEmpty(view.getAvatarPath())) {
            uploadCount++;
            uploadImage(view.getAvatarPath(), 0);
        }
        if (!StringUtils.isEmpty(view.getCard1Path())) {
            uploadCount++;
            uploadImage(view.getCard1Path(), 1);
        }
        if (!StringUtils.isEmpty(view.getCard2Path())) {
            uploadCount++;
            uploadImage(view.getCard2Path(), 2);
        }
        if (!StringUtils.isEmpty(view.getCard3Path())) {
            uploadCount++;
            uploadImage(view.getCard3Path(), 3);
        }

    }

    // 0 头像  1-3 名片
    private void uploadImage(String path, final int position) {
        OKHttpUtils.commonUpload(new File(path), 25, "_image", new MyResultCallback<BaseJson<CommonUploadResult, ?>>() {
            @Override
            public void onResponse(BaseJson<CommonUploadResult, ?> json) {
                // On success the returned id is stored as text in this slot's field. On failure
                // only a toast is shown and the field keeps its value.
                if (json.isSuccess()) {
                    switch (position) {
                        case 0:
                            avatar = json.getValue().id + "";
                            break;
                        case 1:
                            card1 = json.getValue().id + "";
                            break;
                        case 2:
                            card2 = json.getValue().id + "";
                            break;
                        case 3:
                            card3 = json.getValue().id + "";
                            break;
                    }
                } else {
                    view.toast(json.getMessage());
                }
            }

            @Override
            public void onFinish() {
                count++;
                // The running count travels in arg1. For example, with the avatar and card 1
                // picked, uploadCount is 2 and the two messages carry 1 and then 2.
                handler.obtainMessage(1, count, 0).sendToTarget();
            }
        });
    }

    /**
     * Built with the no-argument constructor, so it delivers on the looper of the thread that
     * creates the presenter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only the message whose count equals uploadCount commits. In the two-upload example,
            // arg1 1 is ignored and arg1 2 commits.
            if (uploadCount == msg.arg1) {
                if (StringUtils.isEmpty(avatar)) avatar = view.getAvatarId();
                if (StringUtils.isEmpty(card1)) card1 = view.getCard1Id();
                if (StringUtils.isEmpty(card2)) card2 = view.getCard2Id();
                if (StringUtils.isEmpty(card3)) card3 = view.getCard3Id();
                commit(avatar, card1, card2, card3);
            }
        }
    };

    private String toJsonStr1(List<CustomerDetailResponse.CustomerAdd> orderProduct) {

        return new GsonBuilder()
                //不导出实体中没有用@Expose注解的属性
                .excludeFieldsWithoutExposeAnnotation()
                .serializeNulls()
                .disableHtmlEscaping()
                .create()
                .toJson(orderProduct);
    }

    private void commit(String avatar, String card1, String card2, String card3) {
        String customer_group_id = view.getGroup() == null ? "" : view.getGroup().getId();
        String customer_company_id = view.getCompany() == null ? "" : view.getCompany().company_id;
        StringBuilder tagStr = new StringBuilder();
        // Tag ids are joined with commas and the trailing comma is removed, so ids 3 and 7 give
        // "3,7". An empty list leaves the string empty, so deleteCharAt never runs on an empty
        // builder.
        if (!ListUtils.isEmpty(view.getTags())) {
            for (TagFavoriteModel tag : view.getTags()) {
                tagStr.append(tag.tag_id);
                tagStr.append(",");
            }
            tagStr.deleteCharAt(tagStr.length() - 1);
        }
        String strAddress = "";
        if (!ListUtils.isEmpty(view.getCustomerAdd())) {
            strAddress = toJsonStr1(view.getCustomerAdd());
        }
        OKHttpUtils.customer_create(view.getCustomerId(),
                view.getPhone(),
                view.getPhone2(), view.getPhone3(),
                view.getUserName(),
                avatar,
                card1,
                card2,
                card3,
                view.getQQ(),
                view.getEmail(),
                view.getComment(),
                customer_group_id,
                tagStr.toString(),
                customer_company_id, strAddress, begin_cumulative,
                new MyResultCallback<BaseJson<Void, ?>>() {
                    @Override
                    public void onResponse(BaseJson<Void, ?> json) {
                        if (json.isSuccess()) {
                            view.editSuccess();
                        } else {
                            view.toast(json.getMessage());
                        }
                    }

                    // Progress is hidden whether the request succeeded or failed.
                    @Override
                    public void onFinish() {
                        view.hideProgress();
                    }
                });
    }

}
