/*
 * Switches the space below the chat input between keyboard, panel and hold-to-talk text. Opening
 * the panel or the voice text hides the keyboard, and opening the panel also hides the voice text.
 * The builder methods store views and install listeners. build() must come last because it reads
 * the panel, text field, voice text, send and add buttons to set the starting state; the pager is
 * only read on clicks. startRecord and stopRecord share isRecording, voicePath and startVoiceTime.
 */
package com.quarobex.lacesecret.module.chat.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.quarobex.lacesecret.utils.MP4RecorderService;
import com.quavivio.library.utils.FileUtils;
import com.quavivio.library.utils.ToastUtil;

import java.io.File;
import java.io.IOException;

/**
 * 聊天输入栏：文字、表情面板（第 0 页）、“更多”面板（最后一页）和按住说话的语音。
 * Built once per screen with with(activity)...build(). Text goes out through
 * OnSendMsgListener.onSendTextMsg; a voice clip is recorded by MP4RecorderService while the voice
 * text is held and goes out through onSendVoiceMsg with its length in milliseconds. A touch on the
 * content (the message list) closes the panel and the keyboard.
 */
public class EmotionInputDetector {

    /**
     * Clips shorter than this many milliseconds are dropped.
     */
    private static final long MIN_VOICE_DURATION = 1000;

    private Activity mActivity;
    private InputMethodManager mInputManager;
    private View mEmotionLayout;
    private ViewPager mViewPager;
    private EditText mEditText;
    private View mAddButton;
    private View mSendButton;
    private View mVoiceButton;
    private TextView mVoiceText;
    private OnSendMsgListener mOnSendMsgListener;

    /**
     * Kept so that stopRecord stops the same service startRecord started.
     */
    private Intent recorderService;
    private String voicePath;
    private long startVoiceTime;
    /**
     * Stops a second ACTION_DOWN from starting another recording and a stop from running without a
     * start.
     */
    private boolean isRecording;

    /**
     * Private, so instances only come from with(activity).
     */
    private EmotionInputDetector() {
    }

    public static EmotionInputDetector with(Activity activity) {
        EmotionInputDetector detector = new EmotionInputDetector();
        detector.mActivity = activity;
        detector.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return detector;
    }

    public EmotionInputDetector setEmotionView(View emotionView) {
        mEmotionLayout = emotionView;
        return this;
    }

    public EmotionInputDetector setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        return this;
    }

    public EmotionInputDetector bindToContent(View contentView) {
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the press closes the panel and keyboard; returning false leaves the touch
                // to the content view, so the message list still scrolls.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hideEmotionLayout(false);
                    hideSoftInput();
                }
                return false;
            }
        });
        return this;
    }

    public EmotionInputDetector bindToEmotionButton(View emotionButton) {
        emotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping while the emoji page is open closes the panel and brings the keyboard
                // back; from any other state it switches to the emoji page.
                if (mEmotionLayout.isShown() && mViewPager.getCurrentItem() == 0) {
                    hideEmotionLayout(true);
                } else {
                    // The voice text is hidden first so the text field is visible again to take
                    // the emoji.
                    showVoiceText(false);
                    mViewPager.setCurrentItem(0);
                    showEmotionLayout();
                }
            }
        });
        return this;
    }

    public EmotionInputDetector bindToEditText(EditText editText) {
        mEditText = editText;
        mEditText.requestFocus();
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Tapping the field with the panel open swaps the panel for the keyboard;
                // returning false keeps the EditText's own cursor handling.
                if (event.getAction() == MotionEvent.ACTION_UP && mEmotionLayout.isShown()) {
                    hideEmotionLayout(true);
                }
                return false;
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit decides again between the send and add buttons.
                showSendOrAdd();
            }
        });
        return this;
    }

    public EmotionInputDetector bindToAddButton(View addButton) {
        mAddButton = addButton;
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "more" page is taken to be the last one: with two pages, last is 1. Toggling
                // works as on the emoji button.
                int last = mViewPager.getAdapter().getCount() - 1;
                if (mEmotionLayout.isShown() && mViewPager.getCurrentItem() == last) {
                    hideEmotionLayout(true);
                } else {
                    showVoiceText(false);
                    mViewPager.setCurrentItem(last);
                    showEmotionLayout();
                }
            }
        });
        return this;
    }

    public EmotionInputDetector bindToSendButton(View sendButton) {
        mSendButton = sendButton;
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is trimmed, so input of only spaces sends nothing and stays in the field.
                String text = mEditText.getText().toString().trim();
                if (text.length() == 0) {
                    return;
                }
                if (mOnSendMsgListener != null) {
                    mOnSendMsgListener.onSendTextMsg(text);
                }
                // Clearing the field fires afterTextChanged, which swaps the send button back to
                // the add button.
                mEditText.setText("");
            }
        });
        return this;
    }

    public EmotionInputDetector bindToVoiceButton(View voiceButton) {
        mVoiceButton = voiceButton;
        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideEmotionLayout(false);
                // Toggles between voice text and text field; showing the voice text also hides the
                // keyboard.
                showVoiceText(!mVoiceText.isShown());
            }
        });
        return this;
    }

    public EmotionInputDetector bindToVoiceText(TextView voiceText) {
        mVoiceText = voiceText;
        mVoiceText.setText("按住 说话");
        mVoiceText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startRecord();
                        mVoiceText.setText("松开 发送");
                        break;
                    case MotionEvent.ACTION_UP:
                        mVoiceText.setText("按住 说话");
                        stopRecord(true);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        mVoiceText.setText("按住 说话");
                        // A cancelled gesture, such as a parent taking over the touch, discards
                        // the clip instead of sending it.
                        stopRecord(false);
                        break;
                }
                // Returning true consumes the press, which lets the later ACTION_UP or
                // ACTION_CANCEL reach this listener.
                return true;
            }
        });
        return this;
    }

    public EmotionInputDetector bindToSendMsgListener(OnSendMsgListener listener) {
        mOnSendMsgListener = listener;
        return this;
    }

    public EmotionInputDetector build() {
        // The keyboard starts hidden, and adjust-resize shrinks the window above the keyboard so
        // the input bar stays visible.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Starting state: panel closed, text field instead of voice text, and the add button
        // unless the field already has text.
        mEmotionLayout.setVisibility(View.GONE);
        showVoiceText(false);
        showSendOrAdd();
        return this;
    }

    /**
     * Closes the panel; with showSoftInput the keyboard comes back for the text field.
     */
    public void hideEmotionLayout(boolean showSoftInput) {
        if (mEmotionLayout.isShown()) {
            mEmotionLayout.setVisibility(View.GONE);
        }
        if (showSoftInput) {
            showSoftInput();
        }
    }

    private void showEmotionLayout() {
        hideSoftInput();
        mEmotionLayout.setVisibility(View.VISIBLE);
    }

    private void showVoiceText(boolean show) {
        if (show) {
            hideSoftInput();
        }
        mVoiceText.setVisibility(show ? View.VISIBLE : View.GONE);
        mEditText.setVisibility(show ? View.GONE : View.VISIBLE);
        showSendOrAdd();
    }

    private void showSendOrAdd() {
        // isShown is false while the field is gone in voice mode, so the add button shows there
        // even if text was typed.
        boolean hasText = mEditText.isShown() && mEditText.getText().toString().trim().length() > 0;
        mSendButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
        mAddButton.setVisibility(hasText ? View.GONE : View.VISIBLE);
    }

    private void showSoftInput() {
        mEditText.requestFocus();
        mInputManager.showSoftInput(mEditText, 0);
    }

    private void hideSoftInput() {
        mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    private void startRecord() {
        if (isRecording) {
            return;
        }
        // Each clip gets a fresh path from the current time; the file is created up front, and the
        // recorder service receives its absolute path.
        voicePath = FileUtils.getSheetRecordPathByCurrentTime();
        File file = new File(voicePath);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            // On failure isRecording stays false, so stopRecord ignores the ACTION_UP that
            // follows.
            ToastUtil.showToastTest("没有文件读写权限");
            return;
        }
        recorderService = new Intent(mActivity, MP4RecorderService.class);
        recorderService.putExtra(MP4RecorderService.EXTRA_MP3_URL, file.getAbsolutePath());
        mActivity.startService(recorderService);
        // The start time is taken after the service is started, and stopRecord measures the clip
        // length from it.
        startVoiceTime = System.currentTimeMillis();
        isRecording = true;
    }

    /**
     * Stops the recorder; a clip is sent only when asked and long enough, otherwise its file is
     * deleted.
     */
    private void stopRecord(boolean send) {
        if (!isRecording) {
            return;
        }
        isRecording = false;
        mActivity.stopService(recorderService);
        // A hold of 600 ms is under MIN_VOICE_DURATION, so that clip gets a toast and is deleted;
        // a hold of 2500 ms is sent with duration 2500.
        long duration = System.currentTimeMillis() - startVoiceTime;
        if (send && duration < MIN_VOICE_DURATION) {
            ToastUtil.showToastTest("录音时间太短");
            send = false;
        }
        if (!send) {
            // Clips that are not sent have their file deleted here.
            new File(voicePath).delete();
            return;
        }
        // With no listener, a long enough clip is neither sent nor deleted.
        if (mOnSendMsgListener != null) {
            mOnSendMsgListener.onSendVoiceMsg(voicePath, duration);
        }
    }

    public interface OnSendMsgListener {
        void onSendTextMsg(CharSequence content);

        void onSendVoiceMsg(String filePath, long duration);
    }

    /**
     * Back first closes an open panel; returns true when it did.
     */
    public boolean interceptBackPress() {
        if (mEmotionLayout.isShown()) {
            hideEmotionLayout(false);
            return true;
        }
        return false;
    }
}
