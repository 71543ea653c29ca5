/*
 * Stand-in for the Egret runtime's registries and log (the Egret engine can't be had here).
 */
package org.egret.egretframeworknative;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class k {
    private static final Map<String, Object> registries = new HashMap<String, Object>();

    /** The registry of that name, such as "key_event", or null. */
    public static Object a(String name) {
        return registries.get(name);
    }

    public static void a(String name, Object registry) {
        registries.put(name, registry);
    }

    public static void b(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.e(tag, msg);
    }
}
