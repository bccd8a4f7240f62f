/** Stand-in for MVPArms' AppLifecycles (com.jess.arms): hooks that BaseApplication calls at its own lifecycle points. */
package com.jess.arms.base.delegate;

import android.app.Application;
import android.content.Context;


public interface AppLifecycles {
    void attachBaseContext(Context base);

    void onCreate(Application application);

    void onTerminate(Application application);
}
