/*
 * Shows a stop-using screen with the same two actions as RestActivity, built on the stop_using
 * layout. Tapping the frame asks attendanceConfirm whether work may resume. Only a successful
 * reply whose message matches one exact text opens MainActivity and finishes this screen, and a
 * failed reply shows a fixed dialog. Tapping tvChange logs out of the server, chat store and chat
 * connection, clears the stored cookie, the user and the login flag, then opens LoginActivity and
 * asks AppManager to finish all activities.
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

public class StopUsingActivity extends BaseActivity {
    @Override
    protected void initView(Bundle savedInstanceState) {

        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frameLayout);
        ImageView iv_image = (ImageView) findViewById(R.id.iv_image);
        TextView tvChange = (TextView) findViewById(R.id.tvChange);

        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Errors fall to MyResultCallback's default handling, because only onResponse is
                // overridden.
                OKHttpUtils.attendanceConfirm(new MyResultCallback<BaseJson<?, ?>>() {
                    @Override
                    public void onResponse(BaseJson<?, ?> response) {
                        if (response.isSuccess()) {
                            // The message is compared with equals, so any other text on a
                            // successful reply leaves the user here with no feedback.
                            if(response.getMessage().equals("可以上班了")) {
                                Intent intent = new Intent(mInstance, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            // The fixed text is shown whatever message the server returned, and
                            // the empty OK handler relies on the dialog dismissing itself.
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
        tvChange.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The order clears remote and chat sessions first, then local stored state, so
                // putLogin(false) is the last thing written before navigating away.
                OKHttpUtils.logout();
                ChatDaoManager.logout();
                SmackManager.getInstance().logout();
                SPUtil.getInstance().removeCookie();
                SPUtil.getInstance().removeUser();
                SPUtil.getInstance().putLogin(false);
                // Started before finishAllActivity while this activity's context is still usable.
                startActivity(new Intent(mInstance, LoginActivity.class));
                AppManager.getAppManager().finishAllActivity();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.stop_using;
    }
}
