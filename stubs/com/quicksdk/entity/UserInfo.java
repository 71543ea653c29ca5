/* Stand-in for QuickSDK's UserInfo (QuickSDK, a sign-in service, can't be had here). */
package com.quicksdk.entity;

public class UserInfo {
    private final String uid;
    private final String token;

    public UserInfo(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUID() {
        return uid;
    }

    public String getUserName() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
