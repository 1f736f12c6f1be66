/*
 * Plays one audio clip at a time through a single shared MediaPlayer slot, held by a lazily
 * created singleton. playAudio stops the previous clip, prepares the next one asynchronously and
 * starts it once it is prepared. Completion, a playback error or a failed setup all go through
 * finish, which releases that player and runs the caller's callback; stopPlayer releases without
 * the callback.
 */
package com.quarobex.lacesecret.utils;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * 语音播放：同一时间只播放一段，播完后执行调用方给的回调
 */
public class AudioHelper {

    private static AudioHelper instance;

    /**
     * The clip now preparing or playing; null when idle.
     */
    private MediaPlayer mediaPlayer;

    private AudioHelper() {
    }

    /**
     * synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized AudioHelper getInstance() {
        if (instance == null) {
            instance = new AudioHelper();
        }
        return instance;
    }

    /**
     * Stops whatever is playing and plays url (a web address or a file path). onComplete runs when
     * the clip ends or cannot be played.
     */
    public void playAudio(String url, final Runnable onComplete) {
        stopPlayer();
        final MediaPlayer player = new MediaPlayer();
        // Also kept in a local, so the listeners release this exact player even after the field
        // has moved on.
        mediaPlayer = player;
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finish(player, onComplete);
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                finish(player, onComplete);
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener, and the callback runs only once.
                return true;
            }
        });
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            Log.e("AudioHelper", "playAudio: " + url, e);
            finish(player, onComplete);
        }
    }

    private void finish(MediaPlayer player, Runnable onComplete) {
        // Clears the field only if no newer clip has taken it.
        if (mediaPlayer == player) {
            mediaPlayer = null;
        }
        player.release();
        if (onComplete != null) {
            onComplete.run();
        }
    }

    public boolean isPlaying() {
        try {
            // isPlaying throws IllegalStateException in some player states; those count as not
            // playing.
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public void pausePlayer() {
        if (isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Stops and releases the current clip without running its callback.
     */
    public void stopPlayer() {
        if (mediaPlayer != null) {
            MediaPlayer player = mediaPlayer;
            // Cleared before stopping, so the field never holds a released player.
            mediaPlayer = null;
            try {
                player.stop();
            } catch (IllegalStateException e) {
                // not started yet
            }
            player.release();
        }
    }
}
