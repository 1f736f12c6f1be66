/*
 * Checks the detail screen for one work item. Item info and replies are requested separately. The
 * header shows the subject, the chosen users, the reminder and the linked affair, and the reply
 * rows follow it. The position passed in is echoed back in the result. Sending a typed reply must
 * be followed by a reload of the replies. The affair and reminder rows open their own screens. A
 * second test holds the voice button for just over a second; the clip is uploaded first, and its
 * url plus length is then sent as the reply's voice.
 */
package com.quarobex.lacesecret.module.work.detail;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.work.affair.detail.WorkAffairDetailActivity;
import com.quarobex.lacesecret.module.work.notice.detail.WorkNoticeDetailActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WorkDetailActivityTest {

    /**
     * The item and its replies show (the list learns the row is read); a typed reply is sent for
     * this item and the replies reload; the affair and reminder rows open their screens.
     */
    @Test
    public void detailAndRepliesShowAndATextReplyIsSent() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // The item targets some users (work_object_type 2) with one user, 392. It has a reminder
        // text and is linked to affair 11 through data 203.
        backend.serve(Constants.WORK_INFO, "{\"work_id\":\"5\",\"work_theme\":\"采购\",\"work_object_type\":\"2\","
                + "\"work_objects\":[{\"user_id\":\"392\",\"user_realname\":\"王五\"}],\"reminder\":\"1小时前\","
                + "\"affair\":{\"affair_id\":\"11\",\"work_data_id\":\"203\",\"affair_name\":\"客户合同录单\"},\"ctime\":\"10月12日 12:00\"}");
        backend.serve(Constants.WORK_REPLY_LIST, "[{\"reply_name\":\"李四\",\"reply_time\":\"10:00\",\"reply_txt\":\"收到\",\"reply_image_list\":[]}]");
        backend.serve(Constants.WORK_REPLY_ADD, "{}");
        // Position 2 is the row this item had in the list. It must come back in the result intent.
        Activity activity = Robolectric.buildActivity(WorkDetailActivity.class, new Intent()
                .putExtra("title", "请示").putExtra("workId", "5").putExtra("position", 2)).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        // detail and replies are answered separately; the header is taller than the list, so the
        // scroll to the reply below (position 1) only holds once the reply is in (header + reply)
        settle(() -> text(list, "客户合同录单") != null && list.getAdapter().getItemCount() == 2);
        assertEquals("采购", ((EditText) list.findViewById(R.id.etSubject)).getText().toString());
        // work_object_type 2 checks the some-users radio button.
        assertTrue(((RadioButton) list.findViewById(R.id.rbNoticeSomeUser)).isChecked());
        assertNotNull(text(list, "王五"));
        assertNotNull(text(list, "1小时前"));
        assertEquals("5", backend.last(Constants.WORK_INFO).field("work_id"));
        // Replies are loaded from page 0.
        assertEquals("0", backend.last(Constants.WORK_REPLY_LIST).field("page"));
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("position", -1));
        list.scrollToPosition(1);
        settle(() -> text(list, "收到") != null);

        // The request count is noted before sending. Sending must add at least two requests: the
        // reply itself, then a reload.
        int sent = backend.requests().size();
        ((EditText) activity.findViewById(R.id.edit_text)).setText("明天到");
        activity.findViewById(R.id.emotion_send).performClick();
        settle(() -> backend.requests().size() >= sent + 2);
        assertEquals("明天到", backend.last(Constants.WORK_REPLY_ADD).field("reply_txt"));
        assertEquals("5", backend.last(Constants.WORK_REPLY_ADD).field("work_ids"));
        // The request right after the add (index sent + 1) must be the reply list, so the add
        // comes first. The path is compared with endsWith because the constant is longer than the
        // recorded path.
        assertTrue(Constants.WORK_REPLY_LIST.endsWith(backend.requests().get(sent + 1).path));

        // Scrolling back brings the header row, with its affair and reminder rows, back into the
        // list so it can be found.
        list.scrollToPosition(0);
        settle(() -> text(list, "客户合同录单") != null);
        list.findViewById(R.id.llyTransaction).performClick();
        // The affair screen is started plainly, not for a result.
        Intent affair = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkAffairDetailActivity.class.getName(), affair.getComponent().getClassName());
        assertEquals("203", affair.getStringExtra(WorkAffairDetailActivity.EXTRA_DATA_ID));
        assertEquals("11", affair.getStringExtra(WorkAffairDetailActivity.EXTRA_AFFAIR_ID));
        // The reminder row opens the notice detail for the same workId, 5.
        list.findViewById(R.id.llyNoticeCount).performClick();
        Intent notice = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkNoticeDetailActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("5", notice.getStringExtra("workId"));
    }

    /** A held-down voice clip is uploaded first, then sent as the reply's voice with its length in seconds. */
    @Test
    public void uploadedVoiceIsSentAsTheReplyVoice() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // A minimal item with no replies and no linked affair, so only the voice path matters.
        backend.serve(Constants.WORK_INFO, "{\"work_id\":\"5\",\"work_theme\":\"采购\"}");
        backend.serve(Constants.WORK_REPLY_LIST, "[]");
        backend.serve(Constants.COMMON_UPLOAD, "{\"url\":\"http://127.0.0.1/v/1.mp4\"}");
        backend.serve(Constants.WORK_REPLY_ADD, "{}");
        Activity activity = Robolectric.buildActivity(WorkDetailActivity.class, new Intent()
                .putExtra("workId", "5")).setup().get();
        // Switches the input bar to voice mode, which brings up the hold-to-talk view.
        activity.findViewById(R.id.emotion_voice).performClick();
        View hold = activity.findViewById(R.id.voice_text);
        // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState; only the
        // action matters here.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Holding for 1100 ms of real time gives a clip whose length comes out as 1 second.
        Thread.sleep(1100);
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        settle(() -> backend.last(Constants.WORK_REPLY_ADD) != null);
        // The voice value joins the uploaded url and the length in seconds with '@': the url, then
        // "@", then 1.
        assertEquals("http://127.0.0.1/v/1.mp4@1", backend.last(Constants.WORK_REPLY_ADD).field("reply_voice"));
        // A voice-only reply sends no reply_image field at all.
        assertNull(backend.last(Constants.WORK_REPLY_ADD).field("reply_image"));
        // The clip is uploaded with category 28.
        assertEquals("28", backend.last(Constants.COMMON_UPLOAD).field("category"));
    }
}
