/*
 * Shows a rest screen where the user can check whether work may resume or log out. Tapping the
 * frame calls attendanceConfirm. MainActivity opens and this screen closes only on a successful
 * reply whose message equals one exact text, and a failed reply shows a fixed dialog. Tapping
 * tvChange clears the server session, chat and stored login state, opens LoginActivity and asks
 * AppManager to finish all activities.
 */
package com.quarobex.lacesecret.module.employee.worktime;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.chat.core.SmackManager;
import com.quarobex.lacesecret.module.chat.db.ChatDaoManager;
import com.quarobex.lacesecret.module.login.LoginActivity;
import com.quarobex.lacesecret.module.main.MainActivity;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.app.AppManager;
import com.quavivio.library.base.BaseJson;

public class RestActivity extends BaseActivity {


    @Override
    protected void initView(Bundle savedInstanceState) {
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frameLayout);
        ImageView iv_image = (ImageView) findViewById(R.id.iv_image);
        TextView tvChange = (TextView) findViewById(R.id.tvChange);

        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only onResponse is overridden here, so errors are handled by MyResultCallback's
                // own behaviour.
                OKHttpUtils.attendanceConfirm(new MyResultCallback<BaseJson<?, ?>>() {
                    @Override
                    public void onResponse(BaseJson<?, ?> response) {
                        if (response.isSuccess()) {
                            // Success alone is not enough: the message must match exactly, and
                            // with any other text nothing happens and the screen stays.
                            if(response.getMessage().equals("可以上班了")) {
                                Intent intent = new Intent(mInstance, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            // The dialog text is fixed rather than taken from the response, and
                            // the OK handler adds nothing beyond the dialog's own dismissal.
                            new AlertDialog.Builder(mInstance).setMessage("还没到上班时间").setTitle("提示").setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).create().show();
                        }
                    }
                });
            }
        });
        // Logout runs in order: server session, local chat store, chat connection, then the stored
        // cookie, the user and the login flag. Only after that is the login screen opened.
        tvChange.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                OKHttpUtils.logout();
                ChatDaoManager.logout();
                SmackManager.getInstance().logout();
                SPUtil.getInstance().removeCookie();
                SPUtil.getInstance().removeUser();
                SPUtil.getInstance().putLogin(false);
                // The login screen is started while mInstance is still a live context, before
                // AppManager finishes the activities.
                startActivity(new Intent(mInstance, LoginActivity.class));
                AppManager.getAppManager().finishAllActivity();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_rest;
    }


}
