/*
 * Holds a chat connection state, one of five int constants, and is posted as an event whose state
 * field subscribers check.
 */
package com.quarobex.lacesecret.module.chat.core;

public class ConnectState {
    public static final int CLOSED = 0;
    public static final int CONNECTED = 1;
    public static final int RECONNECTING = 2;
    public static final int RECONNECT_FAILED = 3;
    public static final int RECONNECT_SUCCESSFUL = 4;

    public int state;

    public ConnectState(int state) {
        this.state = state;
    }
}
