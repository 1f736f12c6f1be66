/*
 * Drives the voice recorder screen and its recorder service under Robolectric, checking behaviour
 * through intents, clicks and files on disk. The first test taps the record view twice and then
 * the complete view, following one clip from the service start intent to the result list. The
 * second test passes in an existing clip and leaves by back. The third test calls the service
 * directly with a null intent. The two activity tests call TestBackend.start before building the
 * activity.
 */
package com.quarobex.lacesecret.module.transaction.use.voice;

import android.Manifest;
import android.content.Intent;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.module.bean.MediaBean;
import com.quarobex.lacesecret.utils.MP4RecorderService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VoiceRecorderActivityTest {

    /** A tap starts the recorder service on a new clip file, a second tap stops it and lists the clip. */
    @Test
    public void aRecordedClipIsReturned() throws Exception {
        TestBackend.start();
        // RECORD_AUDIO is granted on the application before setup, so the first tap meets a
        // permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The input list is empty and the request position is 4, so the result at the end must
        // hold exactly one clip and echo position 4.
        VoiceRecorderActivity activity = Robolectric.buildActivity(VoiceRecorderActivity.class, new Intent()
                .putExtra("EXTRA_MEDIAS", new ArrayList<MediaBean>()).putExtra("EXTRA_MAXNUM", 3)
                .putExtra("EXTRA_REQUEST_POSITION", 4)).setup().get();
        activity.findViewById(R.id.ivRecorder).performClick();
        // The started service is taken from the activity's queue; its extra carries the path of
        // the clip being recorded.
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(MP4RecorderService.class.getName(), service.getComponent().getClassName());
        String clip = service.getStringExtra(MP4RecorderService.EXTRA_MP3_URL);
        // The clip file must already exist when the service is asked to record, so it is created
        // before the start.
        assertTrue(new java.io.File(clip).exists());

        // The same view acts as a toggle, so this second tap must stop the service the first tap
        // started.
        activity.findViewById(R.id.ivRecorder).performClick();
        assertEquals(MP4RecorderService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        // Completing sets the result intent, which holds the caller's list (empty here) plus the
        // one new clip.
        activity.findViewById(R.id.tvComplete).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        ArrayList<MediaBean> clips = result.getParcelableArrayListExtra("EXTRA_MEDIAS");
        assertEquals(1, clips.size());
        assertEquals(clip, clips.get(0).url);
        // A default of -1 keeps a missing extra from passing as the value 4.
        assertEquals(4, result.getIntExtra("EXTRA_REQUEST_POSITION", -1));
    }

    /** Leaving by back keeps the clips the caller passed in on disk. */
    @Test
    public void backKeepsTheCallersClips() throws Exception {
        TestBackend.start();
        // The clip is a real temporary file, so its existence after leaving can be checked;
        // deleteOnExit removes it when the JVM exits.
        java.io.File kept = java.io.File.createTempFile("clip", ".mp3");
        kept.deleteOnExit();
        MediaBean clip = new MediaBean();
        clip.url = kept.getAbsolutePath();
        clip.duration = 3;
        ArrayList<MediaBean> clips = new ArrayList<>();
        clips.add(clip);
        VoiceRecorderActivity activity = Robolectric.buildActivity(VoiceRecorderActivity.class, new Intent()
                .putExtra("EXTRA_MEDIAS", clips)).setup().get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // The file still being there shows that leaving by back does not delete clips that came in
        // with the intent.
        assertTrue(kept.exists());
    }

    /** Restarted by the system without an intent, the recorder service stops itself. */
    @Test
    public void aRestartWithoutAnIntentStopsTheRecorder() throws Exception {
        MP4RecorderService service = Robolectric.buildService(MP4RecorderService.class).create().get();
        // A null intent is what Android passes when it restarts a sticky service; flags 0 and
        // start id 1 mimic that restart.
        service.onStartCommand(null, 0, 1);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
