/*
 * Stand-in for com.baidu.tts.client.TtsMode (Baidu TTS SDK, not served by the registry).
 */
package com.baidu.tts.client;

public enum TtsMode {
    MIX
}
