/*
 * Reads the update URL when doLoadGame runs, fills any progress bar, then calls the activity's
 * public runGameAfterHotUpdate(String) by reflection on the main thread; the shown code downloads
 * nothing itself.
 */
package org.egret.java.h5Android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import com.lf.sdk.SDKTools;
import com.lf.sdk.log.Log;

/**
 * The custom hot update: takes the game's update URL from the meta-data EGRET_UPDATE_URL and
 * hands it, on the UI thread, to the activity's runGameAfterHotUpdate.
 */
public class HotUpdate {
    private final Activity activity;
    private final String gameId;
    private ProgressBar progressBar;

    public HotUpdate(Activity activity, String gameId) {
        this.activity = activity;
        this.gameId = gameId;
    }

    /**
     * Only takes effect if set before the posted runnable runs, since the bar is read inside it.
     */
    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void doLoadGame() {
        // Null when the meta-data is missing, and that null is then passed to the activity's
        // method.
        final String updateUrl = SDKTools.getMetaData(activity, "EGRET_UPDATE_URL");
        Log.i("HotUpdate", gameId + " updates from " + updateUrl);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (progressBar != null) {
                    progressBar.setProgress(progressBar.getMax());
                }
                try {
                    // getMethod finds only public methods, inherited ones included; a missing or
                    // non-public method, or an exception thrown inside it, is logged and the game
                    // is not started from here.
                    activity.getClass().getMethod("runGameAfterHotUpdate", String.class).invoke(activity, updateUrl);
                } catch (Exception e) {
                    Log.e("HotUpdate", "run game failed: " + e);
                }
            }
        });
    }
}
