package com.lf.sdk.plugin;

import com.lf.sdk.log.Log;

/** The analytics calls of the LF SDK; no analytics SDK is in this app, so each event is logged. */
public class LFAnalytics {
    private static LFAnalytics instance;

    public static LFAnalytics getInstance() {
        if (instance == null) {
            instance = new LFAnalytics();
        }
        return instance;
    }

    /**
     * Only writes an info line under the LFAnalytics tag; AccountTest checks that logout left one.
     */
    public void logout() {
        Log.i("LFAnalytics", "logout");
    }
}
