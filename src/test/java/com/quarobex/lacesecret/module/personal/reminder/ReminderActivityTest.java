/*
 * Tests the reminder settings screen opened from the personal tab. Codes served by
 * GET_REMINDER_INFO are shown as words, picks from each row's dialog are sent back as codes, and
 * the copy-order choice is also stored locally. The second test edits PersonalTab.REMINDER so that
 * product_image_shear is empty. That hides its row and leaves the field out of the save.
 */
package com.quarobex.lacesecret.module.personal.reminder;

import android.app.Activity;
import android.view.View;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.personal.PersonalTab;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReminderActivityTest {

    /** 系统提醒 shows the stored reminders as words; a changed choice is saved as its code and the screen closes. */
    @Test
    public void showsAndSavesReminders() throws Exception {
        BackendStandIn backend = TestBackend.start();
        PersonalTab tab = PersonalTab.open(backend);
        ReminderActivity reminder = PersonalTab.start(tab.tap(R.id.llyReminder));
        // The labels fill after the reminder info arrives; the test waits on the sale label before
        // reading the rest.
        settle(() -> "弹提示框".equals(reminder.tv_sale.getText().toString()));
        assertEquals("直接录入", reminder.tv_purchase.getText().toString());
        assertEquals("不再提示", reminder.tv_documentary.getText().toString());
        assertEquals(View.VISIBLE, reminder.ll_layout.getVisibility());
        assertEquals("后台剪切", reminder.tv_image_shear.getText().toString());
        // ll_layout holds the image shear row. It is visible because the served
        // product_image_shear is 2, shown as 后台剪切.
        assertEquals("不复用", reminder.tv_copy_order.getText().toString());

        tap(reminder.tv_sale);
        // Picking 不提示、不录入 for sale prices is sent as code 3.
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不提示、不录入").performClick();
        reminder.tv_copy_order.performClick();
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "直接复用").performClick();
        text(reminder.topBar, "保存").performClick();
        settle(reminder::isFinishing);
        BackendStandIn.Recorded sent = backend.last(Constants.UPDATE_REMINDER_INFO);
        // Sale changed from 弹提示框 to code 3. The unchanged rows are sent as their shown values: 2
        // for 直接录入 and 1 for 不再提示. Copy order 直接复用 is sent as 2.
        assertEquals("3", sent.field("sale_price_reminder"));
        assertEquals("2", sent.field("purchase_price_reminder"));
        assertEquals("1", sent.field("documentary_add_reminder"));
        assertEquals("2", sent.field("documentary_copy_order"));
        // The copy-order code is also written to SPUtil as 2.
        assertEquals("2", SPUtil.getInstance().getDocumentary_copy_order());
        assertEquals(Activity.RESULT_OK, shadowOf(reminder).getResultCode());
    }

    /** Without an image-shear code from the server its row is hidden, and a save sends none. */
    @Test
    public void aHiddenImageShearIsNotSent() throws Exception {
        BackendStandIn backend = TestBackend.start();
        PersonalTab tab = PersonalTab.open(backend);
        // The edited reply is served before the row is tapped, so the reminder screen receives an
        // empty product_image_shear.
        backend.serve(Constants.GET_REMINDER_INFO, PersonalTab.REMINDER.replace("\"product_image_shear\":\"2\"", "\"product_image_shear\":\"\""));
        ReminderActivity reminder = PersonalTab.start(tab.tap(R.id.llyReminder));
        settle(() -> reminder.ll_layout.getVisibility() == View.GONE);
        text(reminder.topBar, "保存").performClick();
        settle(reminder::isFinishing);
        // An empty code hides ll_layout and leaves product_image_shear out of the request
        // entirely, rather than sending it empty.
        assertNull(backend.last(Constants.UPDATE_REMINDER_INFO).field("product_image_shear"));
    }
}
