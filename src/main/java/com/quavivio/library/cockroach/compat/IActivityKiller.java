/*
 * Declares four methods that each take an android.os.Message, one each for activity launch,
 * resume, pause and stop.
 */
package com.quavivio.library.cockroach.compat;

import android.os.Message;

public interface IActivityKiller {
    void finishLaunchActivity(Message message);

    void finishResumeActivity(Message message);

    void finishPauseActivity(Message message);

    void finishStopActivity(Message message);
}
