/*
 * Records voice clips into a list and returns that list to the caller. Tapping the recorder button
 * alternates between startRecorder and stopRecording. These start and stop a recording service
 * that writes to a new file, and each stop appends a MediaBean with the clip's duration. An inner
 * adapter shows the list and lets the user play or delete clips. Complete returns the list with
 * RESULT_OK, while back deletes the recorded files that were not in the incoming list.
 */
package com.quarobex.lacesecret.module.transaction.use.voice;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.MediaBean;
import com.quarobex.lacesecret.mvp.MvpActivity;
import com.quarobex.lacesecret.utils.AudioHelper;
import com.quarobex.lacesecret.utils.MP4RecorderService;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.FileUtils;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class VoiceRecorderActivity extends MvpActivity<VoiceRecorderView, VoiceRecorderPresenter> implements EasyPermissions.PermissionCallbacks {
    public static final String EXTRA_MEDIAS = "EXTRA_MEDIAS";
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String EXTRA_MAXNUM = "EXTRA_MAXNUM";
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ivRecorder)
    ImageView ivRecorder;
    @BindView(R.id.tvComplete)
    TextView tvComplete;
    @BindView(R.id.tvTips)
    TextView tvTips;

    /**
     * Working list that is shown and returned; it is null when the caller sends no EXTRA_MEDIAS.
     */
    ArrayList<MediaBean> mediaList;
    /**
     * A snapshot copy of the incoming clips, so adding to or removing from mediaList leaves it
     * unchanged; onBackPressed uses it to keep those files.
     */
    ArrayList<MediaBean> originalList;

    Adapter adapter;

    /**
     * True between startRecorder and stopRecording; it decides what the recorder button does and
     * whether back or destroy must stop the service first.
     */
    boolean isRecording = false;
    String mp3Path;
    /**
     * Kept so stopRecording can stop the same service that startRecorder started.
     */
    Intent recorderService;
    long startRecorderTime;
    /**
     * Upper bound on the number of clips, overridden by EXTRA_MAXNUM, which falls back to the same
     * default of 6.
     */
    int maxNum = 6;

    @Override
    public VoiceRecorderPresenter initPresenter() {
        return new VoiceRecorderPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_voice_recorder;
    }

    @Override
    protected void initVariable() {
        mediaList = getIntent().getParcelableArrayListExtra(EXTRA_MEDIAS);
        originalList = mediaList == null ? new ArrayList<MediaBean>() : new ArrayList<MediaBean>(mediaList);
        maxNum = getIntent().getIntExtra(EXTRA_MAXNUM, 6);
    }

    public void notifyList() {
        // A new adapter is built on every change instead of being notified, which also resets its
        // lastPlayingBean to null.
        adapter = new Adapter(this, mediaList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        topBar.setText(title);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ivRecorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRecording) {
                    stopRecording();
                } else {
                    startRecorder();
                }
            }
        });
        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The launching intent is reused as the result, with EXTRA_MEDIAS replaced by the
                // current list, including clips added or deleted here.
                Intent intent = getIntent();
                intent.putParcelableArrayListExtra(EXTRA_MEDIAS, mediaList);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        notifyList();
    }

    private void stopRecording() {
        if (recorderService != null) {
            stopService(recorderService);
        }

        MediaBean bean = new MediaBean();
        bean.url = mp3Path;
        //毫秒为单位
        long pastTime = System.currentTimeMillis() - startRecorderTime;
        // Whole seconds, truncated: 2999 ms elapsed gives a duration of 2.
        bean.duration = (int) (pastTime / 1000);
        mediaList.add(bean);
        notifyList();
        isRecording = false;
        ivRecorder.setImageResource(R.mipmap.icon_recorder_start);
        tvTips.setText("点击开始录音");

    }

    private void startRecorder() {
        // With maxNum 6 and six clips listed, a toast is shown and nothing is recorded.
        if (mediaList.size() == maxNum) {
            ToastUtil.showToastTest("最多" + maxNum + "条");
            return;
        }

        if (!EasyPermissions.hasPermissions(mInstance, Manifest.permission.RECORD_AUDIO)) {
            // Request code 0 is the code onPermissionsGranted checks, so startRecorder runs again
            // once the user allows recording.
            EasyPermissions.requestPermissions(mInstance, "需要开启系统录音权限", 0, Manifest.permission.RECORD_AUDIO);
            return;
        }
        // The target file is created before the service starts, and its path is kept for the
        // MediaBean that stopRecording builds.
        mp3Path = getMp3FilePath();
        Log.d("mediaBean", "play: " + mp3Path);

        recorderService = new Intent(this, MP4RecorderService.class);
        recorderService.putExtra("EXTRA_MP3_URL", mp3Path);
        startService(recorderService);
        // Timing starts right after the service is asked to start, so the duration is the wall
        // time between the two taps.
        startRecorderTime = System.currentTimeMillis();
        isRecording = true;
        ivRecorder.setImageResource(R.mipmap.icon_recorder_stop);
        tvTips.setText("点击结束录音");
    }

    /**
     * Returns the time-based record path and creates an empty file there if none exists; on
     * IOException it shows a toast and still returns the path.
     */
    private String getMp3FilePath() {
        String mp3FilePath = FileUtils.getSheetRecordPathByCurrentTime();
        File file = new File(mp3FilePath);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            //IO error, need to notify user.
            ToastUtil.showToastTest("没有文件读写权限");
        }
        return file.getAbsolutePath();
    }

    @Override
    public void onBackPressed() {
        // Leaving by back discards the session: files recorded here are deleted, while clips
        // that arrived through EXTRA_MEDIAS are kept.
        if (isRecording) {
            // Stopping first adds the clip in progress to mediaList, so the loop below deletes its
            // file too.
            stopRecording();
        }
        if (ListUtils.isEmpty(mediaList)) {
            super.onBackPressed();
            return;
        }
        for (MediaBean bean : mediaList) {
            // contains relies on MediaBean.equals to recognise the clips that arrived with the
            // intent.
            if (originalList.contains(bean)) {
                continue;
            }
            File file = new File(bean.url);
            file.delete();
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Makes sure the recording service is stopped when the activity goes away while recording.
        if (isRecording) {
            stopRecording();
        }
        super.onDestroy();
    }

    class Adapter extends CommonAdapter<MediaBean> {
        public Adapter(Context context, List<MediaBean> data) {
            super(context, R.layout.item_voice_recorder, data);
        }

        /**
         * The clip whose playback was last started from this adapter; null when no clip is
         * tracked.
         */
        MediaBean lastPlayingBean;

        @Override
        protected void convert(ViewHolder holder, final MediaBean mediaBean, final int position) {
            holder.setText(R.id.tvDuration, "时长：" + mediaBean.duration + "″");
            if (mediaBean.playing) {
                holder.setImageResource(R.id.ivPlay, R.mipmap.icon_voice_stop);
            } else {
                holder.setImageResource(R.id.ivPlay, R.mipmap.icon_voice_play);
            }
            holder.setOnClickListener(R.id.ivDelete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes the file of any clip, including incoming ones. The clip is removed
                    // by the position captured when this row was bound, and then the adapter is
                    // rebuilt.
                    File file = new File(mediaBean.url);
                    file.delete();
                    mediaList.remove(position);
                    notifyList();
                }
            });
            holder.setOnClickListener(R.id.ivPlay, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    play(mediaBean);
                }
            });
        }

        /**
         * Tapping the tracked clip pauses it and clears tracking; tapping another clip pauses the
         * tracked one if it is still playing, then starts the new one. The playing flag sets the
         * row icon in convert, hence notifyDataSetChanged after each change.
         */
        private void play(MediaBean mediaBean) {
            if (lastPlayingBean != null) {
                if (lastPlayingBean.playing) {
                    AudioHelper.getInstance().pausePlayer();
                    lastPlayingBean.playing = false;
                    notifyDataSetChanged();
                }

                if (lastPlayingBean.equals(mediaBean)) {
                    lastPlayingBean = null;
                    return;
                }
            }
            lastPlayingBean = mediaBean;
            mediaBean.playing = true;
            notifyDataSetChanged();
            AudioHelper.getInstance().playAudio(mediaBean.url, new Runnable() {
                @Override
                public void run() {
                    // Runs when playback finishes and returns the tracked clip to its idle state.
                    lastPlayingBean.playing = false;
                    lastPlayingBean = null;
                    notifyDataSetChanged();
                }
            });
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        //跳走要停止播放
        if (AudioHelper.getInstance().isPlaying()) {
            AudioHelper.getInstance().stopPlayer();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into the onPermissionsGranted or
        // onPermissionsDenied callbacks below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == 0) {
            startRecorder();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
