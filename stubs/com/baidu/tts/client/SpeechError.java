/*
 * Stand-in for com.baidu.tts.client.SpeechError (Baidu TTS SDK, not served by the registry): an
 * error of the speech engine.
 */
package com.baidu.tts.client;

public class SpeechError {
    private final String detailMessage;

    public SpeechError(String detailMessage) {
        this.detailMessage = detailMessage;
    }

    public String getDetailMessage() {
        return detailMessage;
    }
}
