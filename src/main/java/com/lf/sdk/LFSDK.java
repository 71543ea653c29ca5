/*
 * Singleton hub between the game, its activity and the channel bridge: init stores the activity
 * and hands the Quick product code and key from meta-data to LFQuickSDK, each lifecycle call goes
 * on to the channel's ActivityCallbackAdapter when one is set, and channel results go to the
 * game's ILFSDKListener. A login or account switch is first reported to the listener, then posted
 * as it is to LF_AUTH_URL on a background task, and the resulting UToken comes back to the
 * listener on the main thread. init must run before any login result arrives, since auth reads the
 * meta-data through the stored activity.
 */
package com.lf.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.lf.sdk.log.Log;
import com.lf.sdk.verify.UToken;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The LF SDK: holds the game activity, hands its lifecycle on to the channel's activity callback
 * and the channel's results on to the game's listener, and authenticates each login at the LF
 * server named by the meta-data LF_AUTH_URL.
 */
public class LFSDK {
    private static LFSDK instance;
    private Activity context;
    private ILFSDKListener listener;
    private ActivityCallbackAdapter activityCallback;

    private LFSDK() {}

    /**
     * Creates the shared instance on first use and returns that same one on every later call.
     */
    public static LFSDK getInstance() {
        if (instance == null) {
            instance = new LFSDK();
        }
        return instance;
    }

    /**
     * Keeps the activity for getContext and for auth's meta-data lookup, then builds SDKParams
     * from the two Quick_ keys; a missing key goes in as null, since getMetaData returns null for
     * it.
     */
    public void init(Activity activity) {
        context = activity;
        Map<String, String> params = new HashMap<String, String>();
        for (String key : new String[] {"Quick_productCode", "Quick_productKey"}) {
            params.put(key, SDKTools.getMetaData(activity, key));
        }
        LFQuickSDK.getInstance().initSdk(new SDKParams(params));
    }

    public Activity getContext() {
        return context;
    }

    public void setSDKListener(ILFSDKListener listener) {
        this.listener = listener;
    }

    public void setActivityCallback(ActivityCallbackAdapter callback) {
        activityCallback = callback;
    }

    /**
     * Posts to the main looper's queue, so the runnable runs later even when this is called from
     * the main thread.
     */
    public void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * This and the other lifecycle methods do nothing until setActivityCallback has given a
     * callback.
     */
    public void onCreate() {
        if (activityCallback != null) activityCallback.onCreate();
    }

    public void onStart() {
        if (activityCallback != null) activityCallback.onStart();
    }

    public void onRestart() {
        if (activityCallback != null) activityCallback.onRestart();
    }

    public void onPause() {
        if (activityCallback != null) activityCallback.onPause();
    }

    public void onResume() {
        if (activityCallback != null) activityCallback.onResume();
    }

    public void onStop() {
        if (activityCallback != null) activityCallback.onStop();
    }

    public void onDestroy() {
        if (activityCallback != null) activityCallback.onDestroy();
    }

    public void onNewIntent(Intent intent) {
        if (activityCallback != null) activityCallback.onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityCallback != null) activityCallback.onActivityResult(requestCode, resultCode, data);
    }

    public void onBackPressed() {
        if (activityCallback != null) activityCallback.onBackPressed();
    }

    public void onResult(int code, String msg) {
        Log.d("LFSDK", "onResult " + code + " " + msg);
        if (listener != null) listener.onResult(code, msg);
    }

    public void onLogout() {
        if (listener != null) listener.onLogout();
    }

    public void onExit(String result) {
        if (listener != null) listener.onExit(result);
    }

    /**
     * The listener hears the raw result before auth starts, so it gets onLoginResult first and
     * onAuthResult later, from the background task.
     */
    public void onLoginResult(String result) {
        if (listener != null) listener.onLoginResult(result);
        auth(result);
    }

    public void onSwitchAccount(String result) {
        if (listener != null) listener.onSwitchAccount(result);
        auth(result);
    }

    /**
     * The URL is read on the calling thread, then the login result is posted unchanged as the
     * request body off the main thread.
     */
    private void auth(final String loginResult) {
        final String url = SDKTools.getMetaData(context, "LF_AUTH_URL");
        new AsyncTask<Void, Void, UToken>() {
            @Override
            protected UToken doInBackground(Void... args) {
                try {
                    // Any failure, such as a timeout, an unparsable reply or a missing userID,
                    // falls to the catch and ends in an empty UToken.
                    JSONObject reply = new JSONObject(SDKTools.httpPost(url, loginResult));
                    Log.d("LFSDK", "auth reply " + reply);
                    // Only state 1 counts as accepted: {"state":1,"userID":1234} gives a UToken
                    // with suc true and userID 1234, while {"state":0} or a reply with no state
                    // gives suc false.
                    if (reply.optInt("state") == 1) {
                        return new UToken(reply.getInt("userID"));
                    }
                } catch (Exception e) {
                    Log.e("LFSDK", "auth failed: " + e);
                }
                return new UToken();
            }

            @Override
            protected void onPostExecute(UToken token) {
                if (listener != null) listener.onAuthResult(token);
            }
        }.execute();
    }
}
