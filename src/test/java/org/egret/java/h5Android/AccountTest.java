/*
 * Robolectric tests, each with the LF server running through GameTestBase, that drive QuickSDK's
 * User and Sdk test classes to log out, switch accounts, exit on back and pass lifecycle calls,
 * then check toasts, the engine's call log and the activity's state.
 */
package org.egret.java.h5Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.lf.sdk.LFQuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;

import org.egret.egretframeworknative.engine.EgretGameEngine;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Logout, switch account, exit and lifecycle. */
public class AccountTest extends GameTestBase {

    @Test
    public void logoutStopsTheGameAndSignsInAgain() throws Exception {
        final ActivityController<h5Android> game = startGame();
        final h5Android first = game.get();
        EgretGameEngine engine = engine(first);
        // Logout comes from the bridge as the channel would send it; the game must show the toast,
        // stop and finalize the engine, then come up again with a new engine.
        LFQuickSDK.getInstance().logout();
        assertTrue(ShadowToast.showedToast("个人中心退出帐号成功"));
        assertTrue(engine.log.containsAll(Arrays.asList("game_engine_onStop", "finalize")));
        // Polls until the controller reports a different activity that has an engine of its own.
        until(() -> game.get() != first && engine(game.get()) != null);
        // Logout must also reach LFAnalytics, which logs under that tag.
        assertFalse(ShadowLog.getLogsForTag("LFAnalytics").isEmpty());
    }

    @Test
    public void switchAccountReloadsTheGameWithTheNewToken() throws Exception {
        EgretGameEngine engine = engine(startGame().get());
        // The game's init call ends the log with a getUserInfo entry carrying the current token,
        // kept here for the last comparison.
        engine.gameCalls("init", "{}");
        String oldToken = engine.log.get(engine.log.size() - 1);
        engine.log.clear();

        // A null switch and one with an empty id must both end in the login-failed toast and leave
        // the engine's log empty.
        User.getInstance().switchAccount(null);
        User.getInstance().switchAccount(new UserInfo("", "t"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("登录失败"));
        assertTrue(engine.log.isEmpty());

        User.getInstance().switchAccount(new UserInfo("player-2", "t2"));
        assertTrue(ShadowToast.showedToast("切换帐号并登录成功"));
        // The new token arrives after the background auth, so the test polls for three entries:
        // reload, init, then getUserInfo.
        until(() -> engine.log.size() == 3);
        assertEquals(Arrays.asList("reloadGame", "init false,true,true"), engine.log.subList(0, 2));
        assertTrue(engine.log.get(2).startsWith("getUserInfo "));
        // A token that differs from the first one shows that the reload used the new account.
        assertNotEquals(oldToken, engine.log.get(2));
    }

    @Test
    public void backExitsThroughQuickSdk() throws Exception {
        h5Android game = startGame().get();
        final List<Integer> exits = new ArrayList<Integer>();
        // Turns each System.exit into a recorded status plus a SecurityException, so the test
        // process goes on past the exit.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {}

            @Override
            public void checkExit(int status) {
                exits.add(status);
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            // The back key must lead to two exit attempts run from the main looper, each thrown
            // out of idle.
            for (int i = 0; i < 2; i++) {
                try {
                    shadowOf(Looper.getMainLooper()).idle();
                    fail();
                } catch (SecurityException expected) {
                }
            }
            assertTrue(game.isFinishing());
            try {
                // A third exit comes straight from onBackPressed, making three exits with status 0
                // in all.
                game.onBackPressed();
                fail();
            } catch (SecurityException expected) {
            }
            assertEquals(Arrays.asList(0, 0, 0), exits);
        } finally {
            System.setSecurityManager(null);
        }
    }

    @Test
    public void lifecycleReachesQuickSdkAndTheEngine() throws Exception {
        ActivityController<h5Android> game = startGame();
        EgretGameEngine engine = engine(game.get());
        // Clearing first leaves only the calls made by the steps below.
        Sdk.getInstance().calls.clear();
        // The expected list shows each controller step reaching QuickSDK's Sdk in order, with
        // restart also bringing onStart before onResume.
        game.pause().stop().restart().resume().newIntent(new Intent());
        game.get().onActivityResult(1, 2, null);
        game.pause().stop().destroy();
        assertEquals(Arrays.asList("onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent",
                "onActivityResult 1 2", "onPause", "onStop", "onDestroy"), Sdk.getInstance().calls);
        assertTrue(engine.log.containsAll(Arrays.asList("game_engine_onPause", "game_engine_onResume")));
    }
}
