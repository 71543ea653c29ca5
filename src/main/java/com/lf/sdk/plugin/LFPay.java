package com.lf.sdk.plugin;

import com.lf.sdk.LFQuickSDK;
import com.lf.sdk.PayParams;

/** The pay call of the LF SDK, handed on to the QuickSDK bridge. */
public class LFPay {
    private static LFPay instance;

    public static LFPay getInstance() {
        if (instance == null) {
            instance = new LFPay();
        }
        return instance;
    }

    /**
     * No checks: whatever the params hold reaches the QuickSDK bridge unchanged.
     */
    public void pay(PayParams params) {
        LFQuickSDK.getInstance().pay(params);
    }
}
