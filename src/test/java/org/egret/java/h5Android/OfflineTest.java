/*
 * Robolectric tests that build the h5Android1 activity through its whole start, take its
 * EgretGameEngine out by reflection, and check how the game is set up and how key events reach it.
 * They read the engine stub's options and its log. The log holds both the stub's lifecycle calls
 * and each callEgretInterface call as "name value", so it shows every message sent to the game.
 */
package org.egret.java.h5Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import org.egret.egretframeworknative.engine.EgretGameEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Offline start and key events. */
@RunWith(RobolectricTestRunner.class)
public class OfflineTest {

    @Test
    public void startsTheBundledGame() throws Exception {
        // setup() runs create, start and resume, so the engine has been made and given its options
        // before any check.
        h5Android1 game = Robolectric.buildActivity(h5Android1.class).setup().get();
        // The field is read by its name through reflection, so renaming gameEngine in h5Android1
        // breaks both tests at run time, not at compile time.
        EgretGameEngine engine = ReflectionHelpers.getField(game, "gameEngine");
        String root = new File(RuntimeEnvironment.getApplication().getFilesDir(), "egret").getAbsolutePath();
        assertEquals(root, engine.options.get("egret.runtime.egretRoot"));
        assertEquals("local", engine.options.get("egret.runtime.gameId"));
        assertEquals("game_code_181026155117.zip", engine.options.get("egret.runtime.loaderUrl"));
        assertEquals("", engine.options.get("egret.runtime.updateUrl"));
        // The loading view handed to the engine must contain a ProgressBar with the id bar.
        assertTrue(engine.loadingView.findViewById(R.id.bar) instanceof ProgressBar);

        engine.gameCalls("init", "{}");
        // The stub logs name, a space, then value, so "getUserInfo " is that call with an empty
        // value; only the newest log entry is checked.
        assertEquals("getUserInfo ", engine.log.get(engine.log.size() - 1));

        // Back must be consumed (true), stop the engine and finish the activity.
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(engine.log.contains("game_engine_onStop"));
        assertTrue(game.isFinishing());
    }

    @Test
    public void keysReachTheGameOnlyUnderAName() throws Exception {
        h5Android1 game = Robolectric.buildActivity(h5Android1.class).setup().get();
        EgretGameEngine engine = ReflectionHelpers.getField(game, "gameEngine");
        View view = engine.game_engine_get_view();
        // This listener is asked for without an egretInterfaceName, so the A press below (code 29)
        // must not appear in the log.
        engine.gameCalls("runKeyEventListener", "{}");
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        // Now the listener is named onKey, so each B event (code 30) should be sent as onKey, with
        // action 0 for down and 1 for up.
        engine.gameCalls("runKeyEventListener", "{\"egretInterfaceName\":\"onKey\"}");
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_B));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_B));
        List<String> keys = new ArrayList<String>();
        for (String sent : engine.log) {
            // Drops the stub's own entries, such as game_engine_init, so only messages to the game
            // are compared.
            if (!sent.startsWith("game_engine")) keys.add(sent);
        }
        assertEquals(Arrays.asList("onKey {\"type\":\"keyEvent\",\"code\":30,\"action\":0}",
                "onKey {\"type\":\"keyEvent\",\"code\":30,\"action\":1}"), keys);
    }
}
