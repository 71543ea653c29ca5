/*
 * Stand-in for the Egret engine (it and the H5 game it runs can't be had here): it keeps the
 * options and the loading view, makes a plain game view whose keys feed the "key_event" registry,
 * loads the key event plug-in, and logs its lifecycle calls.
 */
package org.egret.egretframeworknative.engine;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import org.egret.egretframeworknative.k;
import org.egret.runtime.keyevent.KeyEventBridge;
import org.egret.runtime.keyevent.KeyEventHandler;
import org.egret.runtime.keyevent.KeyEventRegistry;

import java.util.HashMap;

public class EgretGameEngine extends EgretGameEngineBase {
    public HashMap<String, Object> options;
    public View loadingView;
    private View gameView;
    private KeyEventHandler keyEventHandler;

    public void game_engine_set_options(HashMap<String, Object> options) {
        this.options = options;
    }

    public void game_engine_set_loading_view(View view) {
        loadingView = view;
    }

    public void game_engine_init(Context context) {
        log.add("game_engine_init " + options.get("egret.runtime.loaderUrl"));
        gameView = new View(context);
        gameView.setFocusable(true);
        gameView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyEventHandler == null) {
                    return false;
                }
                keyEventHandler.onKeyEvent(keyCode, event.getAction());
                return true;
            }
        });
        k.a("key_event", new KeyEventRegistry() {
            @Override
            public void setKeyEventHandler(KeyEventHandler handler) {
                keyEventHandler = handler;
            }
        });
        new KeyEventBridge(this).onCreate(context);
    }

    public View game_engine_get_view() {
        return gameView;
    }

    public void reloadGame() {
        log.add("reloadGame");
    }

    public void game_engine_onPause() {
        log.add("game_engine_onPause");
    }

    public void game_engine_onResume() {
        log.add("game_engine_onResume");
    }

    public void game_engine_onStop() {
        log.add("game_engine_onStop");
    }

    @Override
    public void finalize() {
        log.add("finalize");
    }
}
