/*
 * Forwards key events to the game engine as JSON messages. onCreate registers the bridge with the
 * engine under "runKeyEventListener". callBack then stores the target interface name from its JSON
 * message and installs the bridge as handler on the registry obtained via k.a("key_event"). Each
 * onKeyEvent builds a JSON object of type, code and action and passes its string to
 * callEgretInterface with that name. The engine is held only through a weak reference, so nothing
 * is forwarded once it has been collected.
 */
package org.egret.runtime.keyevent;

import android.content.Context;

import java.lang.ref.WeakReference;

import org.egret.egretframeworknative.engine.EgretGameEngineBase;
import org.egret.egretframeworknative.k;
import org.egret.egretframeworknative.y;
import org.json.JSONException;
import org.json.JSONObject;

public class KeyEventBridge implements y,KeyEventHandler{
    private static final String logTag = KeyEventBridge.class.getSimpleName();
    private String interfaceName;
    private WeakReference<EgretGameEngineBase> engineRef;

    public KeyEventBridge(EgretGameEngineBase gameEngine) {
        engineRef = new WeakReference<>(gameEngine);
    }
    @Override
    public void onKeyEvent(int code, int action) {
        if(engineRef != null && engineRef.get()!= null){
            try {
                JSONObject data = new JSONObject();
                data.put("type", "keyEvent");
                data.put("code",code);
                data.put("action",action);
                engineRef.get().callEgretInterface(interfaceName,data.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            k.d(logTag,"onKeyEvent : gameEngine is lost . ");
        }
    }


    // Stores the interface name to forward key events to and registers this bridge for key events.
    public void callBack(String msg) {
        try {
            JSONObject jsonObject = new JSONObject(msg);
            // The name is stored before registering, so events reaching this handler carry a set
            // name; a missing key throws JSONException and skips registration.
            interfaceName = jsonObject.getString("egretInterfaceName");
            KeyEventRegistry registry = (KeyEventRegistry) k.a("key_event");
            if(registry!=null){
                registry.setKeyEventHandler(this);
                k.b(logTag,"run");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Context context) {
        if(engineRef != null && engineRef.get()!= null){
            engineRef.get().setRuntimeInterface("runKeyEventListener",this);
        }else{
            k.d(logTag,"onCreate : gameEngine is lost . ");
        }

    }

    /**
     * These lifecycle hooks need no work here.
     */
    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestory() {

    }
}
