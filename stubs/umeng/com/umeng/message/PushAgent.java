/*
 * Plain stand-in for Umeng push's PushAgent (com.umeng.message): no push service here, so an
 * activity's report of the app start goes nowhere.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    private PushAgent() {
    }

    /** One agent per process, whatever context asks for it. */
    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** Called from each activity's onCreate; nothing to report it to. */
    public void onAppStart() {
    }
}
