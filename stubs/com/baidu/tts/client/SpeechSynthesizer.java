/*
 * Plain stand-in for com.baidu.tts.client.SpeechSynthesizer (Baidu TTS SDK, not served by the
 * registry). The real one is a speech engine (a renderer) with an online licence check and is not
 * rebuilt: this one accepts the settings, auth always fails with an error that says so, and initTts
 * returns an error code. It speaks nothing.
 */
package com.baidu.tts.client;

import android.content.Context;

import com.baidu.tts.auth.AuthInfo;

public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "spk";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "tts_text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "tts_speech_model_file";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String MIX_MODE_HIGH_SPEED_NETWORK = "HIGH_SPEED_NETWORK";

    private static final SpeechSynthesizer INSTANCE = new SpeechSynthesizer();

    public static SpeechSynthesizer getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
    }

    public int setAppId(String appId) {
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        return 0;
    }

    public int setParam(String key, String value) {
        return 0;
    }

    public AuthInfo auth(TtsMode mode) {
        return new AuthInfo(new SpeechError("no speech engine (stand-in)"));
    }

    public int initTts(TtsMode mode) {
        return -1;
    }
}
