/*
 * Starts AddPicActivityBak directly with a limit of two, opens the local album from its gallery
 * button, and taps all three stored photos so the third is refused. It then confirms the album and
 * passes the album's result back to the starting screen. The screen's own result is expected to
 * hold the two accepted paths, newest first.
 */
package com.quarobex.lacesecret.module.pic;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.module.bean.Local_AddImage;
import com.quarobex.lacesecret.module.common.LocalAlbum;
import com.quarobex.lacesecret.module.personal.PersonalTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddPicActivityBakTest {

    /**
     * The other version of 添加图片 (nothing opens it, so started directly): 相册 opens the local album, which
     * keeps to "max_num" (newest first); the checked photos come back as image paths.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void albumPhotosComeBackAsPaths() throws Exception {
        TestBackend.start();
        // Photos are added oldest to newest, so c.jpg is the newest and the album lists it first.
        PersonalTab.addImage("a.jpg");
        String second = PersonalTab.addImage("b.jpg"), newest = PersonalTab.addImage("c.jpg");
        Activity pick = Robolectric.buildActivity(AddPicActivityBak.class, new Intent().putExtra("max_num", 2)).setup().get();
        pick.findViewById(R.id.addPicGallery).performClick();
        // peekNext leaves the started intent queued, so the getNext call further down still finds
        // it.
        Intent albumIntent = shadowOf(pick).peekNextStartedActivityForResult().intent;
        assertEquals(LocalAlbum.class.getName(), albumIntent.getComponent().getClassName());

        LocalAlbum album = PersonalTab.start(albumIntent);
        GridView grid = album.findViewById(R.id.gridView);
        assertEquals(3, grid.getAdapter().getCount());
        // With "max_num" 2, taps on positions 0 and 1 select c and b, and the tap on position 2
        // (a) is refused with the toast.
        for (int i = 0; i < 3; i++) {
            grid.performItemClick(null, i, i);
        }
        assertEquals("最多选择2张图片", ShadowToast.getTextOfLatestToast());
        text(album.findViewById(R.id.topBar), "完成").performClick();
        assertTrue(album.isFinishing());

        // Hands the album's result code and intent back to the starting screen as the answer to
        // the request it started earlier.
        shadowOf(pick).receiveResult(shadowOf(pick).getNextStartedActivityForResult().intent,
                shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        ArrayList<Local_AddImage> images = (ArrayList<Local_AddImage>) shadowOf(pick).getResultIntent().getSerializableExtra("data");
        assertEquals(2, images.size());
        // Newest first: c, then b; a never got selected.
        assertEquals(newest, images.get(0).getImagePath());
        assertEquals(second, images.get(1).getImagePath());
    }
}
