/*
 * Stand-in for the Egret runtime's plug-in interface (the Egret engine can't be had here): a
 * runtime interface that the game calls by name, with the engine's lifecycle.
 */
package org.egret.egretframeworknative;

import android.content.Context;

public interface y {
    void callBack(String msg);

    void onCreate(Context context);

    void onResume();

    void onPause();

    void onDestory();
}
