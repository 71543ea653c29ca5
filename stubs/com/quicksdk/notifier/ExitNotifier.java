/* Stand-in for QuickSDK's ExitNotifier (QuickSDK, a sign-in and billing service, can't be had here). */
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();
    void onFailed(String message, String trace);
}
