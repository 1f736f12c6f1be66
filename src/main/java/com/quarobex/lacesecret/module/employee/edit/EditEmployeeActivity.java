/*
 * Screen that adds a new employee or edits an existing one, depending on whether an employee model
 * arrived in the launching intent. initVariable reads that model, initView sets the title and
 * wires each row to a picker screen started for a result, and initData copies the model's values
 * into the widgets. onActivityResult stores each picked value (avatar path, department, level,
 * attendance, headers) in fields. When the save button calls the presenter's submit, the presenter
 * reads those fields and the text boxes through the view-interface getters. editSuccess returns
 * RESULT_OK and closes the screen.
 */
package com.quarobex.lacesecret.module.employee.edit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.AttendanceBean;
import com.quarobex.lacesecret.module.bean.EmployeeBean;
import com.quarobex.lacesecret.module.bean.EmployeeDetailModel;
import com.quarobex.lacesecret.module.bean.EmployeeLevelModel;
import com.quarobex.lacesecret.module.bean.Local_AddImage;
import com.quarobex.lacesecret.module.employee.department.SelectDepartmentActivity;
import com.quarobex.lacesecret.module.employee.level.SelectEmployeeLevelActivity;
import com.quarobex.lacesecret.module.employee.worktime.WorkTimeActivity;
import com.quarobex.lacesecret.module.personal.mine.HeaderActivity;
import com.quarobex.lacesecret.module.pic.AddPicActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import butterknife.BindView;

public class EditEmployeeActivity extends QuavivioBaseActivity<EditEmployeeView, EditEmployeePresenter> implements EditEmployeeView {

    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.llyAvatar)
    LinearLayout llyAvatar;
    @BindView(R.id.llyDepartment)
    LinearLayout llyDepartment;
    @BindView(R.id.llyLevel)
    LinearLayout llyLevel;
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.etPassWord)
    EditText etPassWord;
    @BindView(R.id.etRePassWord)
    EditText etRePassWord;
    @BindView(R.id.etTrueName)
    EditText etTrueName;
    @BindView(R.id.etPhoneNum)
    EditText etPhoneNum;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etQQ)
    EditText etQQ;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvRole)
    TextView tvRole;
    @BindView(R.id.tvCanLogin)
    TextView tvCanLogin;
    @BindView(R.id.llyPwd)
    LinearLayout llyPwd;
    @BindView(R.id.llyRePwd)
    LinearLayout llyRePwd;
    @BindView(R.id.llyWorkTime)
    LinearLayout llyWorkTime;
    @BindView(R.id.tvWorkTime)
    TextView tvWorkTime;
    @BindView(R.id.llyBillHead)
    LinearLayout llyBillHead;
    @BindView(R.id.tvBillHead)
    TextView tvBillHead;
    @BindView(R.id.llyOrderHead)
    LinearLayout llyOrderHead;
    @BindView(R.id.tvOrderHead)
    TextView tvOrderHead;
    @BindView(R.id.tvReportPsd)
    TextView tvReportPsd;

    /**
     * Null means add mode. It is set once in initVariable and checked by initView, initData and
     * the save handler to choose between add and edit behaviour.
     */
    EmployeeDetailModel employeeDetail;

    /**
     * Intent key under which the caller passes the parcelable employee model that initVariable
     * reads.
     */
    public static final String EXTRA_EMPLOYEE_MODEL = "EXTRA_EMPLOYEE_MODEL";

    /**
     * Department shown and submitted. It stays null until initData rebuilds one from the model or
     * the department picker returns one, and getDepartmentId turns null into an empty string.
     */
    EmployeeBean.DepartmentsBean selectDepartment = null;

    /**
     * Starts with id "3", so a new employee is submitted with that role unless the level picker or
     * initData replaces it. getRoleId returns its id as text.
     */
    EmployeeLevelModel levelModel = new EmployeeLevelModel("3", "普通员工");
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; each must
     * stay distinct so every result reaches its own case.
     */
    public static final int REQUEST_SELECT_PIC = 17;
    public static final int REQUEST_SELECT_DEPARTMENT = 18;
    public static final int REQUEST_SELECT_LEVEL = 19;
    public static final int REQUEST_SELECT_ATTENDANCE = 20;
    public static final int CHANGE_BILL_HEADER = 21;
    public static final int CHANGE_ORDER_HEADER = 22;

    @Override
    public EditEmployeePresenter initPresenter() {
        return new EditEmployeePresenter();
    }

    @Override
    protected void initVariable() {
        // Runs before initView and initData, which both branch on whether this is null.
        employeeDetail = getIntent().getParcelableExtra(EXTRA_EMPLOYEE_MODEL);
    }

    /**
     * Attendance chosen for the employee. It is seeded from the model in initView, replaced or
     * cleared by the work time picker, and read by getAttendanceId.
     */
    AttendanceBean attendanceBean;
    /**
     * These stay null until HeaderActivity returns a value. initData only shows the model's
     * headers in the text views and does not copy them here, so the getters return whatever was
     * last picked on this screen.
     */
    String orderHead;
    String billHead;

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (employeeDetail == null) {
            topBar.setText("添加员工");
        } else {
            topBar.setText("编辑员工信息");
            // Seeded here so that initData can display it and the work time row can send its id to
            // the picker.
            attendanceBean = employeeDetail.attendance;

        }

        // Save passes null as the user id in add mode and the model's user_id in edit mode. The
        // presenter then reads the form through the getters below.
        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                if (employeeDetail == null) {
                    presenter.submit(null);
                } else {
                    presenter.submit(employeeDetail.user_id);
                }

            }
        });

        llyAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picture picker for a single cropped image. The chosen path comes back
                // in the "data" extra, which the REQUEST_SELECT_PIC case handles.
                Intent it = new Intent(mInstance, AddPicActivity.class);
                it.putExtra("data", true);
                //为true的时候是单选
                it.putExtra("flag", true);
                it.putExtra("max_num", 1);
                it.putExtra("isCrop", true);
                startActivityForResult(it, REQUEST_SELECT_PIC);
            }
        });

        llyDepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mInstance, SelectDepartmentActivity.class);
                startActivityForResult(intent, REQUEST_SELECT_DEPARTMENT);
            }
        });

        llyLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mInstance, SelectEmployeeLevelActivity.class);
                startActivityForResult(intent, REQUEST_SELECT_LEVEL);
            }
        });

        llyWorkTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mInstance, WorkTimeActivity.class);
                // Without an existing attendance, the picker opens with no id extra.
                if (attendanceBean != null) {
                    intent.putExtra("attendance_id", attendanceBean.attendance_id);
                }

                startActivityForResult(intent, REQUEST_SELECT_ATTENDANCE);
            }
        });

        tvDepartment.setHint("请选择所属部门");

        // Both header rows open the same HeaderActivity. The headerType extra tells it which
        // header to edit, and the request code tells onActivityResult which field and text view to
        // update.
        llyBillHead.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent i = new Intent(mInstance, HeaderActivity.class);
                i.putExtra("headerType", "1"); //1单据抬头编辑
                startActivityForResult(i, CHANGE_BILL_HEADER);
            }
        });

        llyOrderHead.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent i = new Intent(mInstance, HeaderActivity.class);
                i.putExtra("headerType", "2"); //2订单抬头编辑
                startActivityForResult(i, CHANGE_ORDER_HEADER);
            }
        });
    }

    @Override
    protected void initData() {
        // Add mode keeps the empty form, with the password rows visible and the default level.
        if (employeeDetail == null) {
            return;
        }

        // Password rows are hidden when editing, so getPwd and getRePwd then read boxes the user
        // cannot reach.
        llyPwd.setVisibility(View.GONE);

        llyRePwd.setVisibility(View.GONE);

        if (!StringUtils.isEmpty(employeeDetail.avatarImagePreviewUrl)) {
            ImageLoader.getInstance().displayImage(employeeDetail.avatarImagePreviewUrl,
                    ivAvatar, ImageOptionsUtils.roundUser);
        }

        etUserName.setText(employeeDetail.user_name);

        etTrueName.setText(employeeDetail.user_realname);

        etPhoneNum.setText(employeeDetail.user_phonenum);
        etEmail.setText(employeeDetail.user_email);
        etQQ.setText(employeeDetail.user_qq);

        tvReportPsd.setText(employeeDetail.report_password_type);

        // The sub-department name wins over the department name when both are set, while the id
        // always comes from department_id. If both names are empty, selectDepartment stays null
        // and the department hint remains.
        if (!StringUtils.isEmpty(employeeDetail.department_son_name)) {
            selectDepartment = new EmployeeBean.DepartmentsBean();
            selectDepartment.department_name = employeeDetail.department_son_name;
        } else if (!StringUtils.isEmpty(employeeDetail.department_name)) {
            selectDepartment = new EmployeeBean.DepartmentsBean();
            selectDepartment.department_name = employeeDetail.department_name;
        }

        if (selectDepartment != null) {

            selectDepartment.department_id = employeeDetail.department_id;
            tvDepartment.setText(selectDepartment.department_name);
        }

        // attendanceBean was seeded in initView, so this shows the model's attendance as its name
        // and time separated by three spaces.
        if (attendanceBean == null) {
            tvWorkTime.setHint("请选择工作时间");
        } else {
            tvWorkTime.setText(attendanceBean.attendance_name + "   " + attendanceBean.attendance_time);
        }

        if (StringUtils.isEmpty(employeeDetail.bill_header)) {
            tvBillHead.setText("未设置");
        } else {
            tvBillHead.setText(employeeDetail.bill_header);
        }

        if (StringUtils.isEmpty(employeeDetail.report_header)) {
            tvOrderHead.setText("未设置");
        } else {
            tvOrderHead.setText(employeeDetail.report_header);
        }

        // Overwrites the default level so that saving without touching the level keeps the
        // employee's current role.
        levelModel.title = employeeDetail.role_text;
        levelModel.id = employeeDetail.role_id;
        tvLevel.setText(levelModel.title);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_employee;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed picker leaves every field unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_SELECT_PIC:
                if (data != null) {
                    ArrayList<Local_AddImage> resultList = (ArrayList<Local_AddImage>) data.getSerializableExtra("data");
                    if (resultList.size() > 0) {
                        avatarPath = resultList.get(0).getImagePath();
                        ImageLoader.getInstance().displayImage("file://" +
                                avatarPath, ivAvatar, ImageOptionsUtils.roundUser);
                    }
                }
                break;

            case REQUEST_SELECT_DEPARTMENT:
                if (data == null) {
                    // An empty result returns from the method instead of breaking, which has the
                    // same effect here because nothing follows the switch.
                    return;
                }

                EmployeeBean.DepartmentsBean departmentsBean = data.getParcelableExtra("EXTRA_SELECT_BEAN");
                if (departmentsBean == null) {
                    return;
                }

                tvDepartment.setText(departmentsBean.department_name);
                selectDepartment = departmentsBean;
                break;

            case REQUEST_SELECT_LEVEL:
                levelModel = data.getParcelableExtra("EXTRA_SELECT_BEAN");
                tvLevel.setText(levelModel.title);
                break;

            case REQUEST_SELECT_ATTENDANCE:
                // A missing intent or extra clears the attendance. The row then shows the unset
                // text and getAttendanceId returns an empty string.
                if (data == null) {
                    attendanceBean = null;
                } else {
                    attendanceBean = data.getParcelableExtra("back_attendance");
                }

                if (attendanceBean == null) {
                    tvWorkTime.setText("未设置");
                } else {
                    tvWorkTime.setText(attendanceBean.attendance_name + "   " + attendanceBean.attendance_time);
                }
                break;

            case CHANGE_BILL_HEADER:
                // Stores the returned header so getBillHead submits it; the displayed text and the
                // submitted value come from the same string.
                billHead = data.getStringExtra("header");
                tvBillHead.setText(billHead);
                break;

            case CHANGE_ORDER_HEADER:
                orderHead = data.getStringExtra("header");
                tvOrderHead.setText(orderHead);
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
        // Concatenating with an empty string yields the id's text form whatever its declared type.
        return levelModel.id + "";
    }

    @Override
    public String getDepartmentId() {
        // A department id of "-1" is sent as an empty string, the same as having no department.
        if (selectDepartment == null || "-1".equals(selectDepartment.department_id)) {
            return "";
        } else {
            return selectDepartment.department_id;
        }
    }

    @Override
    public String getAttendanceId() {
        if (attendanceBean == null) {
            return "";
        } else {
            return attendanceBean.attendance_id;
        }
    }

    @Override
    public String getBillHead() {
        return billHead;
    }

    @Override
    public String getOrderHead() {
        return orderHead;
    }

    @Override
    public String getReport_password_type() {
        return null;
    }

    @Override
    public void editSuccess() {
        // Lets the caller that started this screen for a result see RESULT_OK before the screen
        // closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public String getAvatarUrl() {
        return avatarPath;
    }

    /**
     * Holds either the local path picked in onActivityResult or whatever the presenter sets
     * through setAvatarUrl; getAvatarUrl returns the latest of the two.
     */
    String avatarPath;
    String avatarName;

    @Override
    public void setAvatarName(String avatarName) {
        this.avatarName = avatarName;
    }

    @Override
    public void setAvatarUrl(String avatarUrl) {
        this.avatarPath = avatarUrl;
    }

    @Override
    public String getAvatarName() {
        return avatarName;
    }

    @Override
    public void toast(int msg) {
        // Resolves the resource id to text and reuses the CharSequence overload, so both overloads
        // end in alert.
        toast(getString(msg));
    }

    @Override
    public void toast(CharSequence msg) {
        alert(msg.toString());
    }
}
