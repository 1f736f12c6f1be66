/*
 * Shows one company's details read-only, with an edit entry only for the user's own company.
 * initView and initData both read isMine, so initVariable must set it first. initData picks the
 * request from isMine: the own company comes from my_company_info, and any other company from
 * shop_info_request, whose value wraps the company. Both paths feed show, which fills the text
 * views and the logo. Coming back from the edit screen with RESULT_OK runs initData again, so the
 * page reloads after a save.
 */
package com.quarobex.lacesecret.module.company.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.ToolBarActivity;
import com.quarobex.lacesecret.module.bean.CompanyEntity;
import com.quarobex.lacesecret.module.bean.ValueShopDetail;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.company.edit.Quavivio_CompamyEditActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ToastUtil;

/**
 * 公司详情: the company of "data" (its id). The user's own company ("flag" 1, or its own id) comes
 * from my-company-info and can be edited; any other company comes from its shop info.
 */
public class CompanyDetailActivity extends ToolBarActivity {
    /**
     * Request code for the edit screen; onActivityResult reloads only for this code together with
     * RESULT_OK.
     */
    private static final int REQUEST_EDIT = 1;

    private ImageView iv_logo;
    private TextView tv_name, tv_type, tv_major, tv_addr, tv_tel, tv_phone, tv_email, tv_notes;
    /**
     * The id from the "data" extra; the same value is passed on to the edit screen.
     */
    private String companyId;
    private boolean isMine;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quavivio__company_detail;
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_center_title, toolbar);
        ((TextView) toolbar.findViewById(R.id.title)).setText("公司详情");
    }

    @Override
    protected void initVariable() {
        companyId = getIntent().getStringExtra("data");
        // The company counts as the user's own when flag is 1 or the id equals the stored company
        // id. A missing flag defaults to 2, so with no flag, id "5" and stored "5" it still counts
        // as own, while flag 2 with stored "7" does not.
        isMine = getIntent().getIntExtra("flag", 2) == 1 || SPUtil.getInstance().getCompanyId().equals(companyId);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        iv_logo = (ImageView) findViewById(R.id.iv_logo);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_major = (TextView) findViewById(R.id.tv_major);
        tv_addr = (TextView) findViewById(R.id.tv_addr);
        tv_tel = (TextView) findViewById(R.id.tv_tel);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_email = (TextView) findViewById(R.id.tv_email);
        tv_notes = (TextView) findViewById(R.id.tv_notes);
        View tv_edit = findViewById(R.id.tv_edit);
        // Only the own company shows the edit entry, so this screen opens the edit screen only for
        // it.
        tv_edit.setVisibility(isMine ? View.VISIBLE : View.GONE);
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mInstance, Quavivio_CompamyEditActivity.class);
                intent.putExtra("data", companyId);
                startActivityForResult(intent, REQUEST_EDIT);
            }
        });
    }

    @Override
    protected void initData() {
        if (isMine) {
            // No id is sent for the own company. Code 1 means success; any other code shows the
            // server message instead.
            OKHttpUtils.my_company_info(new MyResultCallback<BaseJson<CompanyEntity, ?>>() {
                @Override
                public void onResponse(BaseJson<CompanyEntity, ?> json) {
                    if (json.getCode() == 1) {
                        show(json.getValue());
                    } else {
                        ToastUtil.showToastTest(json.getMessage());
                    }
                }
            });
        } else {
            // The second argument is passed as null. A success with no value is treated like a
            // failure and only shows the message.
            OKHttpUtils.shop_info_request(companyId, null, new MyResultCallback<BaseJson<ValueShopDetail, ?>>() {
                @Override
                public void onResponse(BaseJson<ValueShopDetail, ?> json) {
                    if (json.getCode() == 1 && json.getValue() != null) {
                        show(json.getValue().getCompany());
                    } else {
                        ToastUtil.showToastTest(json.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Shared by both load paths. A null company leaves the views as they were. The logo goes
     * through the image loader with the company display options.
     */
    private void show(CompanyEntity company) {
        if (company == null) return;
        tv_name.setText(company.getCompany_name());
        tv_type.setText(company.getCompany_type_text());
        tv_major.setText(company.getCompany_major());
        tv_addr.setText(company.getCompany_addr());
        tv_tel.setText(company.getCompany_tel());
        tv_phone.setText(company.getCompany_phone());
        tv_email.setText(company.getCompany_email());
        tv_notes.setText(company.getCompany_notes());
        ImageLoader.getInstance().displayImage(company.getCompanyImageListUrl(), iv_logo, ImageOptionsUtils.company);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed edit reloads; a cancelled edit leaves the shown data as it is.
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            initData();
        }
    }
}
