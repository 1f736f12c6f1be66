/*
 * Checks that Quavivio_CompamyEditActivity fills its form from my-company-info, validates the form
 * before posting, and posts to Constants.COMPANY_UPDATA with fields named Company[...]. A save
 * with an invalid email only shows a toast and sends nothing. A valid save posts the form,
 * including fields the user never touched, sets RESULT_OK and finishes. When a logo has been
 * picked from AddPicActivity, the file goes to Constants.COMMON_UPLOAD first, and the returned md5
 * and extension, joined with a dot, are sent as Company[company_copy].
 */
package com.quarobex.lacesecret.module.company.edit;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.Local_AddImage;
import com.quarobex.lacesecret.module.pic.AddPicActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Quavivio_CompamyEditActivityTest {
    BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /** The form is filled from my-company-info; a bad email is refused, then the edits are saved and the form closes. */
    @Test
    public void loadedCompanyIsEditedAndSaved() throws Exception {
        // company_major is loaded but never edited, so finding it in the later post shows that
        // loaded values are kept.
        backend.serve(Constants.API_HOST + "v1/my/my-company-info",
                "{\"company_id\":\"3\",\"company_major\":\"花边\",\"company_addr\":\"杭州\",\"company_email\":\"a@b.com\"}");
        final Activity activity = Robolectric.buildActivity(Quavivio_CompamyEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), Quavivio_CompamyEditActivity.class).putExtra("data", "3"))
                .setup().get();
        final EditText addr = activity.findViewById(R.id.edit_company_addr);
        // The loaded address is the sign that the asynchronous load has filled the form.
        settle(() -> "杭州".equals(addr.getText().toString()));

        // Tapping the avatar must start AddPicActivity for a result. Here that request is only
        // checked and left unanswered.
        activity.findViewById(R.id.iv_avatar).performClick();
        assertEquals(AddPicActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        ((EditText) activity.findViewById(R.id.edit_company_Email)).setText("abc");
        activity.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
        // A null from last means no request reached the update URL, so validation stopped the
        // post.
        assertNull(backend.last(Constants.COMPANY_UPDATA));

        ((EditText) activity.findViewById(R.id.edit_company_Email)).setText("sales@huamei.com");
        ((EditText) activity.findViewById(R.id.edit_company_phone)).setText("0571-7654321");
        addr.setText("绍兴");
        backend.serve(Constants.COMPANY_UPDATA, null);
        activity.findViewById(R.id.tv_save).performClick();
        // Finishing is the sign that the save response was handled.
        settle(activity::isFinishing);
        BackendStandIn.Recorded sent = backend.last(Constants.COMPANY_UPDATA);
        assertEquals("绍兴", sent.field("Company[company_addr]"));
        assertEquals("0571-7654321", sent.field("Company[company_tel]"));
        assertEquals("花边", sent.field("Company[company_major]"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("修改公司信息成功", ShadowToast.getTextOfLatestToast());
    }

    /** A picked logo is uploaded, then the company is saved; only the success is told, no upload failure. */
    @Test
    public void aPickedLogoIsUploadedAndSavedWithoutAFailureToast() throws Exception {
        backend.serve(Constants.API_HOST + "v1/my/my-company-info", "{\"company_id\":\"3\",\"company_addr\":\"杭州\"}");
        // The upload answer has md5 9e10 and extension jpg, which the save must send back as
        // 9e10.jpg.
        backend.serve(Constants.COMMON_UPLOAD, "{\"md5\":\"9e10\",\"extension\":\"jpg\"}");
        backend.serve(Constants.COMPANY_UPDATA, null);
        final Activity activity = Robolectric.buildActivity(Quavivio_CompamyEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), Quavivio_CompamyEditActivity.class).putExtra("data", "3"))
                .setup().get();
        settle(() -> "杭州".equals(((EditText) activity.findViewById(R.id.edit_company_addr)).getText().toString()));

        activity.findViewById(R.id.iv_avatar).performClick();
        ArrayList<Local_AddImage> picked = new ArrayList<>();
        // A real temporary file, so the picked image has a path that exists.
        picked.add(new Local_AddImage(File.createTempFile("logo", ".jpg").getPath()));
        // Answers the AddPicActivity request with a list of Local_AddImage under the extra "data".
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", picked));
        activity.findViewById(R.id.tv_save).performClick();
        settle(activity::isFinishing);
        // Runs the work left on the main looper, so any toast posted after finishing shows before
        // the latest toast is read. The latest toast must be the success text and not an upload
        // failure.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("9e10.jpg", backend.last(Constants.COMPANY_UPDATA).field("Company[company_copy]"));
        assertEquals("修改公司信息成功", ShadowToast.getTextOfLatestToast());
    }
}
