/*
 * Shows the customer service contact details and opens the feedback and on-site booking screens.
 * initView binds the four text views, then initData asks OKHttpUtils.waiter_contact for the
 * contact data. A reply with code 1 is kept in mValue and fills the hotline, QQ, email and WeChat
 * fields; any other code shows the server message as a toast. onClick reads mValue when it opens
 * the booking screen, so what that screen receives depends on the contact request having already
 * succeeded.
 */
package com.quarobex.lacesecret.module.personal.customer_service;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.ToolBarActivity;
import com.quarobex.lacesecret.module.bean.JsonWaiter;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.personal.booking_door.BookingDoorActivity;
import com.quarobex.lacesecret.module.personal.feed_back.FeedbackActivity;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ToastUtil;

public class CallWaiterActivity extends ToolBarActivity implements View.OnClickListener {
    private TextView tv_phone, tv_qq, tv_email, tv_wx;
    /**
     * Contact data from the last reply with code 1; it stays null until such a reply arrives and
     * is passed on to the booking screen.
     */
    private JsonWaiter mValue;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_qq = (TextView) findViewById(R.id.tv_qq);
        tv_email = (TextView) findViewById(R.id.tv_email);
        tv_wx = (TextView) findViewById(R.id.tv_wx);
    }

    @Override
    protected void initData() {
        super.initData();

        OKHttpUtils.waiter_contact(new MyResultCallback<BaseJson<JsonWaiter, ?>>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);

            }

            @Override
            public void onResponse(BaseJson<JsonWaiter, ?> response) {
                // Only code 1 fills the fields, so on any other code the text views keep their
                // layout defaults.
                if (response.getCode() == 1) {// 成功
                    mValue = response.getValue();
                    tv_phone.setText(mValue.getHotline());
                    tv_qq.setText(mValue.getQq());
                    tv_email.setText(mValue.getEmail());
                    tv_wx.setText(mValue.getWechatPub());
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                }
            }
        });
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.showOverflowMenu();
        getLayoutInflater().inflate(R.layout.toolbar_center_title, toolbar);
        // The title view is found with an id from the cn.jiguang.imui resources, so
        // toolbar_center_title has to use that id or the setText call on the next line gets a null
        // view.
        final TextView center_title = (TextView) toolbar.findViewById(cn.jiguang.imui.R.id.title);
        center_title.setText(getResources().getString(R.string.call_waiter_title));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_feedback:// 意见反馈
                startActivity(new Intent(mInstance, FeedbackActivity.class));

                break;
            case R.id.layout_order:// 预约上门
                Intent intent = new Intent(mInstance, BookingDoorActivity.class);
                // Passes the contact data under the "data" key; if no successful contact reply has
                // arrived yet, the extra is null.
                intent.putExtra("data", mValue);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quavivio__call_waiter;
    }
}
