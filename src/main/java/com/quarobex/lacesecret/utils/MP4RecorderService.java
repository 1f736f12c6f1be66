/*
 * Background service that records audio into an MPEG-4 file whose path arrives in the
 * EXTRA_MP3_URL intent extra. Each start command tears down any running recorder and starts a new
 * one. A missing path, a failed prepare or start, or a recorder error all end the service, and
 * onDestroy stops a recorder that is still running. mMediaRecorder is the one shared recorder and
 * is null whenever nothing is recording.
 */
package com.quarobex.lacesecret.utils;

import android.app.Service;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.IBinder;

import com.quavivio.library.utils.StringUtils;

public class MP4RecorderService extends Service {
    private MediaRecorder mMediaRecorder;
    public static final String EXTRA_MP3_URL="EXTRA_MP3_URL";
    private String mp3Url;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // After a sticky restart the intent can be null, which is handled the same as an absent
        // path.
        mp3Url = intent == null ? null : intent.getStringExtra(EXTRA_MP3_URL);
        if (StringUtils.isEmpty(mp3Url)){
            stopSelf();
            return START_STICKY;
        }
        startRecording();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (mMediaRecorder != null) {
            stopRecording();
        }
        super.onDestroy();
    }

    public class RecorderErrorListener implements MediaRecorder.OnErrorListener {
        @Override
        public void onError(MediaRecorder mr, int what, int extra) {
            // An errored recorder cannot be stopped, so release it here before stopping the service.
            mr.release();
            // Clears the field only when the failing recorder is the current one, so a stale
            // listener cannot drop a newer recorder.
            if (mr == mMediaRecorder) {
                mMediaRecorder = null;
            }
            stopSelf();
        }
    }

    private void startRecording() {
        // Stopping first means a second start command replaces the current recording instead of
        // leaving the old recorder running.
        stopRecording();
        mMediaRecorder = new MediaRecorder();
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mMediaRecorder.setAudioSamplingRate(24000);
        mMediaRecorder.setOnErrorListener(new RecorderErrorListener());
        mMediaRecorder.setOutputFile(mp3Url);

        try {
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (Exception e) {
            mMediaRecorder.release();
            mMediaRecorder = null;
            stopSelf();
        }
    }

    private void stopRecording() {
        if (mMediaRecorder != null) {
            mMediaRecorder.stop();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }



}
