/*
 * Stand-in for com.baidu.tts.auth.AuthInfo (Baidu TTS SDK, not served by the registry): the
 * outcome of SpeechSynthesizer.auth.
 */
package com.baidu.tts.auth;

import com.baidu.tts.client.SpeechError;

public class AuthInfo {
    private final SpeechError ttsError;

    public AuthInfo(SpeechError ttsError) {
        this.ttsError = ttsError;
    }

    public boolean isSuccess() {
        return ttsError == null;
    }

    public SpeechError getTtsError() {
        return ttsError;
    }
}
