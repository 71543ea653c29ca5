/*
 * Quick SDK splash screen on a white background. When the splash stops, it opens the game
 * activity, found by class name through reflection, and then closes itself. If loading or starting
 * that class throws, the exception is printed and the splash stays open.
 */
package com.lf.sdk;

import android.content.Intent;
import android.graphics.Color;

import com.lf.sdk.log.Log;
import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {
    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public void onSplashStop() {
        startGameActivity();
    }

    private void startGameActivity() {
        try {
            Class<?> kls = Class.forName("org.egret.java.h5Android.h5Android");
            Log.i("Splash--", kls.getSimpleName());
            Intent i = new Intent(SplashActivity.this, kls);

            this.startActivity(i);
            // finish is posted through LFSDK to the main thread after startActivity, so the splash
            // closes only after the game launch was requested.
            LFSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("Splash","stop");
                    SplashActivity.this.finish();
                    Log.i("Splash","stop end");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
