/*
 * Stand-in for QuickSDK's Payment, a billing service that can't be had here: it keeps the last
 * order and role, and answers unpaid unless a test's own call of payNext made it pay.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final Payment instance = new Payment();
    private boolean payNext;
    public OrderInfo order;
    public GameRoleInfo role;

    public static Payment getInstance() {
        return instance;
    }

    /** The next payment is paid. */
    public void payNext() {
        payNext = true;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        this.order = order;
        this.role = role;
        if (payNext) {
            payNext = false;
            QuickSDK.getInstance().payNotifier.onSuccess("qk-" + order.getCpOrderID(), order.getCpOrderID(), order.getExtrasParams());
        } else {
            QuickSDK.getInstance().payNotifier.onFailed(order.getCpOrderID(), "unpaid", "");
        }
    }
}
