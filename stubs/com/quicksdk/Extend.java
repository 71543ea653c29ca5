/* Stand-in for QuickSDK's Extend (QuickSDK, a sign-in service, can't be had here). */
package com.quicksdk;

public class Extend {
    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    /** This stand-in is a channel of its own, type 0. */
    public int getChannelType() {
        return 0;
    }
}
