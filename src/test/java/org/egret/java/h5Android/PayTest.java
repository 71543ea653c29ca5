package org.egret.java.h5Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lf.server.LFServer;
import com.quicksdk.Payment;
import com.quicksdk.User;
import com.quicksdk.entity.OrderInfo;

import org.egret.egretframeworknative.engine.EgretGameEngine;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Pay, with its errors, and role info. */
public class PayTest extends GameTestBase {
    /**
     * A pay of 2 items costing 6, read back as amount 6.0 and count 2, for goods g6 by role r1 on
     * server s1.
     */
    private static final String PAY = "{\"count\":2,\"amount\":6,\"goodsId\":\"g6\",\"subject\":\"60 gems\","
            + "\"desc\":\"gems\",\"userRoleId\":\"r1\",\"userLevel\":12,\"userRoleName\":\"Ann\","
            + "\"userServer\":\"s1\",\"vipLevel\":\"3\",\"uid\":42}";
    /**
     * A role report whose roleCreateTime is in milliseconds: 1700000000123 is expected to reach
     * User as "1700000000", in whole seconds. dataType 2 is expected to mark the role as created.
     */
    private static final String ROLE = "{\"dataType\":2,\"userRoleId\":\"r1\",\"userRoleName\":\"Ann\","
            + "\"userRoleLevel\":\"12\",\"serverId\":\"s1\",\"serverName\":\"One\",\"userRoleBalance\":5,"
            + "\"vipLevel\":3,\"partyRoleName\":\"p\",\"roleCreateTime\":1700000000123,\"gameRolePower\":9}";
    private EgretGameEngine engine;

    @Before
    public void startTheGame() throws Exception {
        engine = engine(startGame().get());
        // Payment is a singleton, so without this reset an order left by an earlier test could
        // satisfy the checks below.
        Payment.getInstance().order = null;
    }

    @Test
    public void payGoesThroughAnOrderToQuickSdk() throws Exception {
        engine.gameCalls("pay", PAY);
        // The Payment stub calls onFailed when payNext was not set, so this first pay ends in the
        // failure toast.
        until(() -> ShadowToast.showedToast("支付失败"));
        OrderInfo order = Payment.getInstance().order;
        assertTrue(ShadowToast.showedToast("订单号:" + order.getCpOrderID()));
        assertEquals(6.0, order.getAmount(), 0);
        assertEquals(2, order.getCount());
        assertEquals("g6", order.getGoodsID());
        assertEquals("r1", Payment.getInstance().role.getGameRoleID());
        assertEquals("s1", Payment.getInstance().role.getServerID());
        // extrasParams must be the fixed prefix 019024210, then ten digits, then 32 lowercase hex
        // characters.
        assertTrue(order.getExtrasParams().matches("019024210[0-9]{10}[0-9a-f]{32}"));

        // payNext makes the stub's next pay call onSuccess once, and that call then clears the
        // flag.
        Payment.getInstance().payNext();
        engine.gameCalls("pay", PAY);
        until(() -> ShadowToast.showedToast("支付成功"));
        // A second pay must get a new order id, not reuse the first one.
        assertNotEquals(order.getCpOrderID(), Payment.getInstance().order.getCpOrderID());
    }

    @Test
    public void payWithoutGoodsOrOrderReachesNoPayment() throws Exception {
        int shown = ShadowToast.shownToastCount();
        // Without goodsId, this pay must produce neither an order nor a toast; the full PAY after
        // it is what the condition below looks for.
        engine.gameCalls("pay", PAY.replace("\"goodsId\":\"g6\",", ""));
        engine.gameCalls("pay", PAY);
        until(() -> Payment.getInstance().order != null && "g6".equals(Payment.getInstance().order.getGoodsID()));
        // Runs any toasts still posted to the main looper, so the count is final.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown + 2, ShadowToast.shownToastCount()); // one order and its payment

        LFServer.stop();
        Payment.getInstance().order = null;
        engine.gameCalls("pay", PAY);
        until(() -> ShadowToast.showedToast("获取订单号失败"));
        assertNull(Payment.getInstance().order);
    }

    @Test
    public void roleInfoReachesQuickSdkInSeconds() throws Exception {
        engine.gameCalls("roleInfo", ROLE);
        // Idles the main looper before checking, since the role info is expected to have reached
        // User by then.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1700000000", User.getInstance().roleInfo.getRoleCreateTime());
        assertTrue(User.getInstance().roleCreated);

        // The same role with dataType 1 must reach User as not created.
        engine.gameCalls("roleInfo", ROLE.replace("\"dataType\":2", "\"dataType\":1"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(User.getInstance().roleCreated);
    }
}
