/*
 * Base for the game tests: before each test it clears QuickSDK's test account and starts LFServer
 * on the app, and stops the server after. until polls the main looper while background tasks run,
 * engine reads the activity's gameEngine field by reflection, and startGame builds h5Android and
 * waits for its engine.
 */
package org.egret.java.h5Android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.lf.server.LFServer;
import com.quicksdk.User;

import org.egret.egretframeworknative.engine.EgretGameEngine;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

/** Runs the LF server stand-in for each test and starts the game as the splash does. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        // Clears any account a previous test set, such as LoginTest's player-9.
        User.getInstance().setAccount(null);
        LFServer.start(app);
    }

    @After
    public void stopServer() {
        LFServer.stop();
    }

    /** Runs the main looper, while background tasks go on, until done holds. */
    protected static void until(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of 10 ms, about ten seconds, before the final assert fails.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    protected static EgretGameEngine engine(Activity activity) {
        return ReflectionHelpers.getField(activity, "gameEngine");
    }

    protected static ActivityController<h5Android> startGame() throws InterruptedException {
        final ActivityController<h5Android> game = Robolectric.buildActivity(h5Android.class).setup();
        // The engine field stays null until sign-in and auth finish, so a start whose sign-in
        // fails times out here.
        until(() -> engine(game.get()) != null);
        return game;
    }
}
