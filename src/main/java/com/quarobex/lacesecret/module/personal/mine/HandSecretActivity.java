/*
 * Shows a nine-point gesture pad for one of two jobs chosen by the Intent's type extra. In type 0
 * the user draws a pattern twice, and a matching pair of at least six nodes is sent to the server.
 * It goes as an employee password when user_id is given, or otherwise as a report password
 * together with the user password typed into a dialog. In any other type, one drawing of more than
 * four nodes is returned to the caller together with the state of a toggle. Each pattern is the
 * drawn node indices written one after another as a digit string.
 */
package com.quarobex.lacesecret.module.personal.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.handsecret.LinkageGroup;
import com.quavivio.handsecret.Lock9View;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;

import okhttp3.Request;

public class HandSecretActivity extends BaseActivity {
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.linkage_parent_view)
    LinkageGroup linkage_parent_view;
    @BindView(R.id.hint_tv)
    TextView hint_tv;
    @BindView(R.id.hint_desc_tv)
    TextView hint_desc_tv;
    @BindView(R.id.lock_9_view)
    Lock9View lock_9_view;
    @BindView(R.id.ll_again)
    LinearLayout ll_again;
    @BindView(R.id.iv_again)
    ImageView iv_again;
    /**
     * Holds the first accepted drawing in type 0; it stays null until a drawing of six or more
     * nodes is made, and a mismatch does not clear it.
     */
    String firstPsd;

    int type;// 0 设置密码, 1 选择返回

    /**
     * Passed unchanged to reSetReportPassword.
     */
    String report_password_type;
    /**
     * Chooses the save target: when empty, the report-password path with the dialog; otherwise
     * update_employee_password for this id.
     */
    String user_id;
    /**
     * Only created when type is 0 and user_id is empty, which is the only case in which its text
     * is read.
     */
    EditText dialogEditText;

    @Override
    protected void initVariable() {
        user_id = getIntent().getStringExtra("user_id");
        type = getIntent().getIntExtra("type", 0);
        report_password_type = getIntent().getStringExtra("report_password_type");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (type == 0) {
            // The user password is needed only for the report-password request, so the dialog
            // appears only when no user_id was passed.
            if (StringUtils.isEmpty(user_id)) {
                final AlertDialog dialog = new AlertDialog.Builder(mInstance).create();
                View view = View.inflate(mInstance, R.layout.view_edit_text_password, null);
                dialogEditText = view.findViewById(R.id.etDepartmentName);
                dialogEditText.setHint("请输入用户密码");
                dialog.setTitle("输入用户密码");
                dialog.setView(view);
                // "Confirm" only closes the dialog; the typed text stays in dialogEditText and is
                // read once the pattern is confirmed.
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // "Cancel" closes the whole screen, since the report path cannot go on without a
                // user password.
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        dialog.dismiss();
                    }
                });
                // Not cancelable, so Back or a tap outside cannot close it; the user must pick one
                // of the two buttons.
                dialog.setCancelable(false);
                dialog.show();
            }

            lock_9_view.setGestureCallback(new Lock9View.GestureCallback() {
                @Override
                public void onNodeConnected(int[] array) {
                    // Mirrors each newly connected node onto the linkage view in the pad's line
                    // color.
                    linkage_parent_view.autoLinkage(array, lock_9_view.lineColor);
                }

                @Override
                public boolean onGestureFinished(int[] array) {
                    // The node indices are joined in drawing order, e.g. nodes 1, 2, 3, 5, 7, 8
                    // give "123578".
                    StringBuilder builder = new StringBuilder();
                    for (int code : array)
                        builder.append(code);
                    String md5Str = builder.toString();

                    if (StringUtils.isEmpty(firstPsd)) {
                        // A first drawing with fewer than six nodes is rejected, and firstPsd
                        // stays empty, so the next drawing is again treated as the first.
                        if (array.length < 6) {
                            hint_desc_tv.setTextColor(Color.RED);
                            hint_desc_tv.setText("至少链接6个点,请重新绘制");
                            if (linkage_parent_view.getVisibility() == View.VISIBLE) {
                                linkage_parent_view.clearLinkage();
                            }
                            return true;
                        }

                        if (linkage_parent_view.getVisibility() == View.VISIBLE) {
                            linkage_parent_view.clearLinkage();
                        }
                        hint_desc_tv.setTextColor(Color.GRAY);
                        hint_desc_tv.setText("请再次绘制解锁图案");
                        // Stores the first drawing; the next onGestureFinished goes to the
                        // confirmation branch.
                        firstPsd = md5Str;
                    } else {
                        if (array.length < 6) {
                            hint_desc_tv.setTextColor(Color.RED);
                            hint_desc_tv.setText("至少链接4个点,请重新绘制");
                            if (linkage_parent_view.getVisibility() == View.VISIBLE) {
                                linkage_parent_view.clearLinkage();
                            }
                            return true;
                        }

                        // The confirmation must match the first drawing digit for digit.
                        if (firstPsd.equals(md5Str)) {
                            hint_desc_tv.setText("设置手势密码成功");
                            hint_desc_tv.setTextColor(Color.GRAY);
                            if (linkage_parent_view.getVisibility() == View.VISIBLE) {
                                linkage_parent_view.clearLinkage();
                            }

                            // The request choice mirrors the dialog condition in initView, so
                            // dialogEditText exists whenever it is read here.
                            if (StringUtils.isEmpty(user_id)) {
                                setReportSecret(dialogEditText.getText().toString(), builder.toString(), report_password_type);
                            } else {
                                inputUserSecret(user_id, builder.toString());
                            }
                        } else {
                            // On a mismatch firstPsd is kept, so each further drawing is compared
                            // with the same first pattern until one matches.
                            if (linkage_parent_view.getVisibility() == View.VISIBLE) {
                                linkage_parent_view.clearLinkage();
                            }
                            hint_desc_tv.setText("两次绘制不一致,请重新绘制");
                            hint_desc_tv.setTextColor(Color.RED);
                            // Each rejected drawing returns true; stored and confirmed drawings
                            // fall through to return false.
                            return true;
                        }
                    }

                    return false;
                }
            });
        } else {
            // Any type other than 0 opens the verify-only mode with the toggle row.
            ll_again.setVisibility(View.VISIBLE);
            ll_again.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle state lives in iv_again's tag as "1" or "0"; each click flips it
                    // and swaps the icon to match.
                    if ("1".equals(iv_again.getTag())) {
                        iv_again.setTag("0");
                        iv_again.setImageResource(R.mipmap.icon_choose01_2x);
                    } else {
                        iv_again.setTag("1");
                        iv_again.setImageResource(R.mipmap.icon_choose02_2x);
                    }
                }
            });

            // Puts the pad in non-setting mode and hides the linkage preview, so no drawn path is
            // mirrored.
            lock_9_view.setSettingMode(false);
            linkage_parent_view.setVisibility(View.GONE);
            topBar.setText("报表下载");
            hint_desc_tv.setText("请输入手势密码");
            hint_tv.setVisibility(View.GONE);

            lock_9_view.setGestureCallback(new Lock9View.GestureCallback() {
                @Override
                public void onNodeConnected(int[] array) {
                }

                @Override
                public boolean onGestureFinished(int[] array) {
                    StringBuilder builder = new StringBuilder();
                    for (int i : array) {
                        builder.append(i);
                    }

                    // Only drawings of five or more nodes return a result; shorter ones are
                    // ignored silently and the screen stays open.
                    if (array.length > 4) {
                        Intent intent = new Intent();
                        intent.putExtra("psd", builder.toString());
                        // The toggle's current tag string is returned to the caller as "interval".
                        intent.putExtra("interval", iv_again.getTag().toString());
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    return false;
                }
            });
        }
    }

    private void inputUserSecret(String user_id, String secret) {
        // After the server message is toasted, the screen closes whatever the outcome.
        OKHttpUtils.update_employee_password(user_id, secret, "1", new MyResultCallback<BaseJson>() {
            @Override
            public void onResponse(BaseJson response) {
                ToastUtil.showToastTest(response.getMessage());
                finish();
            }

            // Overrides onFinish with an empty body that does not call super.
            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 设置报表权限密码
     */
    private void setReportSecret(String userPassword, String secret, String passwordType) {
        // On success, the caller receives RESULT_OK with passwordType set; on failure, the screen
        // closes without setting a result.
        OKHttpUtils.reSetReportPassword(userPassword, secret, passwordType, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()) {
                    ToastUtil.showToastTest("已成功修改密码");
                    setResult(RESULT_OK, new Intent()
                            .putExtra("passwordType", "手势密码"));
                    finish();
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                    finish();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showToastTest(e.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_hand_secret;
    }
}
