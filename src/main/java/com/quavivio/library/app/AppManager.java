/*
 * Keeps one lazily created stack of activities, with the most recently added on top. The stack is
 * used to find the current activity and to finish one activity or all of them. finishAllActivity
 * finishes every tracked activity and then empties the stack.
 */
package com.quavivio.library.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 栈: 栈顶是当前 Activity, 可关闭栈顶、指定或全部 Activity
 */
public class AppManager {

    private static AppManager instance;

    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 放到栈顶; 已在栈中时移到栈顶
     */
    public void addActivity(Activity activity) {
        // Removing first keeps each activity in the stack at most once, so adding it again moves
        // it to the top.
        activityStack.remove(activity);
        activityStack.push(activity);
    }

    /**
     * 栈顶的 Activity, 栈空时为 null
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.peek();
    }

    /**
     * 关闭栈顶的 Activity
     */
    public void finishActivity() {
        // Does nothing when the stack is empty, because currentActivity then returns null.
        finishActivity(currentActivity());
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            // An activity that is already finishing is only dropped from the stack and not
            // finished a second time.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        // The loop runs over a copy, so any change to the stack during finish() calls cannot break
        // it.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
