/*
 * Screen for editing the personal info passed in as a ValueMyInfo under the "data" intent extra.
 * It fills the form from that object and serves as the EditEmployeeView, so the presenter reads
 * the edited values back through the getters below. Headers, passwords and the avatar are chosen
 * in child screens started for a result; each has its own request code, and onActivityResult
 * merges the reply into a field or label. Saving calls uploadAvatar when a local avatar path is
 * set and editMy otherwise. editSuccess then returns RESULT_OK and closes.
 */
package com.quarobex.lacesecret.module.personal.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.EmployeeBean;
import com.quarobex.lacesecret.module.bean.EmployeeLevelModel;
import com.quarobex.lacesecret.module.bean.Local_AddImage;
import com.quarobex.lacesecret.module.bean.ValueMyInfo;
import com.quarobex.lacesecret.module.employee.edit.EditEmployeePresenter;
import com.quarobex.lacesecret.module.employee.edit.EditEmployeeView;
import com.quarobex.lacesecret.module.employee.worktime.attendancemyinfo.WorkTimeInfoActivity;
import com.quarobex.lacesecret.module.pic.AddPicActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Acts as its own EditEmployeeView, so the presenter made in initPresenter reads form values
 * through this class's getters.
 */
public class MyInfoEditActivity extends QuavivioBaseActivity<EditEmployeeView , EditEmployeePresenter>
        implements EditEmployeeView {
    /**
     * Key under which valueMyInfo is passed to the password screens; the request codes 17 to 22
     * below are distinct so onActivityResult can tell which child screen replied.
     */
    public static final String  EXTRA_EMPLOYEE_MODEL  = "EXTRA_EMPLOYEE_MODEL";
    //添加头像
    public static final int REQUEST_SELECT_PIC = 17;
    //选择部门
    public static final int REQUEST_SELECT_DEPARTMENT = 18;
    //选择权限
    public static final int REQUEST_SELECT_LEVEL = 19;
    //选择开单页眉
    public static final int CHANGE_BILL_HEADER = 20;
    //选择订单页眉
    public static final int CHANGE_ORDER_HEADER = 21;
    //修改密码
    public static final int CHANGE_WPASSWORD = 22;
    /**
     * Assigned by MyInfoEditActivity_ViewBinding, which is why these fields are package-private;
     * all are null again after unbind.
     */
    TopBar topBar;
    ImageView ivAvatar;
    LinearLayout llyAvatar;
    LinearLayout llyDepartment;
    LinearLayout llyLevel;
    EditText etUserName;
    EditText etPassWord;
    EditText etRePassWord;
    EditText etTrueName;
    EditText etPhoneNum;
    EditText etEmail;
    EditText etQQ;
    TextView tvDepartment;
    TextView tvLevel;
    TextView tvRole;
    TextView tvCanLogin;
    LinearLayout llyPwd;
    LinearLayout llyRePwd;
    ImageView iv_image1;
    ImageView iv_image2;
    ImageView iv_image3;
    TextView tvWorkTime;
    LinearLayout llyWorkTime;
    LinearLayout llyBillHead;
    TextView tvBillHead;
    LinearLayout llyOrderHead;
    TextView tvOrderHead;
    LinearLayout llyReportPsd;
    TextView tvReportPsd;
    LinearLayout ll_psd;
    Button btnPassword;
    Button btnReportPassword;
    //选中的部门
    EmployeeBean.DepartmentsBean selectDepartment = null;
    //选择的职位
    EmployeeLevelModel levelModel = new EmployeeLevelModel("3", "普通员工");
    //头像本地路径, 用于上传
    String avatarPath, avatarName;
    // 开单header
    String billHead;
    // 订单header
    String orderHead;
    //传入的个人信息
    private BaseJson<ValueMyInfo, ?> mValueMyInfo;
    /**
     * Unwrapped from mValueMyInfo in initVariable; later steps read profile values from here, and
     * the password screens receive it as EXTRA_EMPLOYEE_MODEL.
     */
    private ValueMyInfo valueMyInfo;

    @Override
    public EditEmployeePresenter initPresenter() {
        return new EditEmployeePresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_employee;
    }

    @Override
    protected void initVariable() {
        // The caller must put a BaseJson wrapping ValueMyInfo under "data", since the next line
        // calls getValue on it; the cast is unchecked.
        mValueMyInfo = (BaseJson<ValueMyInfo, ?>) getIntent().getSerializableExtra("data");
        valueMyInfo = mValueMyInfo.getValue();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar.setText("编辑我的信息");
        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                if (StringUtils.isEmpty(getAvatarUrl()) || (getAvatarUrl() != null && (getAvatarUrl().contains("http://") || getAvatarUrl().contains("https://")))) {
                    presenter.editMy();
                    return;
                }
                presenter.uploadAvatar(getAvatarUrl(), true);
            }
        });
        llyAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker for at most one picture with cropping on; the reply arrives
                // under REQUEST_SELECT_PIC.
                Intent intent = new Intent(mInstance, AddPicActivity.class);
                intent.putExtra("data", true);
                intent.putExtra("flag", true);
                intent.putExtra("max_num", 1);
                intent.putExtra("isCrop", true);
                startActivityForResult(intent, REQUEST_SELECT_PIC);
            }
        });

        // INVISIBLE rather than GONE, so the three image slots keep their layout space.
        iv_image1.setVisibility(View.INVISIBLE);
        iv_image2.setVisibility(View.INVISIBLE);
        iv_image3.setVisibility(View.INVISIBLE);
        ll_psd.setVisibility(View.VISIBLE);
        tvDepartment.setTextColor(getResources().getColor(R.color.textTabNormalColor));
        tvLevel.setTextColor(getResources().getColor(R.color.textTabNormalColor));
        btnPassword.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Login password change sends password_type "0", while the report password path
                // below sends "1". Both reply under CHANGE_WPASSWORD.
                Intent intent = new Intent(mInstance, ChangePasswordActivity.class);
                intent.putExtra(EXTRA_EMPLOYEE_MODEL, valueMyInfo);
                intent.putExtra("password_type", "0");
                startActivityForResult(intent, CHANGE_WPASSWORD);
            }
        });
        btnReportPassword.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Position 0 opens ChangePasswordActivity with password_type "1" and
                // report_password_type "0". Position 1 opens HandSecretActivity with
                // report_password_type "1". Other positions do nothing, and both screens reply
                // through the same CHANGE_WPASSWORD branch.
                final String[] sex = new String[]{"文字密码", "图案解锁"};
                AlertView alertView = new AlertView("提示", "选择密码类型", "取消", null, sex, mInstance, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            Intent intent = new Intent(mInstance, ChangePasswordActivity.class);
                            intent.putExtra(EXTRA_EMPLOYEE_MODEL, valueMyInfo);
                            intent.putExtra("password_type", "1");//密码类型
                            intent.putExtra("report_password_type", "0");//密码类型//0文字密码1手势解锁
                            startActivityForResult(intent, CHANGE_WPASSWORD);
                        } else if (position == 1) {
                            Intent intent = new Intent(mInstance, HandSecretActivity.class);
                            intent.putExtra(EXTRA_EMPLOYEE_MODEL, valueMyInfo);
                            intent.putExtra("report_password_type", "1");//密码类型
                            startActivityForResult(intent, CHANGE_WPASSWORD);
                        }
                    }
                });

                // Cancelable, so the dialog can be dismissed without starting either screen.
                alertView.setCancelable(true).show();


            }
        });
    }

    /**
     * 赋值
     */
    @Override
    protected void initData() {
        // Without profile data the form keeps its empty fields and default level, and none of the
        // row listeners below are set.
        if (valueMyInfo == null) {
            return;
        }
        // The password input rows are hidden; password changes go through the buttons wired in
        // initView.
        llyPwd.setVisibility(View.GONE);
        llyRePwd.setVisibility(View.GONE);
        //头像特殊处理
        if (!StringUtils.isEmpty(valueMyInfo.getAvatarUrl())) {
            // The check uses getAvatarUrl, but the preview URL is loaded. avatarPath is left null
            // here, so saving without picking a new picture calls editMy.
            ImageLoader.getInstance().displayImage(valueMyInfo.getAvatarImagePreviewUrl(),
                    ivAvatar, ImageOptionsUtils.roundUser);
        }
        etUserName.setText(valueMyInfo.getUser_name());
        etUserName.setTextColor(getResources().getColor(R.color.textTabNormalColor));
        // Shown but disabled; getUserName still returns its text to the presenter.
        etUserName.setEnabled(false);
        etTrueName.setText(valueMyInfo.getUser_realname());
        etPhoneNum.setText(valueMyInfo.getUser_phonenum());
        etEmail.setText(valueMyInfo.getUser_email());
        etQQ.setText(valueMyInfo.getUser_qq());
        // Shows the attendance name and time joined by two spaces, or a placeholder when no
        // attendance is attached.
        if (valueMyInfo.getAttendance() == null) {
            tvWorkTime.setText("未设置");
        } else {
            tvWorkTime.setText(valueMyInfo.getAttendance().attendance_name + "  " + valueMyInfo.getAttendance().attendance_time);
        }

        // billHead and orderHead stay null here, so getBillHead and getOrderHead return null until
        // a header is picked, even though the label shows the stored one.
        if (StringUtils.isEmpty(valueMyInfo.getBill_header())) {
            tvBillHead.setText("未设置");
        } else {
            tvBillHead.setText(valueMyInfo.getBill_header());
        }
        if (StringUtils.isEmpty(valueMyInfo.getReport_header())) {
            tvOrderHead.setText("未设置");
        } else {
            tvOrderHead.setText(valueMyInfo.getReport_header());
        }
        // The CHANGE_WPASSWORD reply later replaces only this label, not the value
        // getReport_password_type returns.
        tvReportPsd.setText(valueMyInfo.getReport_password_type());
        llyBillHead.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // headerType "1" asks HeaderActivity for the bill header, and "2" below for the
                // order header. Separate request codes route the returned "header" to the right
                // field.
                Intent intent = new Intent(mInstance, HeaderActivity.class);
                intent.putExtra("headerType", "1");
                startActivityForResult(intent, CHANGE_BILL_HEADER);
            }
        });
        llyOrderHead.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(mInstance, HeaderActivity.class);
                intent.putExtra("headerType", "2");
                startActivityForResult(intent, CHANGE_ORDER_HEADER);
            }
        });
        llyReportPsd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        llyWorkTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the work time detail only when an attendance is attached, passing the
                // profile's attendance id.
                if (valueMyInfo.getAttendance() != null) {
                    Intent intent = new Intent(mInstance, WorkTimeInfoActivity.class);
                    intent.putExtra("EXTRA_ATTENDANCE_ID", valueMyInfo.getAttendance_id());
                    startActivity(intent);
                }
            }
        });

        // The sub-department name wins over the department name, and the id always comes from
        // getDepartment_id. If both names are empty, selectDepartment stays null and
        // getDepartmentId returns "".
        if (!StringUtils.isEmpty(valueMyInfo.getDepartment_son_name())) {
            selectDepartment = new EmployeeBean.DepartmentsBean();
            selectDepartment.department_name = valueMyInfo.getDepartment_son_name();
        } else if (!StringUtils.isEmpty(valueMyInfo.getDepartment_name())) {
            selectDepartment = new EmployeeBean.DepartmentsBean();
            selectDepartment.department_name = valueMyInfo.getDepartment_name();
        }
        if (selectDepartment != null) {
            selectDepartment.department_id = valueMyInfo.getDepartment_id();
            tvDepartment.setText(selectDepartment.department_name);
        }
        // Replaces the default level with the stored role, so getRoleId reports the stored role
        // id.
        levelModel.title = valueMyInfo.getRole_text();
        levelModel.id = valueMyInfo.getRole_id();
        tvLevel.setText(levelModel.title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled child screens change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case CHANGE_BILL_HEADER:
                // Kept in billHead for the presenter and shown in the label; CHANGE_ORDER_HEADER
                // does the same with orderHead.
                String str = data.getStringExtra("header");
                this.billHead = str;
                tvBillHead.setText(str);
                break;
            case CHANGE_ORDER_HEADER:
                String str2 = data.getStringExtra("header");
                this.orderHead = str2;
                tvOrderHead.setText(str2);
                break;
            case CHANGE_WPASSWORD:
                // Both password screens reply here, and only the label changes.
                String pwd = data.getStringExtra("passwordType");
                tvReportPsd.setText(pwd);
                break;
            case REQUEST_SELECT_PIC:
                if (data != null) {
                    ArrayList<Local_AddImage> list = (ArrayList<Local_AddImage>) data.getSerializableExtra("data");
                    if (list.size() > 0) {
                        avatarPath = list.get(0).getImagePath();
                        ImageLoader.getInstance().displayImage("file://" + avatarPath,
                                ivAvatar, ImageOptionsUtils.roundUser);
                    }
                }
                break;
            case REQUEST_SELECT_DEPARTMENT:
                if (data == null) {
                    return;
                }
                // Keeps the current department when no bean comes back.
                EmployeeBean.DepartmentsBean mSelectDepartment = data.getParcelableExtra("EXTRA_SELECT_BEAN");
                if (mSelectDepartment == null) {
                    return;
                }
                tvDepartment.setText(mSelectDepartment.department_name);
                selectDepartment = mSelectDepartment;
                break;
            case REQUEST_SELECT_LEVEL:
                // The returned model replaces levelModel, so getRoleId reports its id.
                levelModel = data.getParcelableExtra("EXTRA_SELECT_BEAN");
                tvLevel.setText(levelModel.title);
                break;
            default:
                break;
        }
    }

    @Override
    public String getUserName() {
        return etUserName.getText().toString();
    }

    @Override
    public String getPwd() {
        return etPassWord.getText().toString();
    }

    @Override
    public String getRePwd() {
        return etRePassWord.getText().toString();
    }

    @Override
    public String getTrueName() {
        return etTrueName.getText().toString();
    }

    @Override
    public String getPhone() {
        return etPhoneNum.getText().toString();
    }

    @Override
    public String getEmail() {
        return etEmail.getText().toString();
    }

    @Override
    public String getQQ() {
        return etQQ.getText().toString();
    }

    @Override
    public String getRoleId() {
        return levelModel.id + "";
    }

    @Override
    public String getDepartmentId() {
        // An id of "-1" counts the same as no selection, and both give "". Example: "12" is
        // returned as is.
        if (selectDepartment != null && !"-1".equals(selectDepartment.department_id)) {
            return selectDepartment.department_id;
        }
        return "";
    }

    @Override
    public String getBillHead() {
        return this.billHead;
    }

    @Override
    public String getOrderHead() {
        return this.orderHead;
    }

    @Override
    public void toast(int resId) {
        toast(getString(resId));
    }

    @Override
    public void toast(CharSequence text) {
        // Presenter messages appear through the inherited alert rather than a toast; the resource
        // overload resolves the string first.
        alert(text.toString());
    }

    @Override
    public String getAttendanceId() {
        // Always returns null; this screen only opens the attendance detail and never edits it.
        return null;
    }

    @Override
    public void editSuccess() {
        // onBackPressed does the same, so the caller gets RESULT_OK whether or not a save
        // happened.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public String getAvatarUrl() {
        // Same field that the picker fills and setAvatarUrl overwrites; the save handler inspects
        // it to choose between uploading and editMy.
        return avatarPath;
    }

    @Override
    public void setAvatarName(String name) {
        this.avatarName = name;
    }

    @Override
    public void setAvatarUrl(String url) {
        // Setting an http(s) URL here makes the next save call editMy without uploading.
        this.avatarPath = url;
    }

    @Override
    public String getAvatarName() {
        return avatarName;
    }

    @Override
    public String getReport_password_type() {
        // Returns the type loaded with the profile, not the label updated after a password change.
        return valueMyInfo.getReport_password_type();
    }
}
