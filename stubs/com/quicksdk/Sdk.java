/*
 * Stand-in for QuickSDK's Sdk (QuickSDK, a sign-in and billing service, can't be had here): init
 * succeeds when a product code and key are given; the lifecycle calls are kept in calls.
 */
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class Sdk {
    private static final Sdk instance = new Sdk();
    public final List<String> calls = new ArrayList<String>();

    public static Sdk getInstance() {
        return instance;
    }

    public void init(Activity activity, String productCode, String productKey) {
        if (productCode == null || productCode.isEmpty() || productKey == null || productKey.isEmpty()) {
            QuickSDK.getInstance().initNotifier.onFailed("product code or key missing", "");
        } else {
            QuickSDK.getInstance().initNotifier.onSuccess();
        }
    }

    public void onCreate(Activity activity) { calls.add("onCreate"); }

    public void onStart(Activity activity) { calls.add("onStart"); }

    public void onRestart(Activity activity) { calls.add("onRestart"); }

    public void onPause(Activity activity) { calls.add("onPause"); }

    public void onResume(Activity activity) { calls.add("onResume"); }

    public void onStop(Activity activity) { calls.add("onStop"); }

    public void onDestroy(Activity activity) { calls.add("onDestroy"); }

    public void onNewIntent(Intent intent) { calls.add("onNewIntent"); }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        calls.add("onActivityResult " + requestCode + " " + resultCode);
    }

    public void exit(Activity activity) {
        QuickSDK.getInstance().exitNotifier.onSuccess();
    }
}
