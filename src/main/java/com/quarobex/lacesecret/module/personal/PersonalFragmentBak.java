/*
 * An older personal tab that finds its views with findViewById, handles every click in one switch,
 * and calls OKHttpUtils.my_User itself instead of going through a presenter. Each onResume reruns
 * initData. When logged in, it first shows the avatar cached in SPUtil, then replaces the name,
 * company and avatar with the response and keeps that response in mine_page. The settings entry
 * passes mine_page on; the QR and profile-edit actions do nothing until it is set. Two button
 * groups, ll_1 and ll_2, are shown or hidden according to the stored company type, and several
 * buttons share a target with a list row.
 */
package com.quarobex.lacesecret.module.personal;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.BaseFragment;
import com.quarobex.lacesecret.module.bean.ValueMyInfo;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.company.match.CompanyMatchActivity;
import com.quarobex.lacesecret.module.company.tag.CompanyTagsActivity;
import com.quarobex.lacesecret.module.personal.Jurisdiction.MyJurisdictionActivity;
import com.quarobex.lacesecret.module.personal.attention.MyAttentionActivity;
import com.quarobex.lacesecret.module.personal.customer_service.CallWaiterActivity;
import com.quarobex.lacesecret.module.personal.invite.MyInviteActivity;
import com.quarobex.lacesecret.module.personal.mine.MyInfoEditActivity;
import com.quarobex.lacesecret.module.personal.setting.MySetActivity;
import com.quarobex.lacesecret.module.qr_code.MyQR_codeActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.utils.QuavivioUtils;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.base.ExtraIndex;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PersonalFragmentBak extends BaseFragment implements View.OnClickListener{

    /**
     * Log tag used when the user request reports failure.
     */
    public static final String TAG = "PersonalFragmentBak";
    //获取他人个人信息
    public static final String BUNDLE_FLAG = "user";
    /**
     * The last successful my_User response. It is null until the first success and is not cleared
     * when a later request fails.
     */
    private BaseJson<ValueMyInfo, ?> mine_page;
    private ImageView myUserImage;//用户头像
    private TextView myUserName;//用户名
    private TextView myUserCompanyName;//公司名
    private ImageButton iv_setting;
    private ImageButton iv_qr;

    private RelativeLayout myAttention;
    private RelativeLayout myPower;
    private RelativeLayout myinvite;//我的邀请码
    private RelativeLayout layout_call;//呼叫服务台


    @Override
    public int getLayout() {
        return R.layout.fragment_personal_bak;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume refetches, so coming back from any screen this fragment opened reloads the
        // header.
        initData();
    }

    @Override
    protected void initView(View view) {
        iv_setting = (ImageButton) findViewById(R.id.iv_setting);
        iv_qr = (ImageButton) findViewById(R.id.iv_qr);
        myUserImage = (ImageView) findViewById(R.id.myUserImage);
        myUserName = (TextView) findViewById(R.id.myUserName);
        myUserCompanyName = (TextView) findViewById(R.id.myUserCompanyName);
        myPower = (RelativeLayout) findViewById(R.id.myPower);
        myAttention = (RelativeLayout) findViewById(R.id.myAttention);
        myinvite = (RelativeLayout) findViewById(R.id.myinvite);
        layout_call = (RelativeLayout) findViewById(R.id.layout_call);

        iv_setting.setOnClickListener(this);
        iv_qr.setOnClickListener(this);
        myPower.setOnClickListener(this);
        myAttention.setOnClickListener(this);
        myinvite.setOnClickListener(this);
        layout_call.setOnClickListener(this);
        myUserImage.setOnClickListener(this);

        // Each btn_ id in the button groups goes through the same switch as its matching row, so
        // both ids open the same screen.
        findViewById(R.id.btn_premisson).setOnClickListener(this);
        findViewById(R.id.btn_invite_code).setOnClickListener(this);
        findViewById(R.id.btn_lable).setOnClickListener(this);
        findViewById(R.id.btn_attention).setOnClickListener(this);
        findViewById(R.id.btn_client).setOnClickListener(this);
        findViewById(R.id.btn_match).setOnClickListener(this);
        findViewById(R.id.btn_call_waiter).setOnClickListener(this);

        // If QuavivioUtils.isC is true for the stored company type, ll_1 is shown and ll_2 hidden;
        // otherwise the reverse. This is decided only when the view is built.
        if (QuavivioUtils.isC(SPUtil.getInstance().getCompanyType())){
            findViewById(R.id.ll_1).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_2).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_1).setVisibility(View.GONE);
            findViewById(R.id.ll_2).setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initData() {

        // Logged-out users get neither the cached avatar nor a request.
        if (!SPUtil.getInstance().getLogin()){
            return;

        }

        // The cached avatar appears at once, so the header is not blank while the request is
        // pending. A successful response then overwrites it.
        ImageLoader.getInstance().displayImage(SPUtil.getInstance().getUserAvatar(), myUserImage, ImageOptionsUtils.roundUser);

        OKHttpUtils.my_User(new MyResultCallback<BaseJson<ValueMyInfo, ExtraIndex>>() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
            }

            @Override
            public void onResponse(BaseJson<ValueMyInfo, ExtraIndex> json) {
                // On failure the message is only logged; the views and mine_page keep their
                // earlier contents.
                if (json.isSuccess()) {
                    mine_page = json;
                    // The name shown is the real name from the response, not a value read from
                    // SPUtil.
                    myUserName.setText(json.getValue().getUser_realname());
                    myUserCompanyName.setText(json.getValue().getCompany_shortname());
                    ImageLoader.getInstance().displayImage(json.getValue().getAvatarUrl(), myUserImage, ImageOptionsUtils.roundUser);
                } else {
                    Log.e(TAG, json.getMessage());
                }
            }

        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_setting:
                //设置
                Intent intent2 = new Intent();
                intent2.setClass(mActivity, MySetActivity.class);
                // mine_page can still be null here. The activity is started without a result, so
                // only the next onResume refreshes the data.
                intent2.putExtra("data", mine_page);
                startActivity(intent2);
                break;
            case R.id.iv_qr:
                //二维码
                if (mine_page != null) {
                    Intent intent1 = new Intent(mActivity, MyQR_codeActivity.class);
                    // Sends rule 3 and the loaded user id, which is why this waits for mine_page.
                    intent1.putExtra("rule", 3);
                    intent1.putExtra("data", mine_page.getValue().getUser_id());
                    startActivity(intent1);
                }
                break;
            case R.id.btn_premisson:
            // The button id and the row id share this case.
            case R.id.myPower:
                //我的权限
                startActivity(new Intent(mActivity, MyJurisdictionActivity.class));
                break;
            case R.id.btn_attention:
            case R.id.myAttention:
                //我的关注
                startActivity(new Intent(mActivity, MyAttentionActivity.class));
                break;
            case R.id.btn_invite_code:
            case R.id.myinvite:
                //我的邀请码
                startActivity(new Intent(mActivity, MyInviteActivity.class));
                break;
            case R.id.btn_lable:
                //公司标签D
                startActivity(new Intent(mActivity, CompanyTagsActivity.class));
                break;
            case R.id.btn_client:
                //我的客户
                break;

            case R.id.btn_match:
                //匹配设置C
                startActivity(new Intent(mActivity, CompanyMatchActivity.class));
                break;
            case R.id.btn_call_waiter:
            // Both the button and the row open the service screen.
            case R.id.layout_call:
                //呼叫服务台
                startActivity(new Intent(mActivity, CallWaiterActivity.class));
                break;
            case R.id.myUserImage:
                //跳转到个人信息编辑页
                if (mine_page != null) {
                    Intent intent = new Intent(mActivity, MyInfoEditActivity.class);
                    intent.putExtra("data", mine_page);
                    startActivity(intent);
                }
                break;
        }
    }
}
