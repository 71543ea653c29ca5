package org.egret.java.h5Android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, not one of the tests (run it with mvn -q test -Dtest=Start): launches the app as
 * Android's launcher would, against the LF server stand-in, and prints the app's log and what the
 * engine was sent.
 */
public class Start extends GameTestBase {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // This sends android.util.Log output to the console.
        ShadowLog.stream = System.out;
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> splash = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity launched = Robolectric.buildActivity(splash, launch).setup().get();
        // The splash posts its stop, so the looper is idled to start the game activity.
        shadowOf(Looper.getMainLooper()).idle();
        // This is null if the splash started nothing, and the next line then throws
        // NullPointerException.
        Intent next = shadowOf(launched).getNextStartedActivity();
        System.out.println("started " + next.getComponent().getClassName() + ", splash finishing: " + launched.isFinishing());
        final Activity game = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        until(() -> engine(game) != null);
        System.out.println("the game view is up; the engine was sent:");
        for (String sent : engine(game).log) {
            System.out.println("  " + sent);
        }
    }
}
