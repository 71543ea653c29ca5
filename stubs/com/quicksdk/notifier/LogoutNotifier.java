/* Stand-in for QuickSDK's LogoutNotifier (QuickSDK, a sign-in and billing service, can't be had here). */
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();
    void onFailed(String message, String trace);
}
