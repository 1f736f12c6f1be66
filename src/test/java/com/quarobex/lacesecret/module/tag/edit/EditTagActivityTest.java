/*
 * Tests the tag editor for a new tag and for an existing one. On setup the editor requests
 * TAG_GROUP_LIST for the category given in EXTRA_TAG_TYPE and, when EXTRA_TAG_ID is present, also
 * GET_TAG_INFO to fill the form. Save checks the name, then sends ADD_TAG or UPDATE_TAG with the
 * form's fields and finishes the editor. The group field only gets its click listener after the
 * group list arrives, so the test waits for it before opening the picker.
 */
package com.quarobex.lacesecret.module.tag.edit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
public class EditTagActivityTest {

    /** A new transaction tag needs a name; its group and data protection are sent with it. */
    @Test
    public void newTagIsAddedWithGroupAndProtection() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.TAG_GROUP_LIST, "[{\"tag_group_id\":\"2\",\"tag_group_title\":\"生产\"}]");
        backend.serve(Constants.ADD_TAG, "{}");
        Activity activity = Robolectric.buildActivity(EditTagActivity.class,
                new Intent().putExtra(EditTagActivity.EXTRA_TAG_TYPE, "6")).setup().get();
        settle(() -> backend.last(Constants.TAG_GROUP_LIST) != null);
        // Groups are requested for category "6".
        assertEquals("6", backend.last(Constants.TAG_GROUP_LIST).field("tag_category"));
        // The protection options are shown for type "6".
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llyProtect).getVisibility());

        // An empty name is refused with a toast, and nothing is sent.
        tap(activity.findViewById(R.id.btnSave));
        assertEquals("请输入标签名称", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last(Constants.ADD_TAG));

        ((EditText) activity.findViewById(R.id.etName)).setText("加急");
        // Waits until the loaded group list has wired the group field's click listener.
        settle(() -> activity.findViewById(R.id.etGroup).hasOnClickListeners());
        activity.findViewById(R.id.etGroup).performClick();
        // Groups are offered in a dialog; tapping the entry with text "生产" picks group id "2".
        Dialog groups = ShadowDialog.getLatestDialog();
        text(groups.getWindow().getDecorView(), "生产").performClick();
        assertEquals("生产", ((TextView) activity.findViewById(R.id.etGroup)).getText().toString());
        ((CheckBox) activity.findViewById(R.id.cbProtect)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.cbProtect1)).setChecked(true);
        // Checking cbProtect1 clears cbProtect, so only one protection option stays set, and the
        // save sends data_protection "2".
        assertFalse(((CheckBox) activity.findViewById(R.id.cbProtect)).isChecked());

        tap(activity.findViewById(R.id.btnSave));
        settle(activity::isFinishing);
        BackendStandIn.Recorded sent = backend.last(Constants.ADD_TAG);
        assertEquals("加急", sent.field("tag_title"));
        assertEquals("6", sent.field("tag_category"));
        assertEquals("2", sent.field("tag_group_id"));
        assertEquals("2", sent.field("data_protection"));
        // The permission is sent as "1" even though the test never touches a permission control.
        assertEquals("1", sent.field("permission"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** An existing tag is loaded into the form (its name locked unless necessary is "0") and updated. */
    @Test
    public void existingTagIsLoadedAndUpdated() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.TAG_GROUP_LIST, "[]");
        // necessary "1" is expected to keep the name field disabled.
        backend.serve(Constants.GET_TAG_INFO, "{\"tag_id\":\"9\",\"tag_title\":\"老客户\",\"tag_desc\":\"三年以上\","
                + "\"necessary\":\"1\",\"permission\":\"1\",\"permission_view\":\"1\"}");
        backend.serve(Constants.UPDATE_TAG, "{}");
        Activity activity = Robolectric.buildActivity(EditTagActivity.class, new Intent()
                .putExtra(EditTagActivity.EXTRA_TAG_TYPE, "5").putExtra(EditTagActivity.EXTRA_TAG_ID, "9")).setup().get();
        EditText name = activity.findViewById(R.id.etName);
        // The tag info arrives asynchronously, so the test waits for the name to be filled.
        settle(() -> "老客户".equals(name.getText().toString()));
        assertEquals("9", backend.last(Constants.GET_TAG_INFO).field("tagId"));
        assertEquals("三年以上", ((EditText) activity.findViewById(R.id.etDesc)).getText().toString());
        assertFalse(name.isEnabled());

        // Saving without changes sends the loaded title together with the tag id and category "5".
        tap(activity.findViewById(R.id.btnSave));
        settle(activity::isFinishing);
        BackendStandIn.Recorded sent = backend.last(Constants.UPDATE_TAG);
        assertEquals("9", sent.field("tagId"));
        assertEquals("老客户", sent.field("tag_title"));
        assertEquals("5", sent.field("tag_category"));
    }
}
