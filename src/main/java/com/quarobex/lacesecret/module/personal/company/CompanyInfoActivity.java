/*
 * Shows a company profile and, in a second mode chosen by the isEdit intent extra, edits it. On
 * start the presenter loads the profile and hands it back through showValue, which fills either
 * editable fields or read-only text views. The read-only screen opens a copy of itself in edit
 * mode for a result and reloads when that copy reports a save. In edit mode a picked routine image
 * is uploaded at once. A picked avatar is held in addimage and uploaded only when saving, before
 * the profile update.
 */
package com.quarobex.lacesecret.module.personal.company;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.CompanyEntity;
import com.quarobex.lacesecret.module.bean.Local_AddImage;
import com.quarobex.lacesecret.module.bean.Photo;
import com.quarobex.lacesecret.module.pic.AddPicActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quarobex.lacesecret.widget.photo_browser.SinglePhotoBrowser;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class CompanyInfoActivity extends QuavivioBaseActivity<CompanyInfoView, CompanyInfoPresenter> implements CompanyInfoView {

    /**
     * These view fields are package-visible so CompanyInfoActivity_ViewBinding can assign them.
     */
    TopBar topBar;
    ImageView ivAvatar;
    EditText etCompanyShortName;
    EditText etAddress;
    TextView tvAddress;
    EditText etPhone;
    EditText etMobilePhone;
    EditText etMail;
    EditText etCompanyName;
    TextView tvCompanyName;
    EditText etAbstract;
    TextView tv_componybrief;
    ImageView ivRoutine;
    private String role_id;
    /**
     * Filled in initVariable from extras that default to false, so it is not null afterwards;
     * initView unboxes it and needs initVariable to have run first.
     */
    private Boolean isEdit;
    private Boolean oneselfCompany;

    /**
     * Request codes matched in onActivityResult; the avatar picker uses request code 5.
     */
    private static final int REQUST_ROUTINE = 2;
    private static final int REQUST_EDIT = 1;

    @Override
    public CompanyInfoPresenter initPresenter() {
        return new CompanyInfoPresenter();
    }

    /**
     * An avatar picked in edit mode but not yet uploaded; when non-null, saveData uploads it
     * before updating the profile.
     */
    private Local_AddImage addimage = null;

    @Override
    protected void initVariable() {
        role_id = getIntent().getStringExtra("role_id");
        // A missing or empty role_id falls back to the string -1.
        if (StringUtils.isEmpty(role_id)) {
            role_id = "-1";
        }
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        oneselfCompany = getIntent().getBooleanExtra("oneselfCompany", false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (isEdit) {
            initEdit();
        } else {
            initInfo();
        }
    }

    private void initInfo() {
        topBar.setRightText("编辑", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                // A rapid second tap on the top bar is ignored, so only one edit screen is
                // launched.
                if (isDoubleClick(topBar)) {
                    return;
                }
                // The edit copy gets isEdit and oneselfCompany but not role_id, so its own role_id
                // falls back to -1.
                Intent intent = new Intent(mInstance, CompanyInfoActivity.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("oneselfCompany", oneselfCompany);
                startActivityForResult(intent, REQUST_EDIT);
            }
        });
        topBar.setText("公司信息");

        // In view mode the short name, phone, mobile and mail stay as disabled EditTexts, while
        // address, name and abstract swap their EditTexts for TextViews.
        etCompanyShortName.setEnabled(false);
        etAddress.setVisibility(View.GONE);
        tvAddress.setVisibility(View.VISIBLE);

        etPhone.setEnabled(false);
        etMobilePhone.setEnabled(false);
        etMail.setEnabled(false);

        etCompanyName.setVisibility(View.GONE);
        tvCompanyName.setVisibility(View.VISIBLE);

        etAbstract.setVisibility(View.GONE);
        tv_componybrief.setVisibility(View.VISIBLE);

        ivRoutine.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // A tap before the profile has loaded does nothing.
                if (companyEntity == null) {
                    return;
                }
                Photo photo = new Photo(companyEntity.getCompanyProgramImageUrl(), companyEntity.getCompanyProgramImageUrl());
                SinglePhotoBrowser singlePhotoBrowser = new SinglePhotoBrowser(mInstance, photo);
                singlePhotoBrowser.show();
            }
        });

        ivAvatar.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (companyEntity == null) {
                    return;
                }
                Photo photo = new Photo(companyEntity.getCompanyImageUrl(), companyEntity.getCompanyImageUrl());
                SinglePhotoBrowser singlePhotoBrowser = new SinglePhotoBrowser(mInstance, photo);
                singlePhotoBrowser.show();
            }
        });
    }

    private void initEdit() {
        topBar.setText("编辑公司信息");
        etAbstract.setVisibility(View.VISIBLE);
        tv_componybrief.setVisibility(View.GONE);

        // The company name is locked when oneselfCompany is set; the other fields stay editable.
        if (oneselfCompany) {
            etCompanyName.setEnabled(false);
        }
        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                saveData();
            }
        });
        ivAvatar.setOnClickListener(new OnMultiClickListener() {

            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(mInstance, AddPicActivity.class);
                intent.putExtra("data", true);
                intent.putExtra("flag", true);
                intent.putExtra("max_num", 1);
                // Both pickers allow one image. The avatar comes back uncropped and the routine
                // image cropped, under request codes 5 and REQUST_ROUTINE.
                intent.putExtra("isCrop", false);
                startActivityForResult(intent, 5);
            }
        });
        ivRoutine.setOnClickListener(new OnMultiClickListener() {

            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(mInstance, AddPicActivity.class);
                intent.putExtra("data", true);
                intent.putExtra("flag", true);
                intent.putExtra("max_num", 1);
                intent.putExtra("isCrop", true);
                startActivityForResult(intent, REQUST_ROUTINE);
            }
        });
    }

    private void saveData() {
        // Phone, mobile and mail are checked in that order, and the first empty one shows its
        // toast and stops the save; only emptiness is tested, not format.
        if (StringUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtil.showToastTest("请输入正确的电话号码");

            return;
        }
        if (StringUtils.isEmpty(etMobilePhone.getText().toString())) {
            ToastUtil.showToastTest("请输入正确的手机号码");
            return;
        }
        if (StringUtils.isEmpty(etMail.getText().toString())) {
            ToastUtil.showToastTest("请输入正确的邮箱");
            return;
        }
        // Before showValue has run there is no entity to update, so the save is dropped without a
        // message.
        if (companyEntity == null) {
            return;
        }
        companyEntity.setCompany_shortname(etCompanyShortName.getText().toString());
        companyEntity.setCompany_addr(etAddress.getText().toString());
        companyEntity.setCompany_name(etCompanyName.getText().toString());

        companyEntity.setCompany_tel(etPhone.getText().toString());
        companyEntity.setCompany_phone(etMobilePhone.getText().toString());
        companyEntity.setCompany_email(etMail.getText().toString());
        companyEntity.setCompany_notes(etAbstract.getText().toString());

        // With no new avatar the entity is updated directly; otherwise the presenter uploads the
        // image, stores its name as the company icon and then updates.
        if (addimage == null) {
            presenter.update(companyEntity);
        } else {
            presenter.uploadImage(companyEntity, addimage);
        }

    }

    @Override
    protected void initData() {
        // Also called after an edit screen returns RESULT_OK, so the read-only view reloads the
        // saved data.
        presenter.getMyCompanyInfo();

    }

    CompanyEntity companyEntity;
    /**
     * Name of the uploaded routine image, kept apart because the upload can finish before
     * showValue sets companyEntity; showValue reapplies it to each entity it receives.
     */
    private String routineName;

    @Override
    public void showValue(CompanyEntity companyEntity) {
        this.companyEntity = companyEntity;
        // A null profile becomes an empty entity so saveData can still fill and send one; the
        // views are left untouched in that case.
        if (companyEntity == null) {
            this.companyEntity = new CompanyEntity();
            if (routineName != null) {
                this.companyEntity.setCompany_program(routineName);
            }

            return;
        }
        if (routineName != null) {
            this.companyEntity.setCompany_program(routineName);
        }
        // The avatar view loads the list image URL with the company display options, while the
        // view-mode photo browser opens the full image URL.
        ImageLoader.getInstance().displayImage(this.companyEntity.getCompanyImageListUrl(), ivAvatar, ImageOptionsUtils.company);
        ImageLoader.getInstance().displayImage(this.companyEntity.getCompanyProgramImageUrl(), ivRoutine);
        etPhone.setText(this.companyEntity.getCompany_tel());

        etMobilePhone.setText(this.companyEntity.getCompany_phone());
        etMail.setText(this.companyEntity.getCompany_email());
        etCompanyShortName.setText(this.companyEntity.getCompany_shortname());

        // Address, name and abstract go to the EditTexts in edit mode and to the TextViews in view
        // mode, matching which ones initView left visible.
        if (isEdit) {
            etAbstract.setText(this.companyEntity.getCompany_notes());
            etCompanyName.setText(this.companyEntity.getCompany_name());
            etAddress.setText(this.companyEntity.getCompany_addr());
        } else {
            tv_componybrief.setText(this.companyEntity.getCompany_notes());
            tvCompanyName.setText(this.companyEntity.getCompany_name());
            tvAddress.setText(this.companyEntity.getCompany_addr());
        }
    }

    @Override
    public void saveSuccess() {
        // Returns the launching intent with RESULT_OK, so the read-only screen that started this
        // edit copy reloads on REQUST_EDIT.
        setResult(RESULT_OK, getIntent());
        mInstance.finish();
    }

    @Override
    public void uploadSuccess(String url) {
        routineName = url;
        // If the profile has not loaded yet, only routineName keeps the URL until showValue
        // applies it.
        if (companyEntity != null) {
            companyEntity.setCompany_program(url);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUST_EDIT:
                initData();
                break;
            case REQUST_ROUTINE:
                if (data != null) {

                    // The picker returns its selection as a serializable list under data, and only
                    // the first entry is used.
                    ArrayList<Local_AddImage> list = (ArrayList<Local_AddImage>) data.getSerializableExtra("data");
                    if (list.size() > 0) {
                        Local_AddImage local_addImage = list.get(0);
                        // The local file is previewed at once and then uploaded right away; its
                        // stored name arrives later through uploadSuccess.
                        ImageLoader.getInstance().displayImage("file:///" + list.get(0).getImagePath(), ivRoutine);
                        presenter.uploadImage(local_addImage);
                    }
                }
                break;
            case 5:
                if (data != null) {

                    ArrayList<Local_AddImage> list = (ArrayList<Local_AddImage>) data.getSerializableExtra("data");
                    if (list.size() > 0) {
                        // The avatar is only previewed and remembered here; its upload waits until
                        // saveData.
                        addimage = list.get(0);

                        ImageLoader.getInstance().displayImage("file:///" + list.get(0).getImagePath(), ivAvatar);
                    }
                }
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_company_info;
    }
}
