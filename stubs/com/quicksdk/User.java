/*
 * Stand-in for QuickSDK's User (QuickSDK, a sign-in and billing service, can't be had here).
 * login signs in the account set with setAccount, else a guest that it makes up; switchAccount
 * plays the user centre's switch of account. The last role info is kept.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final User instance = new User();
    private UserInfo account;
    private boolean cancelNextLogin;
    public GameRoleInfo roleInfo;
    public boolean roleCreated;

    public static User getInstance() {
        return instance;
    }

    /** The account that the next login signs in; null makes up a guest. */
    public void setAccount(UserInfo account) {
        this.account = account;
    }

    /** The player cancels the next login. */
    public void cancelNextLogin() {
        cancelNextLogin = true;
    }

    public void login(Activity activity) {
        if (cancelNextLogin) {
            cancelNextLogin = false;
            QuickSDK.getInstance().loginNotifier.onCancel();
            return;
        }
        if (account == null) {
            String id = UUID.randomUUID().toString();
            account = new UserInfo("guest-" + id.substring(0, 8), UUID.randomUUID().toString());
        }
        QuickSDK.getInstance().loginNotifier.onSuccess(account);
    }

    public void logout(Activity activity) {
        account = null;
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    /** The user centre switches to that account; a null one is a cancel, an empty uid a failure. */
    public void switchAccount(UserInfo to) {
        if (to == null) {
            QuickSDK.getInstance().switchAccountNotifier.onCancel();
        } else if (to.getUID().isEmpty()) {
            QuickSDK.getInstance().switchAccountNotifier.onFailed("no such account", "");
        } else {
            account = to;
            QuickSDK.getInstance().switchAccountNotifier.onSuccess(to);
        }
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean create) {
        roleInfo = info;
        roleCreated = create;
    }
}
