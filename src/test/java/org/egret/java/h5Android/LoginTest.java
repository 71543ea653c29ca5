/*
 * Robolectric tests of start-up: a normal sign-in that creates the engine with its loader URL and
 * puts its view on screen, the signed token that game init receives, crash forwarding, and the
 * cases where init, login or auth stop the game before an engine exists.
 */
package org.egret.java.h5Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.ViewGroup;

import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;

import org.egret.egretframeworknative.engine.EgretGameEngine;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Start and sign-in, with its errors, and game init. */
public class LoginTest extends GameTestBase {

    @Test
    public void signsInAndStartsTheGame() throws Exception {
        h5Android game = startGame().get();
        EgretGameEngine engine = engine(game);
        assertTrue(ShadowToast.showedToast("初始化成功"));
        assertTrue(ShadowToast.showedToast("SDK 登录成功"));
        assertEquals("https://cdn.game.example/yy_get_update_json", engine.options.get("egret.runtime.loaderUrl"));
        assertSame(engine.game_engine_get_view(), ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("init false,true,true", engine.log.get(engine.log.size() - 1));
    }

    @Test
    public void gameInitGetsTheSignedToken() throws Exception {
        // Seconds taken before the start, so the token's time must fall between this and now.
        long before = System.currentTimeMillis() / 1000;
        EgretGameEngine engine = engine(startGame().get());
        engine.log.clear();
        engine.gameCalls("init", "{}");
        assertEquals("init false,true,true", engine.log.get(0));
        // The token's layout, as the final assert states: "01904", the four-digit id, "10", ten
        // digits of seconds, then 32 hex digits of MD5.
        String token = engine.log.get(1).substring("getUserInfo ".length());
        String id = token.substring(5, 9); // the LF server's userIDs have four digits
        String time = token.substring(11, 21);
        long seconds = Long.parseLong(time);
        assertTrue(before <= seconds && seconds <= System.currentTimeMillis() / 1000);
        // The sign is MD5 over appid=9&openid=<id>&time=<seconds> followed by the key text shown,
        // so openid 1234 at time T hashes "appid=9&openid=1234&time=T" plus that text.
        byte[] sign = MessageDigest.getInstance("MD5")
                .digest(("appid=9&openid=" + id + "&time=" + time + "YOUR_SIGN_KEY").getBytes("UTF-8"));
        // %032x keeps leading zeros that BigInteger would drop, matching CryptUtils.md5's two hex
        // digits per byte.
        assertEquals("01904" + id + "10" + time + String.format("%032x", new BigInteger(1, sign)), token);
    }

    @Test
    public void crashGoesOnToTheDefaultHandler() throws Exception {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> crashes = new ArrayList<>();
        // The recording handler goes in first, so any handler the game installs during start must
        // hand the crash on for the list to hold it.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            startGame();
            RuntimeException crash = new RuntimeException("crash");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertEquals(Arrays.asList(crash), crashes);
        } finally {
            // Puts back the JVM-wide handler so later tests run with the one they had before.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void missingProductKeyFailsInit() throws Exception {
        // Removing the key makes LFSDK.init pass null as the product key, which must end in the
        // init-failed toast and no sign-in.
        Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
        String key = meta.getString("Quick_productKey");
        meta.remove("Quick_productKey");
        try {
            Robolectric.buildActivity(h5Android.class).setup();
            until(() -> ShadowToast.showedToast("初始化失败"));
            assertFalse(ShadowToast.showedToast("SDK 登录成功"));
        } finally {
            meta.putString("Quick_productKey", key);
        }
    }

    @Test
    public void cancelledLoginStartsNoGame() throws Exception {
        // The test User cancels the next login, so no auth and no engine follow.
        User.getInstance().cancelNextLogin();
        h5Android game = Robolectric.buildActivity(h5Android.class).setup().get();
        until(() -> ShadowToast.showedToast("登录失败"));
        assertNull(engine(game));
    }

    @Test
    public void refusedAuthStartsNoGame() throws Exception {
        // The LF server refuses this account, so auth yields an empty UToken with suc false and
        // the token-failure toast shows instead of an engine.
        User.getInstance().setAccount(new UserInfo("player-9", ""));
        h5Android game = Robolectric.buildActivity(h5Android.class).setup().get();
        until(() -> ShadowToast.showedToast("获取Token失败"));
        assertNull(engine(game));
    }
}
