/** Stand-in for MVPArms' ArmsUtils (com.jess.arms): only the helpers this app calls. */
package com.jess.arms.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.snackbar.Snackbar;
import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;

public final class ArmsUtils {
    private ArmsUtils() {
    }

    @NonNull
    public static AppComponent obtainAppComponentFromContext(Context context) {
        Context app = context.getApplicationContext();
        if (!(app instanceof App)) {
            throw new IllegalStateException("The Application (" + app + ") does not implement com.jess.arms.base.App");
        }
        return ((App) app).getAppComponent();
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /** The view of the activity whose id has this name in the app's package, or null when there is none. */
    public static View findViewByName(Context context, Activity activity, String viewName) {
        int id = context.getResources().getIdentifier(viewName, "id", context.getPackageName());
        if (id == 0) return null;
        return activity.findViewById(id);
    }

    /** Shows a short Snackbar on the current activity's content view (nothing when no activity is current). */
    public static void snackbarText(final String text) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                // When no activity is current, this stub shows nothing, while MVPArms' AppManager
                // falls back to the top activity of its stack.
                Activity activity = AppManager.getAppManager().getCurrentActivity();
                if (activity == null || activity.isFinishing()) return;
                View content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                if (content == null) return;
                Snackbar.make(content, text == null ? "" : text, Snackbar.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    public static void startActivity(Class<?> activityClass) {
        AppManager.getAppManager().startActivity(activityClass);
    }

    public static void startActivity(Intent intent) {
        AppManager.getAppManager().startActivity(intent);
    }
}
