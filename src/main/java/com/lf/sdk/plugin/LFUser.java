package com.lf.sdk.plugin;

import com.lf.sdk.LFQuickSDK;
import com.lf.sdk.UserExtraData;

import java.lang.reflect.Method;

/** The user calls of the LF SDK, handed on to the QuickSDK bridge. */
public class LFUser {
    private static LFUser instance;

    public static LFUser getInstance() {
        if (instance == null) {
            instance = new LFUser();
        }
        return instance;
    }

    public void login() {
        LFQuickSDK.getInstance().login();
    }

    public void submitExtraData(UserExtraData data) {
        // The data goes on unchanged to the bridge's setUserInfo.
        LFQuickSDK.getInstance().setUserInfo(data);
    }

    /** Whether the QuickSDK bridge offers the call of that name, such as "exit". */
    public boolean isSupport(String method) {
        // getMethods lists all public methods, inherited ones too, so a name from Object such as
        // "wait" also counts as supported.
        for (Method m : LFQuickSDK.class.getMethods()) {
            if (m.getName().equals(method)) {
                return true;
            }
        }
        return false;
    }

    public void exit() {
        LFQuickSDK.getInstance().exit();
    }
}
