/*
 * Shows the signed-in user's avatar, display name and company short name on the personal tab, and
 * opens the settings, profile, role, company, rules, service and reminder screens from its rows.
 * When the user is logged in and the fragment is attached, initData asks PersonalPresenter for the
 * user record and the reminder settings. The presenter stores values in SPUtil, passes the record
 * to setUserInfo and then calls refreshUserInfo, which reads the header back from SPUtil rather
 * than from the record. The record kept in info is sent as the "data" extra, and an OK result for
 * request code 1 or 2 fetches it again.
 */
package com.quarobex.lacesecret.module.personal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseFragment;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.ValueMyInfo;
import com.quarobex.lacesecret.module.employee.role.RoleSettingActivity;
import com.quarobex.lacesecret.module.personal.SoftRule.SoftRuleActivity;
import com.quarobex.lacesecret.module.personal.company.CompanyInfoActivity;
import com.quarobex.lacesecret.module.personal.customer_service.CallWaiterActivity;
import com.quarobex.lacesecret.module.personal.mine.MyInfoEditActivity;
import com.quarobex.lacesecret.module.personal.reminder.ReminderActivity;
import com.quarobex.lacesecret.module.personal.setting.MySetActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quavivio.library.base.BaseJson;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 我的(个人信息)
 */
public class PersonalFragment extends QuavivioBaseFragment<PersonalView, PersonalPresenter> implements PersonalView {

    @BindView(R.id.myUserImage)
    ImageView myUserImage;
    @BindView(R.id.myUserName)
    TextView myUserName;
    @BindView(R.id.myUserCompanyName)
    TextView myUserCompanyName;
    @BindView(R.id.llyUser)
    LinearLayout llyUser;
    @BindView(R.id.llyRule)
    LinearLayout llyRule;
    @BindView(R.id.llyCompany)
    LinearLayout llyCompany;
    @BindView(R.id.llySetting)
    LinearLayout llySetting;
    @BindView(R.id.llyService)
    LinearLayout llyService;
    @BindView(R.id.llyReminder)
    LinearLayout llyReminder;
    @BindView(R.id.llySoftRole)
    LinearLayout llySoftRole;

    //个人信息
    BaseJson<ValueMyInfo, ?> info;

    @Override
    public PersonalPresenter initPresenter() {
        // An empty anonymous subclass, so it behaves exactly like PersonalPresenter.
        return new PersonalPresenter() {
        };
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_personal;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the refresh while the view fields are not bound, since refreshUserInfo writes into
        // all three header views. This path only rereads SPUtil and makes no request.
        if (myUserImage != null) {
            refreshUserInfo();
        }
    }

    @Override
    protected void initView(View view) {
        llySetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mActivity, MySetActivity.class);
                // Unlike the profile row, this row does not wait for info, so the extra can be
                // null. Request code 1 makes an OK result refetch the user record.
                intent.putExtra("data", info);
                startActivityForResult(intent, 1);
            }
        });
        llyUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info != null) {
                    Intent intent = new Intent(mActivity, MyInfoEditActivity.class);
                    intent.putExtra("data", info);
                    // Opens only after the record has loaded. Request code 2 is handled in
                    // onActivityResult.
                    startActivityForResult(intent, 2);
                }
            }
        });
        llyRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started with the current user id from SPUtil and not for a result, so coming
                // back from it triggers no refetch.
                RoleSettingActivity.launch1(mActivity, SPUtil.getInstance().getUserId(), false, 0);
            }
        });
        llyCompany.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(mActivity, CompanyInfoActivity.class);
                if (info != null) {
                    // Without a loaded record the company screen still opens, just without a
                    // role_id extra. Request code 3 has no case in onActivityResult, so its result
                    // is ignored.
                    intent.putExtra("role_id", info.getValue().getRole_id());
                }
                startActivityForResult(intent, 3);
            }
        });

        llySoftRole.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (info != null) {
                    Intent intent = new Intent(mActivity, SoftRuleActivity.class);
                    intent.putExtra("data", info);
                    // Reuses request code 2, so an OK result from the rules screen also refetches
                    // the user record.
                    startActivityForResult(intent, 2);
                }
            }
        });

        llyService.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                startActivity(new Intent(mActivity, CallWaiterActivity.class));
            }
        });

        llyReminder.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (info != null) {
                    // No extra is sent here; info only decides whether the reminder screen may
                    // open at all.
                    Intent intent = new Intent(mActivity, ReminderActivity.class);
                    startActivityForResult(intent, 2);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Logged-out users trigger no request, so the header and info keep whatever they held
        // before.
        if (!SPUtil.getInstance().getLogin()) return;
        // Both requests are skipped while the fragment is not attached to an activity.
        if (isAdded()) {
            presenter.getUserInfo();
            //消息提醒
            presenter.getReminderInfo();
        }
    }

    public void init() {
        // Lets outside code rerun the same login-checked and attach-checked fetch.
        initData();
    }

    @Override
    public void refreshUserInfo() {
        // Shows whatever was last stored in SPUtil. The presenter writes these values just before
        // calling this method, so after a fetch the header matches the response.
        ImageLoader.getInstance().displayImage(SPUtil.getInstance().getUserAvatar(), myUserImage, ImageOptionsUtils.roundUser);
        myUserName.setText(SPUtil.getInstance().getUserDisname());
        myUserCompanyName.setText(SPUtil.getInstance().getCompanyShortName());
    }

    @Override
    public void setUserInfo(BaseJson<ValueMyInfo, ?> info) {
        this.info = info;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Covers the settings, profile, rules and reminder screens. Code 3 from the company
            // row falls through without a refetch.
            case 1:
            case 2:
                presenter.getUserInfo();
                break;
        }
    }

}
