/*
 * Process-wide singleton holding a stack of activities; pushActivity adds to the top, and the same
 * activity pushed twice appears twice.
 */
package org.egret.java.h5Android;

import android.app.Activity;

import java.util.Stack;

/** The stack of the game's activities. */
public class ScreenManager {
    private static ScreenManager instance;
    private final Stack<Activity> activities = new Stack<Activity>();

    public static ScreenManager getScreenManager() {
        if (instance == null) {
            instance = new ScreenManager();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activities.push(activity);
    }
}
