/*
 * Connects each view field of MyInfoEditActivity to the view with the matching id using Butter
 * Knife, and unbind() clears the same fields. All lookups run in the constructor and each is
 * required. If the layout lacks any of these ids, or holds one of another type, construction
 * fails. The activity's fields are package-private, so this class in the same package writes them
 * directly.
 */
package com.quarobex.lacesecret.module.personal.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class MyInfoEditActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it is null once unbind() has run, which is how a repeated unbind is
     * detected.
     */
    private MyInfoEditActivity target;

    /**
     * Uses the window's decor view as the search root, so the content view must already be set for
     * the lookups to reach the layout's views.
     */
    public MyInfoEditActivity_ViewBinding(MyInfoEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each call finds the view by id under source and casts it to the given class. The quoted
     * field name appears in the exception when the view is missing or of another type. Every field
     * is filled before the constructor returns, so code running afterwards can use the views
     * without null checks.
     */
    public MyInfoEditActivity_ViewBinding(MyInfoEditActivity target, View source) {
        this.target = target;

        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        target.llyAvatar = Utils.findRequiredViewAsType(source, R.id.llyAvatar, "field 'llyAvatar'", LinearLayout.class);
        target.llyDepartment = Utils.findRequiredViewAsType(source, R.id.llyDepartment, "field 'llyDepartment'", LinearLayout.class);
        target.llyLevel = Utils.findRequiredViewAsType(source, R.id.llyLevel, "field 'llyLevel'", LinearLayout.class);
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
        target.etPassWord = Utils.findRequiredViewAsType(source, R.id.etPassWord, "field 'etPassWord'", EditText.class);
        target.etRePassWord = Utils.findRequiredViewAsType(source, R.id.etRePassWord, "field 'etRePassWord'", EditText.class);
        target.etTrueName = Utils.findRequiredViewAsType(source, R.id.etTrueName, "field 'etTrueName'", EditText.class);
        target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'etPhoneNum'", EditText.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
        target.etQQ = Utils.findRequiredViewAsType(source, R.id.etQQ, "field 'etQQ'", EditText.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
        target.tvRole = Utils.findRequiredViewAsType(source, R.id.tvRole, "field 'tvRole'", TextView.class);
        target.tvCanLogin = Utils.findRequiredViewAsType(source, R.id.tvCanLogin, "field 'tvCanLogin'", TextView.class);
        target.llyPwd = Utils.findRequiredViewAsType(source, R.id.llyPwd, "field 'llyPwd'", LinearLayout.class);
        target.llyRePwd = Utils.findRequiredViewAsType(source, R.id.llyRePwd, "field 'llyRePwd'", LinearLayout.class);
        target.iv_image1 = Utils.findRequiredViewAsType(source, R.id.iv_image1, "field 'iv_image1'", ImageView.class);
        target.iv_image2 = Utils.findRequiredViewAsType(source, R.id.iv_image2, "field 'iv_image2'", ImageView.class);
        target.iv_image3 = Utils.findRequiredViewAsType(source, R.id.iv_image3, "field 'iv_image3'", ImageView.class);
        target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tvWorkTime, "field 'tvWorkTime'", TextView.class);
        target.llyWorkTime = Utils.findRequiredViewAsType(source, R.id.llyWorkTime, "field 'llyWorkTime'", LinearLayout.class);
        target.llyBillHead = Utils.findRequiredViewAsType(source, R.id.llyBillHead, "field 'llyBillHead'", LinearLayout.class);
        target.tvBillHead = Utils.findRequiredViewAsType(source, R.id.tvBillHead, "field 'tvBillHead'", TextView.class);
        target.llyOrderHead = Utils.findRequiredViewAsType(source, R.id.llyOrderHead, "field 'llyOrderHead'", LinearLayout.class);
        target.tvOrderHead = Utils.findRequiredViewAsType(source, R.id.tvOrderHead, "field 'tvOrderHead'", TextView.class);
        target.llyReportPsd = Utils.findRequiredViewAsType(source, R.id.llyReportPsd, "field 'llyReportPsd'", LinearLayout.class);
        target.tvReportPsd = Utils.findRequiredViewAsType(source, R.id.tvReportPsd, "field 'tvReportPsd'", TextView.class);
        target.ll_psd = Utils.findRequiredViewAsType(source, R.id.ll_psd, "field 'll_psd'", LinearLayout.class);
        target.btnPassword = Utils.findRequiredViewAsType(source, R.id.btnPassword, "field 'btnPassword'", Button.class);
        target.btnReportPassword = Utils.findRequiredViewAsType(source, R.id.btnReportPassword, "field 'btnReportPassword'", Button.class);
    }

    @Override
    public void unbind() {
        MyInfoEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Same fields as the constructor, in the same order; a field added to one list must be
        // added to the other.
        target.topBar = null;
        target.ivAvatar = null;
        target.llyAvatar = null;
        target.llyDepartment = null;
        target.llyLevel = null;
        target.etUserName = null;
        target.etPassWord = null;
        target.etRePassWord = null;
        target.etTrueName = null;
        target.etPhoneNum = null;
        target.etEmail = null;
        target.etQQ = null;
        target.tvDepartment = null;
        target.tvLevel = null;
        target.tvRole = null;
        target.tvCanLogin = null;
        target.llyPwd = null;
        target.llyRePwd = null;
        target.iv_image1 = null;
        target.iv_image2 = null;
        target.iv_image3 = null;
        target.tvWorkTime = null;
        target.llyWorkTime = null;
        target.llyBillHead = null;
        target.tvBillHead = null;
        target.llyOrderHead = null;
        target.tvOrderHead = null;
        target.llyReportPsd = null;
        target.tvReportPsd = null;
        target.ll_psd = null;
        target.btnPassword = null;
        target.btnReportPassword = null;
    }
}
