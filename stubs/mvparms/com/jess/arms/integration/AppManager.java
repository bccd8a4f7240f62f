/**
 * Stand-in for MVPArms' AppManager (com.jess.arms): the list of live activities and the current (resumed) one,
 * kept up to date by BaseApplication's activity callbacks.
 */
package com.jess.arms.integration;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AppManager {
    private static final AppManager INSTANCE = new AppManager();

    private Application application;
    private final List<Activity> activities = new ArrayList<>();
    private Activity currentActivity;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    /** Called by BaseApplication when it is created: binds the application and forgets any earlier activities. */
    public synchronized void init(Application application) {
        this.application = application;
        activities.clear();
        currentActivity = null;
    }

    public synchronized Activity getCurrentActivity() {
        return currentActivity;
    }

    public synchronized void setCurrentActivity(@Nullable Activity activity) {
        this.currentActivity = activity;
    }

    public synchronized void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    /** Finishes every live activity except those of the given classes. */
    public void killAll(Class<?>... excludeActivityClasses) {
        List<Class<?>> keep = Arrays.asList(excludeActivityClasses);
        List<Activity> toFinish = new ArrayList<>();
        synchronized (this) {
            for (Activity activity : activities) {
                if (!keep.contains(activity.getClass())) {
                    toFinish.add(activity);
                }
            }
            activities.removeAll(toFinish);
            if (toFinish.contains(currentActivity)) {
                currentActivity = null;
            }
        }
        for (Activity activity : toFinish) {
            activity.finish();
        }
    }

    /** Starts from the current activity, or else from the application as a new task. */
    public void startActivity(Intent intent) {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            activity.startActivity(intent);
            return;
        }
        Application app = application;
        if (app == null) {
            throw new IllegalStateException("AppManager has no application: is the Application a BaseApplication?");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }

    public void startActivity(Class<?> activityClass) {
        Application app = application;
        if (app == null) {
            throw new IllegalStateException("AppManager has no application: is the Application a BaseApplication?");
        }
        startActivity(new Intent(app, activityClass));
    }

}
