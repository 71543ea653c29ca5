/* Stand-in for QuickSDK's InitNotifier (QuickSDK, a sign-in and billing service, can't be had here). */
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();
    void onFailed(String message, String trace);
}
