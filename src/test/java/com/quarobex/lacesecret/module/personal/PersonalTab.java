package com.quarobex.lacesecret.module.personal;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.main.MainActivity;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.widget.MainTabView;
import com.quarobex.standin.backend.BackendStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: the main screen's personal tab, as a signed-in user reaches it, and the screens its rows open. */
public final class PersonalTab {
    /** The signed-in user that v1/my/my-user serves (an administrator, role 1). */
    public static final String USER = "{\"user_id\":\"8\",\"user_name\":\"zhangsan\",\"user_realname\":\"张三\","
            + "\"company_shortname\":\"花边厂\",\"role_id\":\"1\",\"role_text\":\"管理员\",\"user_phonenum\":\"13800000000\","
            + "\"login_mode\":\"3\",\"login_mode_time\":\"24\",\"sale_total_type\":\"1\",\"stop_using\":\"0\","
            + "\"product_image_share_type\":\"0\",\"product_thumbnails_list\":\"100\",\"product_thumbnails_perview\":\"800\","
            + "\"report_password_type\":\"文本密码\",\"bill_header\":\"\",\"report_header\":\"月报\"}";

    /** The reminder settings that GET_REMINDER_INFO serves. */
    public static final String REMINDER = "{\"sale_price_reminder\":\"1\",\"purchase_price_reminder\":\"2\","
            + "\"customer_tag_reminder\":\"0\",\"documentary_add_reminder\":\"1\",\"documentary_add_son_reminder\":\"0\","
            + "\"documentary_join_reminder\":\"0\",\"documentary_new_affair_join_reminder\":\"0\","
            + "\"product_image_shear\":\"2\",\"documentary_copy_order\":\"1\"}";

    public final MainActivity main;
    public final PersonalFragment fragment;

    private PersonalTab(MainActivity main, PersonalFragment fragment) {
        this.main = main;
        this.fragment = fragment;
    }

    /** Signs in, opens the main screen (three tabs) and turns to the personal tab once it shows the user. */
    public static PersonalTab open(BackendStandIn backend) throws Exception {
        SPUtil.getInstance().putLogin(true);
        backend.serve(Constants.HOME_INDEX, "{\"edition\":\"0\"}");
        backend.serve(Constants.MINE_PAGE, USER);
        backend.serve(Constants.GET_REMINDER_INFO, REMINDER);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isFromLogin", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ((MainTabView) main.findViewById(R.id.tabView)).setSelectedTab(2, true);
        PersonalFragment[] found = new PersonalFragment[1];
        settle(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof PersonalFragment && f.getView() != null) found[0] = (PersonalFragment) f;
            }
            return found[0] != null && "张三".equals(((TextView) found[0].getView().findViewById(R.id.myUserName)).getText().toString());
        });
        return new PersonalTab(main, found[0]);
    }

    /** Taps a row of the tab and returns the intent of the screen it started. */
    public Intent tap(int rowId) throws Exception {
        Thread.sleep(700); // past the rows' double-tap guard
        fragment.getView().findViewById(rowId).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Opens the screen an intent names (as the system would), through its whole start. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
