/*
 * Tests the my-info edit screen in two cases: saving a changed name with a bill header chosen on
 * HeaderActivity, and saving a cropped album photo as the avatar. The password and pattern tests
 * share open, which goes through the personal tab's user row and checks the prefilled name before
 * returning. Results between screens pass through PersonalTab.handBack, and what was saved is read
 * from the requests the backend recorded.
 */
package com.quarobex.lacesecret.module.personal.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.personal.PersonalTab;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyInfoEditActivityTest {

    /** Opens 编辑我的信息 the way the personal tab's user row does. */
    static MyInfoEditActivity open(BackendStandIn backend) throws Exception {
        PersonalTab tab = PersonalTab.open(backend);
        MyInfoEditActivity edit = PersonalTab.start(tab.tap(R.id.llyUser));
        // The prefilled name must be 张三 here; ChangePasswordActivityTest checks the same name on
        // its own screen.
        assertEquals("张三", ((EditText) edit.findViewById(R.id.etTrueName)).getText().toString());
        return edit;
    }

    /** The name and a bill header picked from the server's list are saved; the screen closes. */
    @Test
    public void savesNameAndPickedBillHeader() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.GET_HEADER_LIST, "[\"蕾丝商行\",\"花边厂出货单\"]");
        MyInfoEditActivity edit = open(backend);
        ((EditText) edit.findViewById(R.id.etTrueName)).setText("李四");

        tap(edit.findViewById(R.id.llyBillHead));
        Intent intent = shadowOf(edit).peekNextStartedActivityForResult().intent;
        // The bill header row opens HeaderActivity with headerType 1, and the same value goes out
        // as the list request's headerType.
        assertEquals("1", intent.getStringExtra("headerType"));
        HeaderActivity header = PersonalTab.start(intent);
        // The header list arrives from GET_HEADER_LIST after the screen starts, so the test waits
        // until the served entry 花边厂出货单 appears in the RecyclerView.
        settle(() -> text(header.recyclerView, "花边厂出货单") != null);
        assertEquals("1", backend.last(Constants.GET_HEADER_LIST).field("headerType"));
        text(header.recyclerView, "花边厂出货单").performClick();
        // Clicking the entry ends HeaderActivity with that choice. handBack passes it to the edit
        // screen, which shows it in tvBillHead.
        PersonalTab.handBack(header, edit);
        assertEquals("花边厂出货单", ((TextView) edit.findViewById(R.id.tvBillHead)).getText().toString());

        text(edit.findViewById(R.id.topBar), "保存").performClick();
        settle(edit::isFinishing);
        BackendStandIn.Recorded sent = backend.last(Constants.MINE_INFO_EDIT);
        // One MINE_INFO_EDIT request carries both the typed name and the picked header, and the
        // screen ends with RESULT_OK.
        assertEquals("李四", sent.field("user_realname"));
        assertEquals("花边厂出货单", sent.field("bill_header"));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    /** 头像: a photo picked from the album goes through the crop, is uploaded on save, and my info is saved with it. */
    @Test
    public void savesCroppedAvatar() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.COMMON_UPLOAD, "{\"md5\":\"ab12\",\"url\":\"http://img.example/ab12.jpg\"}");
        // me.jpg is added before the edit screen opens, so the avatar pick has a photo to choose.
        PersonalTab.addImage("me.jpg");
        MyInfoEditActivity edit = open(backend);
        tap(edit.findViewById(R.id.llyAvatar));
        // pickCropped returns the cropped file, and the upload must carry that file's name.
        File cropped = PersonalTab.pickCropped(edit);

        // The upload happens on save, not when the photo is picked, and its category is 25.
        text(edit.findViewById(R.id.topBar), "保存").performClick();
        settle(edit::isFinishing);
        BackendStandIn.Recorded upload = backend.last(Constants.COMMON_UPLOAD);
        assertEquals("25", upload.field("category"));
        assertEquals(cropped.getName(), upload.files.get(0).fileName);
        // user_avatar is sent as the upload response's md5, ab12, not its url.
        assertEquals("ab12", backend.last(Constants.MINE_INFO_EDIT).field("user_avatar"));
    }
}
