/*
 * Tests the settings screen reached from the personal tab's setting row: its shown values, the
 * stop-use switch, range checks on the two thumbnail sizes, rows hidden from a role 3 user,
 * logout, and the preferences screen. setUp opens the personal tab. open then waits until the
 * current-user label shows 张三, so each test reads the screen after the user data has loaded.
 * thumbnails enters both sizes in one dialog and idles the main looper so that the toast or
 * request is in place before the caller checks.
 */
package com.quarobex.lacesecret.module.personal.setting;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.login.LoginActivity;
import com.quarobex.lacesecret.module.personal.PersonalTab;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MySetActivityTest {
    private BackendStandIn backend;
    /**
     * Opened in setUp for every test. employeeSeesNoAdminRows serves a changed MINE_PAGE after
     * setUp and before open taps the setting row.
     */
    private PersonalTab tab;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        tab = PersonalTab.open(backend);
    }

    private MySetActivity open() throws Exception {
        MySetActivity set = PersonalTab.start(tab.tap(R.id.llySetting));
        // Waiting on the user label means the other labels are read after the page data has
        // arrived.
        settle(() -> "张三".equals(label(set, R.id.tv_set_currentUser)));
        return set;
    }

    private static String label(MySetActivity set, int id) {
        return ((TextView) set.findViewById(id)).getText().toString();
    }

    /** The administrator's settings show the server's values; switching to 停止使用 is sent and shown. */
    @Test
    public void showsSettingsAndStopsUse() throws Exception {
        MySetActivity set = open();
        assertEquals("24小时有效", label(set, R.id.tv_login_mode_label));
        // The thumbnail label joins the small and large sizes with a comma, here 100 and 800.
        assertEquals("100,800", label(set, R.id.tv_product_thumbnails_label));
        assertEquals("正常使用", label(set, R.id.tv_close_label));

        // Tapping ll_close opens a confirm dialog. Its positive button sends stop_using 1, and the
        // label changes to 停止使用.
        tap(set.findViewById(R.id.ll_close));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(() -> "停止使用".equals(label(set, R.id.tv_close_label)));
        assertEquals("1", backend.last(Constants.STOP_USING).field("stop_using"));
    }

    /** Thumbnail sizes out of 50-300 / 500-1000 are refused; valid ones are saved. */
    @Test
    public void thumbnailSizesAreRangeChecked() throws Exception {
        MySetActivity set = open();
        // 301 is one over the small size's top of 300, so the small-size toast appears.
        thumbnails(set, "301", "800");
        assertEquals("产品缩略小图只能取50-300之间的整数", ShadowToast.getTextOfLatestToast());
        // 300 passes the small check, so 499, one under 500, is refused with the large-size toast.
        thumbnails(set, "300", "499");
        assertEquals("产品缩略大图只能取500-1000之间的整数", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last(Constants.SET_PRODUCT_THUMBAILS));

        // The bounds 50 and 1000 are accepted, so both ends are inclusive. They are sent as
        // product_thumbnails_list and product_thumbnails_perview.
        thumbnails(set, "50", "1000");
        settle(() -> backend.last(Constants.SET_PRODUCT_THUMBAILS) != null);
        assertEquals("50", backend.last(Constants.SET_PRODUCT_THUMBAILS).field("product_thumbnails_list"));
        assertEquals("1000", backend.last(Constants.SET_PRODUCT_THUMBAILS).field("product_thumbnails_perview"));
    }

    /** A size too long for a number is refused like any other size out of range. */
    @Test
    public void anOverlongThumbnailSizeIsRefused() throws Exception {
        MySetActivity set = open();
        // 99999999999 is larger than an int can hold. It still gets the small-size toast, and no
        // request is sent.
        thumbnails(set, "99999999999", "800");
        assertEquals("产品缩略小图只能取50-300之间的整数", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last(Constants.SET_PRODUCT_THUMBAILS));
    }

    /**
     * Both sizes are entered in the dialog opened by clicking the label: etValue is the small size
     * and etValue1 the large one.
     */
    private static void thumbnails(MySetActivity set, String list, String preview) {
        set.findViewById(R.id.tv_product_thumbnails_label).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etValue)).setText(list);
        ((EditText) dialog.findViewById(R.id.etValue1)).setText(preview);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the positive button posted before the caller checks
        // the toast or the recorded request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A plain employee (role 3) sees neither the administrator rows nor warehouse sync. */
    @Test
    public void employeeSeesNoAdminRows() throws Exception {
        // Served before open, so the setting screen sees role_id 3 in place of PersonalTab.USER's
        // 1.
        backend.serve(Constants.MINE_PAGE, PersonalTab.USER.replace("\"role_id\":\"1\"", "\"role_id\":\"3\""));
        MySetActivity set = open();
        assertEquals(View.GONE, set.findViewById(R.id.ll_close).getVisibility());
        assertEquals(View.GONE, set.findViewById(R.id.ll_login_mode).getVisibility());
        // All three rows are hidden for role 3: stop use, login mode and warehouse sync.
        assertEquals(View.GONE, set.findViewById(R.id.ll_warehouse_syn).getVisibility());
    }

    /** Logging out tells the backend, forgets the sign-in and opens the login screen. */
    @Test
    public void logoutSignsOut() throws Exception {
        MySetActivity set = open();
        set.findViewById(R.id.tv_logout).performClick();
        // The login flag is checked only after the LOGOUT request is recorded. The next started
        // activity must be the login screen.
        settle(() -> backend.last(Constants.LOGOUT) != null);
        assertFalse(SPUtil.getInstance().getLogin());
        assertEquals(LoginActivity.class.getName(), PersonalTab.nextScreen(set).getComponent().getClassName());
    }

    /** 偏好 opens the preferences; a choice there is stored and shown. */
    @Test
    public void preferenceChoiceIsStored() throws Exception {
        MySetActivity set = open();
        text(set.findViewById(R.id.topBar), "偏好").performClick();
        // 偏好 starts the preferences screen with a plain start, so the intent is read with
        // getNextStartedActivity, not the for-result form.
        MyPreferenceActitvity preference = PersonalTab.start(shadowOf(set).getNextStartedActivity());
        preference.findViewById(R.id.ll_select_image_path).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Choosing 不包含照相的图片 stores code 1 in SPUtil and shows the words in tv_select_image_path.
        text(sheet.getWindow().getDecorView(), "不包含照相的图片").performClick();
        assertEquals("1", SPUtil.getInstance().getMyPreferenceSelectImagePath());
        assertEquals("不包含照相的图片", ((TextView) preference.findViewById(R.id.tv_select_image_path)).getText().toString());
    }
}
