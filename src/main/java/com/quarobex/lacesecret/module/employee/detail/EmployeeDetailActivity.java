/*
 * Shows one employee's details and lets a manager act on that account. The employee id arrives as
 * an intent extra, and initData asks EmployeeDetailPresenter to load it. The presenter calls back
 * showProgress, showDetail and hideProgress, so the swipe refresh spinner tracks each request.
 * showDetail caches the returned model and phone number, which the click handlers for edit,
 * password reset, enable or disable, dialing and avatar preview then read. Edit, role and
 * customer-visibility screens are started for a result, and onActivityResult either reloads the
 * details or shows a saved message.
 */
package com.quarobex.lacesecret.module.employee.detail;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.EmployeeDetailModel;
import com.quarobex.lacesecret.module.bean.Photo;
import com.quarobex.lacesecret.module.employee.UserVisibleActivity;
import com.quarobex.lacesecret.module.employee.changepwd.Quavivio_ChangeEmployeePwActivity;
import com.quarobex.lacesecret.module.employee.edit.EditEmployeeActivity;
import com.quarobex.lacesecret.module.employee.role.RoleSettingActivity;
import com.quarobex.lacesecret.module.employee.setting.CustomizedSettingActivity;
import com.quarobex.lacesecret.module.employee.tag.EmployeeTagListActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quarobex.lacesecret.widget.photo_browser.SinglePhotoBrowser;
import com.quavivio.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class EmployeeDetailActivity extends QuavivioBaseActivity<EmployeeDetailView,EmployeeDetailPresenter> implements EmployeeDetailView {
    /**
     * Intent extra key under which callers must put the employee id; initVariable shows an error
     * toast and finishes the screen when it is missing or empty.
     */
    public static final String EXTRA_EMPLOYEE_ID="EXTRA_EMPLOYEE_ID";

    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvTrueName)
    TextView tvTrueName;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvQQ)
    TextView tvQQ;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvSubDepartment)
    TextView tvSubDepartment;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvLastLoginTime)
    TextView tvLastLoginTime;
    @BindView(R.id.tvLastLoginLocation)
    TextView tvLastLoginLocation;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.btnResetPwd)
    Button btnResetPwd;
    @BindView(R.id.btnDisableAccount)
    Button btnDisableAccount;
    /**
     * Container of the reset-password and enable/disable buttons; initView hides it and showDetail
     * shows it, so the buttons are offered only after a model has arrived.
     */
    @BindView(R.id.llyButtons)
    View llyButtons;

    @BindView(R.id.llySetRole)
    LinearLayout llySetRole;
    @BindView(R.id.llySetCustomer)
    LinearLayout llySetCustomer;

    @BindView(R.id.tvCustomer)
    TextView tvCustomer;

    @BindView(R.id.llyWorkTime)
    LinearLayout llyWorkTime;

    @BindView(R.id.tvWorkTime)
    TextView tvWorkTime;

    //自定义设置
    @BindView(R.id.llySetTransaction)
    LinearLayout llySetTransaction;

    @BindView(R.id.llySetReport)
    LinearLayout llySetReport;

    @BindView(R.id.llySetBill)
    LinearLayout llySetBill;

    @BindView(R.id.llySetTag)
    LinearLayout llySetTag;



    /**
     * Id read from the intent in initVariable and passed unchanged to each presenter call and to
     * each settings screen, as an extra or as a launch argument.
     */
    private String employeeId;

    /**
     * Phone number copied from the last loaded model; while it is empty or null, tapping the phone
     * field does nothing.
     */
    private String number;

    /**
     * Latest model from showDetail, null until the first successful load; the edit, reset,
     * enable/disable and avatar handlers return early while it is null.
     */
    private EmployeeDetailModel employeeDetail;

    /**
     * Request codes for screens started for a result; they must stay distinct because
     * onActivityResult switches on them.
     */
    private static final int REQUEST_EDIT=0X11;
    private static final int REQUEST_EDIT_ROLE=0x12;

    private static final int REQUEST_USER_VISIBLE=0X13;




    @Override
    public EmployeeDetailPresenter initPresenter() {
        return new EmployeeDetailPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_employee_detail;
    }

    @Override
    protected void initVariable() {
        employeeId = getIntent().getStringExtra(EXTRA_EMPLOYEE_ID);

        if(StringUtils.isEmpty(employeeId)){
            toast("参数错误");
            finish();
            return;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar.showLeftBtn();
        topBar.setText("员工信息");
        // The edit screen receives the whole cached model under "EXTRA_EMPLOYEE_MODEL" and is
        // started with REQUEST_EDIT, so a saved edit triggers a reload here.
        topBar.setRightText("编辑", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                if(employeeDetail==null){
                    return;
                }

                Intent intent = new Intent(EmployeeDetailActivity.this,EditEmployeeActivity.class);
                intent.putExtra("EXTRA_EMPLOYEE_MODEL",employeeDetail);
                startActivityForResult(intent,REQUEST_EDIT);
            }
        });

        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(StringUtils.isEmpty(number)){
                    return;
                }

                // From API 23 on, CALL_PHONE is a runtime permission, so no dial intent starts
                // here; onRequestPermissionsResult opens the dialer once request code 200 comes
                // back granted.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1){
                    //申请拨号权限
                    String PermissionList[] = new String[]{Manifest.permission.CALL_PHONE};
                    mInstance.requestPermissions(PermissionList, 200);
                }
                else {
                    // On older versions the dial screen opens only if CALL_PHONE is already held;
                    // otherwise the tap is ignored.
                    Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + number));
                    if (ActivityCompat.checkSelfPermission(mInstance,
                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(intent);
                }
            }
        });

        // Pull-to-refresh reruns the same full load, and the presenter's progress callbacks keep
        // the spinner in step with it.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        llyButtons.setVisibility(View.GONE);
        btnDisableAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(employeeDetail==null){
                    return;
                }

                // Toggles the account. A status of "97" is the disabled state, so the request
                // sends "99" to enable it, and any other status sends "97" to disable it. On
                // success the presenter reloads the details, so the button label follows the new
                // status.
                if(employeeDetail.status.equals("97")){
                    //启用
                    presenter.setUserState(employeeId,"99");
                }else{
                    //禁用
                    presenter.setUserState(employeeId,"97");
                }
            }
        });

        btnResetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(employeeDetail==null){
                    return;
                }

                //重置密码
                Intent intent = new Intent(EmployeeDetailActivity.this,Quavivio_ChangeEmployeePwActivity.class);
                //员工信息
                intent.putExtra("data",employeeDetail);
                //type为0是重置员工密码
                intent.putExtra("password_type","0");
                // Started without a result code, so this screen does not reload after the password
                // screen closes.
                startActivity(intent);
            }
        });

        // The three customized-setting rows open the same screen and differ only in the integer
        // "type" extra: 1, 2 or 3.
        llySetTransaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mInstance,CustomizedSettingActivity.class);
                intent.putExtra("type",1);
                intent.putExtra("user_id",employeeId);
                startActivity(intent);
            }
        });

        llySetReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mInstance,CustomizedSettingActivity.class);
                intent.putExtra("type",2);
                intent.putExtra("user_id",employeeId);
                startActivity(intent);
            }
        });

        llySetBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mInstance,CustomizedSettingActivity.class);
                intent.putExtra("type",3);
                intent.putExtra("user_id",employeeId);
                startActivity(intent);
            }
        });

        llySetTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag list screen gets type 3 and the same "user_id" extra.
                Intent intent = new Intent(mInstance,EmployeeTagListActivity.class);
                intent.putExtra("type",3);
                intent.putExtra("user_id",employeeId);
                startActivity(intent);
            }
        });

        llySetRole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Role changes come back under REQUEST_EDIT_ROLE, which only shows a saved message
                // and does not reload.
                RoleSettingActivity.launch(mInstance,employeeId,true,REQUEST_EDIT_ROLE);
            }
        });

        llySetCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visibility screen reads the id under "employeeId" rather than "user_id"; a
                // RESULT_OK return reloads the details so the customer permission text is
                // refreshed.
                Intent intent = new Intent(mInstance,UserVisibleActivity.class);
                intent.putExtra("employeeId",employeeId);
                startActivityForResult(intent,REQUEST_USER_VISIBLE);
            }
        });

        ivAvatar.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if(employeeDetail==null){
                    return;
                }
                // The full avatar URL is passed as both Photo arguments, while the header image
                // itself loads the preview URL in showDetail.
                Photo photo = new Photo(employeeDetail.avatarImageUrl,employeeDetail.avatarImageUrl);
                SinglePhotoBrowser singlePhotoBrowser = new SinglePhotoBrowser(mInstance,photo);
                singlePhotoBrowser.show();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles only request code 200 from the phone tap and checks only the first grant result;
        // a denied or empty result leaves the dialer closed.
        if (requestCode == 200)
        {
            if (grantResults.length >= 1)
            {
                int grantResult = grantResults[0];
                boolean granted = (grantResult == PackageManager.PERMISSION_GRANTED);
                if (granted){
                    mInstance.checkCallingPermission(Manifest.permission.CALL_PHONE);

                    // Uses the number cached by showDetail at the moment the permission result
                    // arrives.
                    Intent intent= new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + number));
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void showProgress() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void initData() {
        // Every load, whether from pull-to-refresh or from onActivityResult, is a full fetch
        // through the presenter.
        presenter.getEmployeeDetail(employeeId);
    }

    @Override
    public void showDetail(EmployeeDetailModel model) {
        // Model and number are stored first, so the click handlers see the new data; the rest of
        // the method only updates views.
        this.employeeDetail=model;
        llyButtons.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(model.avatarImagePreviewUrl,ivAvatar, ImageOptionsUtils.roundUser);
        tvTrueName.setText(model.user_realname);
        tvUserName.setText(model.user_name);
        tvPhone.setText(model.user_phonenum);
        number=model.user_phonenum;
        // Optional text fields fall back to the "暂无" placeholder when empty or null; for example,
        // a null e-mail shows that placeholder instead of a blank.
        if(StringUtils.isEmpty(model.user_email)){
            tvEmail.setText("暂无");
        }else{
            tvEmail.setText(model.user_email);
        }

        if(StringUtils.isEmpty(model.user_qq)){
            tvQQ.setText("暂无");
        }else{
            tvQQ.setText(model.user_qq);
        }

        if(StringUtils.isEmpty(model.department_name)){
            tvDepartment.setText("暂无");
        }else{
            tvDepartment.setText(model.department_name);
        }

        if(StringUtils.isEmpty(model.department_son_name)){
            tvSubDepartment.setText("暂无");
        }else{
            tvSubDepartment.setText(model.department_son_name);
        }

        tvLevel.setText(model.role_text);

        // When the attendance object is present, its name and time are joined with three spaces,
        // e.g. "Day shift   9:00-18:00".
        if(model.attendance==null){
            tvWorkTime.setText("未设置");
        }else{
            tvWorkTime.setText(model.attendance.attendance_name+"   "+model.attendance.attendance_time);
        }

        // Only "1" and "2" map to labels; any other value leaves whatever text the view already
        // had, including text from an earlier load.
        if("1".equals(model.customer_permission)){
            tvCustomer.setText("可查阅所有客户");
        }else if("2".equals(model.customer_permission)){
            tvCustomer.setText("可以查阅部分用户");
        }

        tvLastLoginTime.setText(model.user_lastlogintime);
        tvLastLoginLocation.setText(model.user_lastaddress);

        // A disabled account hides password reset, relabels the toggle to re-enable and shows a
        // tip built from utime; any other status restores the reset button and clears the tip.
        if(model.status.equals("97")){
            btnResetPwd.setVisibility(View.GONE);
            btnDisableAccount.setText("重新启用");
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText("该账号已于"+model.utime+"被禁用");
        }else{
            btnResetPwd.setVisibility(View.VISIBLE);
            btnDisableAccount.setText("账号禁用");
            tvTips.setVisibility(View.GONE);
            tvTips.setText("");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled child screen changes nothing.
        if(resultCode!= RESULT_OK){
            return;
        }

        switch (requestCode){
            // A saved edit reloads the details and passes RESULT_OK to this screen's own caller.
            // It then falls through into the next case to show the same saved message.
            case REQUEST_EDIT:
                initData();
                setResult(RESULT_OK);
                //编辑后同样提示保存成功

            case REQUEST_EDIT_ROLE:
                alert("保存成功");
                break;

            case REQUEST_USER_VISIBLE:
                initData();
                break;
        }
    }
}
