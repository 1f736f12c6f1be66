/*
 * Tests the nine-point pattern screen in two uses: setting a pattern report password from my info,
 * and, with extra type 1, reading one pattern and handing it back. draw turns point numbers into
 * touch events at the centres of the grid's cells. This lets each test feed whole patterns and
 * then read the hint label or the result.
 */
package com.quarobex.lacesecret.module.personal.mine;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.module.personal.PersonalTab;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.quarobex.lacesecret.module.personal.PersonalTab.start;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HandSecretActivityTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /** Draws through the nine-point grid's points (1-9, by rows from the top left) with one finger. */
    private static void draw(View lock, int... points) {
        // The grid is treated as a square of three cells a side, sized by the view's shorter side
        // and centred. On a 300x450 view each cell is 100 and the grid starts 75 down, since
        // (450-300)/2 = 75.
        float cell = Math.min(lock.getWidth(), lock.getHeight()) / 3f;
        long time = SystemClock.uptimeMillis();
        // The loop runs one step past the last point. Step 0 is DOWN, the middle steps are MOVE,
        // and the extra step lifts the finger with UP over the last point again, which Math.min
        // selects.
        for (int i = 0; i <= points.length; i++) {
            int p = points[Math.min(i, points.length - 1)];
            // Point p sits at column (p-1)%3 and row (p-1)/3. Point 6 gives column 2 and row 1, so
            // on a 300x300 view it lands at x 250, y 150.
            float x = (lock.getWidth() - cell * 3) / 2 + cell * ((p - 1) % 3 + 0.5f);
            float y = (lock.getHeight() - cell * 3) / 2 + cell * ((p - 1) / 3 + 0.5f);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            lock.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
        }
    }

    private static String hint(Activity screen) {
        return ((TextView) screen.findViewById(R.id.hint_desc_tv)).getText().toString();
    }

    /** 图案解锁 on my info: the user password, then the same pattern twice, set the report password. */
    @Test
    public void setsPatternReportPassword() throws Exception {
        MyInfoEditActivity edit = MyInfoEditActivityTest.open(backend);
        tap(edit.findViewById(R.id.btnReportPassword));
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "图案解锁").performClick();
        HandSecretActivity screen = start(shadowOf(edit).peekNextStartedActivityForResult().intent);
        // Starting the screen shows a dialog asking for the login password. Its text goes in
        // etDepartmentName, the positive button confirms it, and it is later sent as
        // user_password.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.etDepartmentName)).setText("login1");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        View lock = screen.findViewById(R.id.lock_9_view);
        // Four points are refused because there are fewer than six.
        draw(lock, 1, 2, 3, 6);
        assertEquals("至少链接6个点,请重新绘制", hint(screen));
        // Six points, 1-2-3-6-5-4, are accepted as the first drawing, and the hint asks for it
        // again.
        draw(lock, 1, 2, 3, 6, 5, 4);
        assertEquals("请再次绘制解锁图案", hint(screen));
        // A second drawing that ends at 7 instead of 4 does not match, so nothing is sent.
        draw(lock, 1, 2, 3, 6, 5, 7);
        assertEquals("两次绘制不一致,请重新绘制", hint(screen));
        assertNull(backend.last(Constants.UPADATA_REPORT_PASSWORD));

        // Drawing 1-2-3-6-5-4 again after the mismatch is accepted, so the first drawing was kept.
        // The pattern is sent as its digits in draw order, 123654, with type 1.
        draw(lock, 1, 2, 3, 6, 5, 4);
        settle(screen::isFinishing);
        BackendStandIn.Recorded sent = backend.last(Constants.UPADATA_REPORT_PASSWORD);
        assertEquals("login1", sent.field("user_password"));
        assertEquals("123654", sent.field("report_password"));
        assertEquals("1", sent.field("report_password_type"));
        PersonalTab.handBack(screen, edit);
        // Once the result is handed back, the edit screen shows 手势密码 for report_password_type 1.
        assertEquals("手势密码", ((TextView) edit.findViewById(R.id.tvReportPsd)).getText().toString());
    }

    /** Input mode (the report download asks for the pattern): five points or more are handed back. */
    @Test
    public void inputModeReturnsPattern() {
        // Extra type 1 starts input mode, where the hint asks for the pattern.
        HandSecretActivity screen = Robolectric.buildActivity(HandSecretActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        assertEquals("请输入手势密码", hint(screen));
        View lock = screen.findViewById(R.id.lock_9_view);
        // Four points are too few in this mode, so the screen stays open.
        draw(lock, 1, 5, 9, 8);
        assertFalse(screen.isFinishing());
        // ll_again is clicked before the retry; the five-point drawing that follows is handed
        // back.
        screen.findViewById(R.id.ll_again).performClick();
        draw(lock, 1, 5, 9, 8, 7);
        assertTrue(screen.isFinishing());
        // The result carries the points as digits in draw order, 15987, together with interval 1.
        assertEquals("15987", shadowOf(screen).getResultIntent().getStringExtra("psd"));
        assertEquals("1", shadowOf(screen).getResultIntent().getStringExtra("interval"));
    }
}
