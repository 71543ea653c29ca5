package com.lf.sdk;

import android.content.Intent;

/**
 * The game activity's lifecycle, as LFSDK hands it on; a channel overrides what it needs.
 */
public class ActivityCallbackAdapter {
    /**
     * Every method is empty, so a channel that overrides none of them changes nothing.
     */
    public void onCreate() {}

    public void onStart() {}

    public void onRestart() {}

    public void onPause() {}

    public void onResume() {}

    public void onStop() {}

    public void onDestroy() {}

    public void onNewIntent(Intent intent) {}

    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    public void onBackPressed() {}
}
