/*
 * resume sets and pause or quit clear a flag that injectEvent returns, dropping events that Unity
 * would forward to its engine.
 */
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for Unity's player (an engine, not served here): an empty FrameLayout that
 * renders nothing; UnitySendMessage keeps what the app sends as "gameObject.method:message".
 */
public class UnityPlayer extends FrameLayout {
    private static final List<String> sent = new ArrayList<>();
    private boolean running;

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        synchronized (sent) {
            sent.add(gameObject + "." + method + ":" + message);
        }
    }

    public void resume() {
        running = true;
    }

    public void pause() {
        running = false;
    }

    public void quit() {
        running = false;
        removeAllViews();
    }

    public void lowMemory() {
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    public boolean injectEvent(KeyEvent event) {
        return running;
    }

    public boolean injectEvent(MotionEvent event) {
        return running;
    }
}
