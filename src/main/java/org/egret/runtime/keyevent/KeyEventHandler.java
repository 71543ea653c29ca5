package org.egret.runtime.keyevent;

/** Takes each key that the game view gets. */
public interface KeyEventHandler {
    /**
     * Called once for each key the game view gets, with its code and action.
     */
    void onKeyEvent(int code, int action);
}
