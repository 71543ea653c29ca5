/* Stand-in for QuickSDK's LoginNotifier (QuickSDK, a sign-in and billing service, can't be had here). */
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);
    void onCancel();
    void onFailed(String message, String trace);
}
