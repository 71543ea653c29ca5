/*
 * Callbacks through which LFSDK reports to the game; LFSDK skips them while no listener is set,
 * and sends an auth result after each login or account switch.
 */
package com.lf.sdk;

import com.lf.sdk.verify.UToken;

/**
 * What the game hears from LFSDK.
 */
public interface ILFSDKListener {
    void onInitResult(InitResult initResult);

    void onLoginResult(String result);

    void onAuthResult(UToken authResult);

    void onLogout();

    void onSwitchAccount();

    void onSwitchAccount(String result);

    void onPayResult(PayResult payResult);

    void onResult(int code, String msg);

    void onExit(String result);
}
