/*
 * Lets the user type feedback and send it. The submit listener reads the EditText and shows a
 * prompt when the text is empty. Otherwise it posts the text through OKHttpUtils.feedback. A reply
 * with code 1 shows a success toast and closes the screen; any other code shows a failure toast
 * with the server message and leaves the typed text in place.
 */
package com.quarobex.lacesecret.module.personal.feed_back;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.ToolBarActivity;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;

public class FeedbackActivity extends ToolBarActivity {
    private EditText et_feedback;
    private Button btn_submit;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        et_feedback = (EditText) findViewById(R.id.et_feedback);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = et_feedback.getText().toString();
                // Empty input never reaches the network; StringUtils.isEmpty decides what counts
                // as empty.
                if (!StringUtils.isEmpty(content)) {
                    OKHttpUtils.feedback(content, new MyResultCallback<BaseJson>() {
                        @Override
                        public void onSuccess(String response) {
                            super.onSuccess(response);

                        }

                        @Override
                        public void onResponse(BaseJson response) {
                            if (response.getCode() == 1) {// 成功
                                ToastUtil.showToastTest("反馈成功");
                                // The screen closes only on code 1, so after a failed send the
                                // user can edit the text and try again.
                                mInstance.finish();
                            } else {
                                ToastUtil.showToastTest("反馈失败：" + response.getMessage());
                            }
                        }
                    });
                } else {
                    ToastUtil.showToastTest("请输入反馈信息");
                }
            }
        });
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.showOverflowMenu();
        getLayoutInflater().inflate(R.layout.toolbar_center_title, toolbar);
        // As on the other screens, the centred title is found by the cn.jiguang.imui title id
        // inside the inflated toolbar_center_title layout.
        final TextView center_title = (TextView) toolbar.findViewById(cn.jiguang.imui.R.id.title);
        center_title.setText(getResources().getString(R.string.feedback_title));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quavivio__feedback;
    }
}
