/*
 * Shows the user's referral code and the list of companies they invited, and shares the code
 * through a popup. initView builds the share popup once and sizes it from its measured content.
 * Each onResume calls loadData, which fetches invite_list, writes the code into mInviteCode and
 * the code view, and fills the list or shows the no-data view. The share icon opens the popup and
 * dims the window. Each platform icon calls goShare, which builds the message from mInviteCode,
 * and then closes the popup; its dismiss listener restores the window brightness.
 */
package com.quarobex.lacesecret.module.personal.invite;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.adapter.MyInviteAdapter;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.bases.ToolBarActivity;
import com.quarobex.lacesecret.module.bean.CompanyEntity;
import com.quarobex.lacesecret.module.bean.JsonInvite;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.shop.detail.ShopDetailActivity;
import com.quarobex.lacesecret.utils.NoDataViewUtils;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.PixelUtil;
import com.quavivio.library.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;

import okhttp3.Request;

public class MyInviteActivity extends ToolBarActivity implements View.OnClickListener {
    private TextView tv_invite_code;
    private ListView lv_invite;

    /**
     * Share popup, created once in initView and reused for each share.
     */
    private PopupWindow mPopShare;
    private ImageView iv_share;
    /**
     * Natural height of the share layout, used both as the popup height and to centre it on
     * screen.
     */
    private int viewMeasuredHeight;

    /**
     * The share outcome is ignored: success, error and cancel all do nothing.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };
    /**
     * Referral code from the latest invite_list reply, used in every share message.
     */
    private String mInviteCode;
    private NoDataViewUtils noDataViewUtils;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        noDataViewUtils = new NoDataViewUtils(findViewById(R.id.fl_no_data),null);
        tv_invite_code = (TextView) findViewById(R.id.tv_invite_code);
        lv_invite = (ListView) findViewById(R.id.lv_inivate);
        iv_share = (ImageView) findViewById(R.id.iv_share);

        View inflate = LayoutInflater.from(mInstance).inflate(R.layout.activity_quavivio__customer_share, null);
        // Unspecified measure specs give the layout's natural height before it is attached to any
        // window.
        inflate.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        viewMeasuredHeight = inflate.getMeasuredHeight();

        // The popup is 200 px narrower than the screen, so about 100 px is left free on each side
        // once it is centred.
        mPopShare = new PopupWindow(inflate, PixelUtil.getScreenWidth(mInstance) - 200, viewMeasuredHeight, true);
        mPopShare.setBackgroundDrawable(getResources().getDrawable(R.mipmap.pop_bg));
        // Undoes the 0.4 window dimming set in onClick, however the popup is closed.
        mPopShare.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads each time the screen comes back, for example after returning from the
        // share app.
        loadData();
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.showOverflowMenu();
        getLayoutInflater().inflate(R.layout.toolbar_center_title, toolbar);
        final TextView center_title = (TextView) toolbar.findViewById(cn.jiguang.imui.R.id.title);
        center_title.setText(getResources().getString(R.string.myinvite));
    }

    private void loadData() {
        // Every call opens a progress dialog; onAfter closes it.
        showProgressDialog(getResources().getString(com.chad.library.R.string.loading));
        OKHttpUtils.invite_list(new MyResultCallback<BaseJson<JsonInvite, ?>>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);

            }

            @Override
            public void onAfter() {
                super.onAfter();
                closeProgressDialog();
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                // A failed request shows the no-data view instead of a list.
                noDataViewUtils.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(BaseJson<JsonInvite, ?> response) {
                if (response.getCode() == 1) {// 成功
                    JsonInvite value = response.getValue();
                    mInviteCode = value.getReferralCode();
                    tv_invite_code.setText(mInviteCode);

                    final ArrayList<CompanyEntity> companyList = value.getCompanyList();

                    // An empty company list counts as no data, the same as a failed request.
                    if (companyList.size() > 0) {
                        noDataViewUtils.setVisibility(View.GONE);

                        // A new adapter is set on each load, so a reload replaces the old rows.
                        final MyInviteAdapter myInviteAdapter = new MyInviteAdapter(companyList, mInstance);
                        lv_invite.setAdapter(myInviteAdapter);
                        lv_invite.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent(mInstance, ShopDetailActivity.class);
                                // flag 2 and the company id under "data" tell ShopDetailActivity
                                // what to open. This screen then finishes, so Back does not return
                                // here.
                                intent.putExtra("flag", 2);
                                intent.putExtra("data", companyList.get(position).getCompany_id());
                                startActivity(intent);
                                mInstance.finish();
                            }
                        });
                    }else{
                        noDataViewUtils.setVisibility(View.VISIBLE);
                    }


                } else {
                    noDataViewUtils.setVisibility(View.VISIBLE);
                    ToastUtil.showToastTest(response.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_share:// 分享
                // With BOTTOM gravity the y offset is measured up from the bottom edge. For
                // example, a 1920 px screen and a 600 px popup give 960 - 300 = 660: the popup's
                // bottom is 660 px above the bottom and its top is 660 px below the top, so it is
                // centred vertically.
                mPopShare.showAtLocation((View) findViewById(R.id.layout_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                        PixelUtil.getScreenHeight(mInstance) / 2 - viewMeasuredHeight / 2);
                // 设置背景颜色变暗
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Alpha 0.4 dims the activity behind the popup; the popup's dismiss listener sets
                // it back to 1.
                lp.alpha = 0.4f;
                getWindow().setAttributes(lp);
                break;

            case R.id.iv_circle_friend:// 朋友圈
                goShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                // Each platform button closes the popup after starting the share, which also
                // clears the dimming.
                mPopShare.dismiss();
                break;
            case R.id.iv_wx:// 微信
                goShare(SHARE_MEDIA.WEIXIN);
                mPopShare.dismiss();
                break;
            case R.id.iv_sms:
                goShare(SHARE_MEDIA.SMS);
                mPopShare.dismiss();
                break;
            case R.id.iv_qq:// qq
                goShare(SHARE_MEDIA.QQ);
                mPopShare.dismiss();
                break;

        }
    }

    private void goShare(SHARE_MEDIA platform) {
        // The title is set for every platform; the text and attachments below depend on whether
        // the target is SMS.
        final ShareAction shareAction = new ShareAction(this).setPlatform(platform).setCallback(umShareListener).withTitle("蕾丝网");
        if (platform != SHARE_MEDIA.SMS) {
            // Non-SMS platforms get the code in the text, the signup link as a separate target
            // URL, and the launcher icon as the image.
            shareAction.withText("推荐码：" + mInviteCode + ",点击注册")
                    .withTargetUrl("http://m" + Constants.COOKIE_DOMAIN + "/signup/invite/"
                            + mInviteCode).withMedia(new UMImage(mInstance, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher)));
        } else {
            // SMS gets only plain text, so the signup link is written into the message body after
            // a line break.
            shareAction.withText("推荐码：" + mInviteCode + ";点击注册:\nhttp://m" + Constants.COOKIE_DOMAIN + "/signup/invite/"
                    + mInviteCode);
        }
        shareAction.share();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to UMShareAPI so the share SDK also receives the results
        // that come back from the target app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quavivio__my_invite;
    }
}
