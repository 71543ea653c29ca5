/*
 * Stand-in for the Egret engine's base (the Egret engine, which runs the H5 game, can't be had
 * here). It keeps the runtime interfaces by name and, in log, what the game is sent and the
 * engine's own calls; gameCalls plays the game's side.
 */
package org.egret.egretframeworknative.engine;

import android.util.Log;

import org.egret.egretframeworknative.y;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EgretGameEngineBase {
    private final Map<String, Object> runtimeInterfaces = new HashMap<String, Object>();
    public final List<String> log = new ArrayList<String>();

    public void setRuntimeInterface(String name, Object callback) {
        runtimeInterfaces.put(name, callback);
    }

    public void callEgretInterface(String name, String value) {
        Log.i("EgretEngine", "to the game: " + name + " " + value);
        log.add(name + " " + value);
    }

    /** The game calls the runtime interface of that name with the value. */
    public void gameCalls(String name, String value) throws Exception {
        Object callback = runtimeInterfaces.get(name);
        if (callback instanceof y) {
            ((y) callback).callBack(value);
        } else {
            Method method = callback.getClass().getMethod("callback", String.class);
            method.setAccessible(true);
            method.invoke(callback, value);
        }
    }
}
