/*
 * Stand-in for org.simple.eventbus.ThreadMode (AndroidEventBus, not served by the registry): the
 * thread a @Subscriber method runs on. MAIN: the main thread; POST: the posting thread; ASYNC: a
 * background thread.
 */
package org.simple.eventbus;

public enum ThreadMode {
    MAIN, POST, ASYNC
}
