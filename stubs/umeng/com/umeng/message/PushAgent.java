/*
 * Plain stand-in for Umeng push's PushAgent (com.umeng.message): no push service here, it only
 * records that an activity reported the app start.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    private int appStartCount;

    private PushAgent() {
    }

    /** One agent per process, whatever context asks for it. */
    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** Records one app start (called from each activity's onCreate). */
    public synchronized void onAppStart() {
        appStartCount++;
    }
}
