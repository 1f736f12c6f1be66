/*
 * Drives the employee edit screen: it reads form values from EditEmployeeView, validates them, and
 * sends an add, an edit or a self-profile update request through OKHttpUtils. When the avatar
 * field still holds a local file path, saving first uploads that file. It then stores the returned
 * url and md5 name in the view and calls submit or editMy again, so the request carries the
 * uploaded name. The employeeId field is shared by submit, checkInput and the upload callback: an
 * empty id means a new employee with password checks, and a non-empty id means an edit without
 * them. Progress is shown before each request and hidden in onFinish or when the upload fails.
 */
package com.quarobex.lacesecret.module.employee.edit;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.CommonUploadResult;
import com.quarobex.lacesecret.module.bean.ValueMyInfo;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.CheckNumberUtil;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;

import java.io.File;

import okhttp3.Request;

public class EditEmployeePresenter extends BasePresent<EditEmployeeView>
{
    /**
     * Set by submit. Empty or null selects add and turns on the password checks, otherwise edit is
     * used; the upload callback reads it again to resubmit.
     */
    String employeeId;

    /**
     * isMy chooses what follows a successful upload: editMy for the user's own profile, otherwise
     * submit with the stored employeeId.
     */
    public void uploadAvatar(final String path, final boolean isMy)
    {
        view.showProgress();
        OKHttpUtils.commonUpload(new File(path), 25, "_image", new MyResultCallback<BaseJson<CommonUploadResult, ?>>()
        {
            // The progress shown above is hidden by the follow-up request's own onFinish, or here
            // when the upload itself fails.
            @Override
            public void onFinish()
            {

            }

            @Override
            public void onError(Request request, Exception e)
            {
                super.onError(request, e);
                view.hideProgress();
            }

            @Override
            public void onResponse(BaseJson<CommonUploadResult, ?> json)
            {
                // Code 1 marks success. The url replaces the local path in the view, and the md5
                // becomes the avatar name sent with the next request.
                if (json.getCode() == 1)
                {
                    String url = json.getValue().getUrl();
                    view.setAvatarUrl(url);

                    String md5 = json.getValue().md5;
                    view.setAvatarName(md5);
                    if (isMy)
                    {
                        editMy();
                    }
                    else
                    {
                        submit(employeeId);
                    }
                }
                else
                {
                    // A failed upload ends the chain here, so the progress shown at the start must
                    // be hidden and the server message shown.
                    view.hideProgress();
                    ToastUtil.showToastTest(json.getMessage());
                }
            }
        });
    }

    public void submit(String employeeId)
    {
        // Stored before anything else because checkInput and the upload callback both read the
        // field.
        this.employeeId = employeeId;
        String avatarUrl = view.getAvatarUrl();
        if (!StringUtils.isEmpty(avatarUrl) && !avatarUrl.contains("http://") && !avatarUrl.contains("https://"))
        {
            uploadAvatar(avatarUrl, false);
            return;
        }
        if (checkInput())
        {
            if (StringUtils.isEmpty(this.employeeId))
            {
                add();
            }
            else
            {
                edit();
            }
        }
        else
        {
            // Hides progress that an earlier avatar upload may have left visible when validation
            // fails on the resubmit.
            view.hideProgress();
        }
    }

    /**
     * Updates an existing employee by id and, unlike add, sends no password. On success it calls
     * editSuccess; on failure it toasts the server or exception message.
     */
    private void edit()
    {
        view.showProgress();
        OKHttpUtils.request_EmployeeEdit(employeeId, view.getUserName(), view.getTrueName(), view.getAvatarName(), view.getPhone(), view.getQQ(), view.getEmail(),
                view.getRoleId(), view.getDepartmentId(), view.getAttendanceId(),
                view.getBillHead(), view.getOrderHead(), new MyResultCallback<BaseJson<Void, ?>>()
                {
                    @Override
                    public void onFinish()
                    {
                        view.hideProgress();
                    }

                    @Override
                    public void onResponse(BaseJson<Void, ?> json)
                    {
                        if (json.isSuccess())
                        {
                            view.editSuccess();
                        }
                        else
                        {
                            view.toast(json.getMessage());
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e)
                    {
                        view.toast(e.getMessage());
                    }
                });
    }

    /**
     * Updates the current user's own profile, including the report password type, without going
     * through checkInput.
     */
    public void editMy()
    {
        view.showProgress();
        OKHttpUtils.request_EditMyInfo(view.getTrueName(), view.getAvatarName(), view.getPhone(), view.getQQ(),
                view.getEmail(), view.getBillHead(), view.getOrderHead(), view.getReport_password_type(), new MyResultCallback<BaseJson<Void, ?>>()
                {
                    @Override
                    public void onFinish()
                    {
                        view.hideProgress();
                    }

                    @Override
                    public void onResponse(BaseJson<Void, ?> json)
                    {
                        if (json.isSuccess())
                        {
                            view.editSuccess();
                        }
                        else
                        {
                            view.toast(json.getMessage());
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e)
                    {
                        view.toast(e.getMessage());
                    }
                });

    }

    /**
     * Resends the profile fields held in valueMyInfo unchanged and takes only the password type
     * from the view. It never shows progress itself, only hides it on finish, and ignores the
     * response body.
     */
    public void editPsdType(ValueMyInfo valueMyInfo) {

        OKHttpUtils.request_EditMyInfo(valueMyInfo.getUser_realname(), valueMyInfo.getUser_avatar(),valueMyInfo.getUser_phonenum(),
                valueMyInfo.getUser_qq(), valueMyInfo.getUser_email(), valueMyInfo.getBill_header(),valueMyInfo.getReport_header(),
                view.getReport_password_type(), new MyResultCallback<BaseJson<Void, ?>>() {

                    @Override
                    public void onError(Request request, Exception e) {

                        view.toast(e.getMessage());
                    }

                    @Override
                    public void onResponse(BaseJson<Void, ?> json) {}

                    @Override
                    public void onFinish() {
                        view.hideProgress();
                    }
                });
    }

    /**
     * Creates a new employee and sends the password that checkInput has already matched against
     * its confirmation.
     */
    private void add()
    {
        view.showProgress();
        OKHttpUtils.request_EmployeeAdd(view.getUserName(), view.getPwd(), view.getTrueName(), view.getAvatarName(), view.getPhone(), view.getQQ(), view.getEmail(),
                view.getRoleId(), view.getDepartmentId(), view.getAttendanceId(),
                view.getBillHead(), view.getOrderHead(), new MyResultCallback<BaseJson<Void, ?>>()
                {
                    @Override
                    public void onFinish()
                    {
                        view.hideProgress();
                    }

                    @Override
                    public void onResponse(BaseJson<Void, ?> json)
                    {
                        if (json.isSuccess())
                        {
                            view.editSuccess();
                        }
                        else
                        {
                            view.toast(json.getMessage());
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e)
                    {
                        view.toast(e.getMessage());
                    }
                });
    }

    /**
     * Checks fields in order and stops at the first failure with a toast and false. Password
     * checks apply only when employeeId is empty. For example, with an empty id the password abc
     * fails the 6 to 20 length rule, while with id 42 the same password passes. Email is optional
     * and is checked only when given.
     */
    private boolean checkInput()
    {
        if (StringUtils.isEmpty(view.getUserName()))
        {
            view.toast("用户名不能为空");
            return false;
        }
        if (StringUtils.isEmpty(view.getPwd()) && StringUtils.isEmpty(employeeId))
        {
            view.toast("请输入密码");
            return false;
        }
        if (StringUtils.isEmpty(view.getRePwd()) && StringUtils.isEmpty(employeeId))
        {
            view.toast("请输入确认密码");
            return false;
        }
        if (StringUtils.isEmpty(view.getTrueName()))
        {
            view.toast("请输入姓名");
            return false;
        }
        if (StringUtils.isEmpty(view.getPhone()))
        {
            view.toast("请输入手机号码");
            return false;
        }
        // A non-empty employeeId makes the right operand true, so the length rule applies only
        // when adding.
        if (!((view.getPwd().length() >= 6 && view.getPwd().length() <= 20) || !StringUtils.isEmpty(employeeId)))
        {
            view.toast(R.string.inputpassword);
            return false;
        }
        if (!view.getPwd().equals(view.getRePwd()) && StringUtils.isEmpty(employeeId))
        {
            view.toast(R.string.differentpassword);
            return false;
        }
        if (!CheckNumberUtil.checkPhoneNub(view.getPhone()))
        {
            view.toast(R.string.errorphone);
            return false;
        }
        if (!StringUtils.isEmpty(view.getEmail()))
        {
            if (!CheckNumberUtil.isEmail(view.getEmail()))
            {
                view.toast(R.string.erroremail);
                return false;
            }
        }
        return true;
    }
}
