/*
 * Loads a company's profile from the server into editable fields and sends the edited values back.
 * initData fetches the profile and fills the fields. The toolbar's save button checks phone, fax
 * and email, copies every field into the shared companyEntity, and then either saves it at once or
 * first uploads a picture picked through AddPicActivity. onActivityResult stores that picture in
 * addimage, and uploadImage puts the uploaded key on companyEntity before calling update. A
 * Handler shows and closes the upload progress dialog.
 */
package com.quarobex.lacesecret.module.company.edit;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.ToolBarActivity;
import com.quarobex.lacesecret.module.bean.CommonUploadResult;
import com.quarobex.lacesecret.module.bean.CompanyEntity;
import com.quarobex.lacesecret.module.bean.Local_AddImage;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.pic.AddPicActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.CheckNumberUtil;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

public class Quavivio_CompamyEditActivity extends ToolBarActivity implements View.OnClickListener{

    private EditText edit_company_category; //企业类别
    private EditText edit_company_addr; //联系地址
    private EditText edit_company_phone;  //电话
    private EditText edit_company_fax;  //传真
    private EditText edit_company_Email; //邮箱
    private EditText edit_company_law;   //法人
    private EditText edit_company_brief;  //简介

    private TextView tv_save; //保存
    private ImageView iv_avatar;
    private String companyId;
    /**
     * Values sent on save: created when the toolbar is built, filled from the fields on each save,
     * and given an icon key from the loaded profile or from an upload.
     */
    private CompanyEntity companyEntity;
    /**
     * Set to true when the loaded profile has a non-empty company_copy or when an upload succeeds.
     */
    private boolean hasAvatar;
    private String imageKey;



    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quavivio__compamy_edit;
    }

    @Override
    protected void initData() {

        // The "data" extra only gates loading; an empty value returns before any request or
        // dialog.
        companyId = getIntent().getStringExtra("data");

        if (StringUtils.isEmpty(companyId)) {
            return;
        }

        showProgressDialog(getResources().getString(com.chad.library.R.string.loading));

        // The loading dialog is closed in onAfter, so it is dismissed whatever the response code.
        OKHttpUtils.my_company_info(new MyResultCallback<BaseJson<CompanyEntity, ?>>() {

            @Override
            public void onSuccess(String message) {
                super.onSuccess(message);

            }

            @Override
            public void onAfter() {
                super.onAfter();

                closeProgressDialog();
            }

            @Override
            public void onResponse(BaseJson<CompanyEntity, ?> response) {

                if (response.getCode() == 1) {
                    CompanyEntity body = response.getValue();

                    // Only a non-empty company_copy is kept as the current image key; otherwise
                    // imageKey keeps its prior value.
                    if (!StringUtils.isEmpty(body.getCompany_copy())) {
                        hasAvatar = true;
                        imageKey = body.getCompany_copy();
                    }
                    ImageLoader.getInstance().displayImage(body.getCompanyImagePreviewUrl(), iv_avatar, ImageOptionsUtils.company);
                    edit_company_category.setText(body.getCompany_major());//类别
                    edit_company_addr.setText(body.getCompany_addr());//地址
                    edit_company_phone.setText(body.getCompany_tel());//电话
                    edit_company_fax.setText(body.getCompany_fax());//传真
                    edit_company_Email.setText(body.getCompany_email());//邮箱
                    edit_company_law.setText(body.getCompany_corporation());//法人
                    edit_company_brief.setText(body.getCompany_notes());//简介

                    // Copies the existing key onto companyEntity so a save without a newly picked
                    // picture still sends the current icon.
                    if (body.getCompanyIconPreview() != null) {
                        companyEntity.setCompanyIcon(body.getCompany_copy());
                    }

                } else {
                    ToastUtil.showToastTest(response.getMessage());
                }
            }
        });

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        edit_company_category = findViewById(R.id.edit_company_category);
        edit_company_addr = findViewById(R.id.edit_company_addr);
        edit_company_phone = findViewById(R.id.edit_company_phone);
        edit_company_fax = findViewById(R.id.edit_company_fax);
        edit_company_Email = findViewById(R.id.edit_company_Email);
        edit_company_law = findViewById(R.id.edit_company_law);
        edit_company_brief = findViewById(R.id.edit_company_brief);
        iv_avatar = findViewById(R.id.iv_avatar);

    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.showOverflowMenu();
        getLayoutInflater().inflate(R.layout.toolbar_title_right_btn, toolbar);
        TextView title = (TextView) toolbar.findViewById(cn.jiguang.imui.R.id.title);
        // Created here, so the save listener and the load callback both write to this one
        // instance.
        companyEntity = new CompanyEntity();

        title.setText(getResources().getString(R.string.company_edit_title));

        tv_save = toolbar.findViewById(R.id.tv_save);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each of these three checks rejects a value only when it is non-empty and
                // invalid, so a blank field passes; for example, an empty phone is saved as ""
                // while "abc" stops the save with a toast.
                if (!CheckNumberUtil.isPhoneNumberValid(edit_company_phone.getText().toString()) && !StringUtils.isEmpty(edit_company_phone.getText().toString()))
                {
                    ToastUtil.showToastTest("请输入正确的电话号码");
                    return;
                }
                if (!CheckNumberUtil.isPhoneNumberValid(edit_company_fax.getText().toString()) && !StringUtils.isEmpty(edit_company_fax.getText().toString()))
                {
                    ToastUtil.showToastTest("请输入正确的传真号码");
                    return;
                }
                if (!CheckNumberUtil.isEmail(edit_company_Email.getText().toString()) && !StringUtils.isEmpty(edit_company_Email.getText().toString()))
                {
                    ToastUtil.showToastTest("请输入正确的邮箱");
                    return;
                }

                // All seven fields are copied on every save, so a field cleared by the user is
                // sent as an empty string.
                companyEntity.setCompany_major(edit_company_category.getText().toString());
                companyEntity.setCompany_addr(edit_company_addr.getText().toString());
                companyEntity.setCompany_corporation(edit_company_law.getText().toString());
                companyEntity.setCompany_tel(edit_company_phone.getText().toString());
                companyEntity.setCompany_fax(edit_company_fax.getText().toString());
                companyEntity.setCompany_email(edit_company_Email.getText().toString());
                companyEntity.setCompany_notes(edit_company_brief.getText().toString());


                // With a picked picture the save runs as upload, then update from the upload
                // callback; without one it goes straight to update.
                if (addimage != null) {
                    uploadImage(addimage);
                } else {
                    update();
                }

            }
        });
    }

    public void update(){

        // Sends whatever companyEntity holds at call time, including any icon key set by load or
        // upload.
        OKHttpUtils.company_updata(companyEntity, new MyResultCallback<BaseJson>() {
            @Override
            public void onSuccess(String message) {
                super.onSuccess(message);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Message 1 goes to the handler's non-zero branch, which only acts while the
                // upload dialog is still showing.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(BaseJson response) {
                // On code 1 the activity returns RESULT_OK with its launching intent and closes.
                if(response.getCode() == 1){
                    ToastUtil.showToastTest("修改公司信息成功");
                    Intent intent = getIntent();
                    setResult(RESULT_OK,intent);
                    mInstance.finish();
                }else if (response.getCode() == 2255 || response.getCode() == 2931) {
                    Toast.makeText(Quavivio_CompamyEditActivity.this, "无权限访问", Toast.LENGTH_SHORT).show();
                    finish();
                }else {
                    ToastUtil.showToastTest(response.getMessage());
                }

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_avatar:
                // Opens the picture picker with two true flags under request code 5, which
                // onActivityResult matches.
                Intent intent = new Intent(mInstance, AddPicActivity.class);
                intent.putExtra("data", true);
                intent.putExtra("flag",true);
                startActivityForResult(intent,5);
                break;
        }
    }

    /**
     * The picture chosen in the picker, or null when none was picked; its presence decides whether
     * save uploads first.
     */
    private Local_AddImage addimage = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 5:
                // A null intent, for example from backing out of the picker, leaves any earlier
                // pick in place.
                if (data != null) {
                    ArrayList<Local_AddImage> list = (ArrayList<Local_AddImage>) data.getSerializableExtra("data");
                    // Only the first returned picture is used; an empty list leaves addimage
                    // unchanged.
                    if (list.size() > 0) {
                        addimage = list.get(0);
                        ImageLoader.getInstance().displayImage("file:///" + list.get(0).getImagePath(), iv_avatar);
                    }
                }
                break;
            default:
                break;
        }
    }

    private ProgressDialog mProgressDialog = null;
    /**
     * Routes dialog changes through messages: 0 shows the upload dialog via createDialog.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Any message other than 0 dismisses the dialog and shows the upload-failure toast,
            // but only while mProgressDialog is still showing.
            if(msg.what == 0){
                createDialog(getString(R.string.loading_upload_image));
            }else{
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                    ToastUtil.showToastTest("上传图片失败");
                }
            }
        }
    } ;

    private void uploadImage(Local_AddImage userImage) {
        // Message 0 makes the handler open the dialog before the request starts.
        handler.sendEmptyMessage(0);
        OKHttpUtils.commonUpload(new File(userImage.getImagePath()), 20, "_image", new MyResultCallback<BaseJson<CommonUploadResult, ?>>() {

            @Override
            public void onAfter() {
                super.onAfter();
                // Closes the upload dialog whether or not the upload succeeded.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }

            @Override
            public void onResponse(BaseJson<CommonUploadResult, ?> response) {
                if (response.getCode() == 1) {
                    // Builds the key from the upload result; for example, md5 "ab12" and extension
                    // "png" give "ab12.png".
                    imageKey = response.getValue().md5 + "." + response.getValue().extension;
                    hasAvatar = true;
                    companyEntity.setCompanyIcon(imageKey);
                    // update runs only after a successful upload, so a failed upload shows its
                    // message and nothing is saved.
                    update();
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                }
            }
        });
    }


    /**
     * Keeps one ProgressDialog per activity, created lazily and reused with a new message on each
     * call.
     */
    private void createDialog(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mInstance);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(msg);
        // Skips show() when the dialog is already visible, so repeated calls only update the
        // message.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }
}
