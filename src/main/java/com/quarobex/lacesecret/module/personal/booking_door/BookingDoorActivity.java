/*
 * Collects a visit booking made of a date, an address, a phone number and a note, and posts it to
 * the server. Address and phone can be prefilled from a JsonWaiter passed in the launch intent.
 * The date comes from a date picker, whose choice is written into tv_time as text. Submitting
 * reads all four views, refuses if any is empty, and closes the screen only when the server
 * answers with code 1.
 */
package com.quarobex.lacesecret.module.personal.booking_door;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.ToolBarActivity;
import com.quarobex.lacesecret.module.bean.JsonWaiter;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;

import java.io.Serializable;
import java.util.Calendar;

public class BookingDoorActivity extends ToolBarActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    public static final int D_FLAG = 1;
    private TextView tv_time;
    private EditText et_address;
    private EditText et_phonenum;
    private EditText et_feedback;

    private Button btn_submit;
    private ImageView iv_time;
    private String time;
    private String address;
    private String phonenum;
    private String feedback;
    private int mFlag;
    private JsonWaiter mValue;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quavivio__booking_door;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tv_time = (TextView) findViewById(R.id.tv_time);
        et_address = (EditText) findViewById(R.id.et_address);
        et_phonenum = (EditText) findViewById(R.id.et_phonenum);
        et_feedback = (EditText) findViewById(R.id.et_feedback);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        iv_time = (ImageView) findViewById(R.id.iv_time);

    }

    @Override
    protected void initData() {
        super.initData();
        // The extra must be a JsonWaiter or absent; any other Serializable makes the cast below
        // throw, and when it is absent the form starts blank.
        Serializable value = getIntent().getSerializableExtra("data");
        mValue = (JsonWaiter) value;
        if (mValue != null) {
            et_address.setText(mValue.getAddress());
            et_phonenum.setText(mValue.getPhonenum());

        }

    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.showOverflowMenu();
        // The title layout is inflated into the toolbar first, so the lookup below can find its
        // title view inside the toolbar.
        getLayoutInflater().inflate(R.layout.toolbar_center_title, toolbar);
        TextView title = (TextView) toolbar.findViewById(cn.jiguang.imui.R.id.title);
        String title_name = getResources().getString(R.string.booking_door_title);
        title.setText(title_name);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Values are read from the views at click time into fields, so the fields hold
                // whatever the latest submit attempt saw.
                time = tv_time.getText().toString();
                address = et_address.getText().toString();
                phonenum = et_phonenum.getText().toString();
                feedback = et_feedback.getText().toString();

                // All four values must be non-empty; a single empty one blocks the request and
                // shows one general message rather than a hint per field.
                if (!StringUtils.isEmpty(time) && !StringUtils.isEmpty(address) && !StringUtils.isEmpty(phonenum) && !StringUtils.isEmpty(feedback)) {
                    // Argument order here is time, phone, address, note, which differs from the
                    // field order above; keep it matching the booking_door parameters.
                    OKHttpUtils.booking_door(time, phonenum, address, feedback, new MyResultCallback<BaseJson>() {
                        @Override
                        public void onSuccess(String response) {
                            super.onSuccess(response);
                        }

                        @Override
                        public void onResponse(BaseJson json) {
                            // Only code 1 counts as success and finishes the activity; any other
                            // code keeps the form open and appends the server message to the
                            // failure toast.
                            if (json.getCode() == 1) {
                                ToastUtil.showToastTest("提交成功");
                                mInstance.finish();
                            } else {
                                ToastUtil.showToastTest("提交失败：" + json.getMessage());
                            }
                        }
                    });
                } else {
                    ToastUtil.showToastTest("数据都需要填写");
                }
                break;
            case R.id.iv_time:
                // The picker opens on today's date, taken from the default calendar.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(mInstance, this, year, month, day);
                // show() comes before getButton because an AlertDialog creates its buttons only
                // when it is shown; calling getButton earlier returns null, and the color calls
                // would then throw.
                datePickerDialog.show();

                datePickerDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.c_title_bg));
                datePickerDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.c_title_bg));


                break;
        }

    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based, so one is added, and nothing is zero-padded: picking 5
        // March gives month 2 and text ending in -3-5.
        tv_time.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
    }
}
