/* Stand-in for QuickSDK's PayNotifier (QuickSDK, a sign-in and billing service, can't be had here). */
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);
    void onCancel(String cpOrderID);
    void onFailed(String cpOrderID, String message, String trace);
}
