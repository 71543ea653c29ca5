package org.egret.runtime.keyevent;

/** The engine's "key_event" registry: it hands the game view's keys to the handler set last. */
public interface KeyEventRegistry {
    /**
     * A later call replaces the earlier handler, so only the last one gets keys.
     */
    void setKeyEventHandler(KeyEventHandler handler);
}
