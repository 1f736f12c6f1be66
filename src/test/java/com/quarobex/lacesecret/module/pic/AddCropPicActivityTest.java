/*
 * Tests the add-and-crop picture screen, started directly with max_num 3. Its gallery button opens
 * the image picker's grid with that selection limit, and a picked photo is fed back as the grid's
 * result. Declining the crop in the dialog then returns the photo path uncropped, read from the
 * finished screen's data extra as a list of Local_AddImage.
 */
package com.quarobex.lacesecret.module.pic;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.module.bean.Local_AddImage;
import com.quarobex.lacesecret.module.personal.PersonalTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddCropPicActivityTest {

    /** 添加并裁剪图片 (nothing opens it, so started directly): album photos kept uncropped come back as images. */
    @Test
    @SuppressWarnings("unchecked")
    public void uncroppedAlbumPhotoComesBack() throws Exception {
        // The value TestBackend.start returns is not used here, since this test checks no request.
        TestBackend.start();
        String photo = PersonalTab.addImage("a.jpg");
        Activity pick = Robolectric.buildActivity(AddCropPicActivity.class, new Intent().putExtra("max_num", 3)).setup().get();
        pick.findViewById(R.id.addPicGallery).performClick();
        ShadowActivity.IntentForResult grid = shadowOf(pick).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), grid.intent.getComponent().getClassName());
        // max_num from the intent becomes the shared ImagePicker instance's select limit, which is
        // read after the gallery click.
        assertEquals(3, ImagePicker.getInstance().getSelectLimit());

        // The grid's reply is built by hand: one ImageItem for the added photo, in an ArrayList
        // under EXTRA_RESULT_ITEMS.
        Intent picked = new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(Collections.singletonList(new ImageItem(photo))));
        // receiveResult delivers the reply to the screen against the grid's own intent, and the
        // screen then shows the crop dialog.
        shadowOf(pick).receiveResult(grid.intent, Activity.RESULT_OK, picked);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dialog's negative button keeps the photo uncropped, and idling the main looper lets
        // work posted by that click run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(pick.isFinishing());
        ArrayList<Local_AddImage> images = (ArrayList<Local_AddImage>) shadowOf(pick).getResultIntent().getSerializableExtra("data");
        // The returned image path equals the added photo's path, so the original photo is what
        // comes back.
        assertEquals(photo, images.get(0).getImagePath());
    }
}
