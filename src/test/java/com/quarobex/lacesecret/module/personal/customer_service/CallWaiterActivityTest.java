/*
 * Tests the customer-service screen and the two forms it opens, feedback and visit booking. setUp
 * serves the contact details, opens the personal tab, taps its service row and waits until the
 * hotline is shown, so each test starts on a loaded screen. Each form is started from the intent
 * the service screen queued, first submitted with missing data to check the refusal toast, then
 * filled and submitted. The test finally reads the fields the backend recorded.
 */
package com.quarobex.lacesecret.module.personal.customer_service;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.personal.PersonalTab;
import com.quarobex.lacesecret.module.personal.booking_door.BookingDoorActivity;
import com.quarobex.lacesecret.module.personal.feed_back.FeedbackActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.quarobex.lacesecret.module.personal.PersonalTab.start;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallWaiterActivityTest {
    /**
     * setUp sets this fresh before each test.
     */
    private BackendStandIn backend;
    /**
     * setUp sets this before each test, and it is the screen the text helper reads from.
     */
    private CallWaiterActivity waiter;

    /** Opens 客服 from the personal tab once its contacts are shown. */
    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // The phone number and address served here are what the booking form later fills in and
        // sends.
        backend.serve(Constants.WAITER_CONTACT, "{\"hotline\":\"400-800-1234\",\"qq\":\"10001\",\"email\":\"cs@example.com\","
                + "\"wechatPub\":\"lace\",\"phonenum\":\"13900000000\",\"address\":\"长乐区\"}");
        PersonalTab tab = PersonalTab.open(backend);
        waiter = start(tab.tap(R.id.llyService));
        settle(() -> "400-800-1234".equals(text(R.id.tv_phone)));
        assertEquals("cs@example.com", text(R.id.tv_email));
    }

    private String text(int id) {
        return ((TextView) waiter.findViewById(id)).getText().toString();
    }

    /** 意见反馈: empty feedback is refused; typed feedback is sent and the screen closes. */
    @Test
    public void sendsFeedback() throws Exception {
        waiter.findViewById(R.id.layout_feedback).performClick();
        // The feedback screen is not started for a result, so it is taken from the plain start
        // queue.
        FeedbackActivity feedback = start(shadowOf(waiter).getNextStartedActivity());
        feedback.findViewById(R.id.btn_submit).performClick();
        // An empty submit only shows the toast, and the assertNull below confirms that no feedback
        // request was sent.
        assertEquals("请输入反馈信息", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last(Constants.WAITER_FEEDBACK));

        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("图片加载慢");
        feedback.findViewById(R.id.btn_submit).performClick();
        // The test waits for the form to finish before it reads the recorded request.
        settle(feedback::isFinishing);
        assertEquals("图片加载慢", backend.last(Constants.WAITER_FEEDBACK).field("feedback_content"));
    }

    /** 预约上门 starts from the service's phone and address; with a date and a need it is booked. */
    @Test
    public void booksVisit() throws Exception {
        waiter.findViewById(R.id.layout_order).performClick();
        BookingDoorActivity booking = start(shadowOf(waiter).getNextStartedActivity());
        // The address is pre-filled from the service contact served in setUp.
        assertEquals("长乐区", ((EditText) booking.findViewById(R.id.et_address)).getText().toString());
        ((EditText) booking.findViewById(R.id.et_feedback)).setText("安装打印机");
        booking.findViewById(R.id.btn_submit).performClick();
        // Without a date the submit is refused, even though the address and the need are filled
        // in.
        assertEquals("数据都需要填写", ShadowToast.getTextOfLatestToast());

        booking.findViewById(R.id.iv_time).performClick();
        // The time icon opens a platform DatePickerDialog, which is fetched as the latest dialog
        // shown.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 2 is sent as 3.
        date.updateDate(2030, 2, 7);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the dialog's date callback run before the next submit.
        shadowOf(Looper.getMainLooper()).idle();
        booking.findViewById(R.id.btn_submit).performClick();
        settle(booking::isFinishing);
        BackendStandIn.Recorded sent = backend.last(Constants.WAITER_BOOKING_DOOR);
        assertEquals("2030-3-7", sent.field("service_time"));
        // The contact is the service's phone number from setUp, not its hotline.
        assertEquals("13900000000", sent.field("contact"));
        assertEquals("长乐区", sent.field("address"));
        // The need typed into et_feedback on this form is sent as requirement.
        assertEquals("安装打印机", sent.field("requirement"));
    }
}
