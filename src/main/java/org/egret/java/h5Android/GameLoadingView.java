package org.egret.java.h5Android;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/** What the engine shows while the game loads: the loading_view layout. */
public class GameLoadingView extends FrameLayout {
    public GameLoadingView(Context context) {
        super(context);
        // Passing this as the root attaches the layout, so no addView is needed.
        LayoutInflater.from(context).inflate(R.layout.loading_view, this);
    }
}
