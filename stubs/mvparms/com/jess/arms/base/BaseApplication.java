/**
 * Stand-in for MVPArms' BaseApplication (com.jess.arms). attachBaseContext instantiates the ConfigModules named in
 * the manifest (application meta-data whose value is "ConfigModule", the key being the class name) and collects
 * their options and lifecycle hooks; onCreate builds the AppComponent, registers the activity callbacks (its own,
 * which keep AppManager up to date and put the collected fragment callbacks on each FragmentActivity, then the
 * collected ones) and runs each AppLifecycles.
 */
package com.jess.arms.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.ConfigModule;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;
import com.jess.arms.integration.cache.Cache;
import com.jess.arms.integration.cache.IntelligentCache;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.OkHttpClient;

public class BaseApplication extends Application implements App {
    private static final String CONFIG_MODULE_VALUE = "ConfigModule";
    private static final int EXTRAS_MAX_SIZE = 100;

    private final GlobalConfigModule.Builder configBuilder = GlobalConfigModule.builder();
    private final List<AppLifecycles> appLifecycles = new ArrayList<>();
    private final List<ActivityLifecycleCallbacks> activityLifecycles = new ArrayList<>();
    private final List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles = new ArrayList<>();
    private final ActivityLifecycleCallbacks ownCallbacks = new OwnActivityCallbacks();
    private AppComponent appComponent;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        for (ConfigModule module : parseConfigModules(base)) {
            module.applyOptions(base, configBuilder);
            module.injectAppLifecycle(base, appLifecycles);
            module.injectActivityLifecycle(base, activityLifecycles);
            module.injectFragmentLifecycle(base, fragmentLifecycles);
        }
        for (AppLifecycles lifecycle : appLifecycles) {
            lifecycle.attachBaseContext(base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A new application starts with no activities and no subscribers (the host may reuse the process).
        AppManager.getAppManager().init(this);
        EventBus.getDefault().clear();
        AutoSizeConfig.getInstance().init(this);

        // Built by hand here; in MVPArms a Dagger-generated component is built in
        // AppDelegate.onCreate, which also keeps the ConfigModule list in extras under a
        // getKeyOfKeep key.
        appComponent = new Component(this, configBuilder.build());

        registerActivityLifecycleCallbacks(ownCallbacks);
        for (ActivityLifecycleCallbacks callbacks : activityLifecycles) {
            registerActivityLifecycleCallbacks(callbacks);
        }
        for (AppLifecycles lifecycle : appLifecycles) {
            lifecycle.onCreate(this);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        unregisterActivityLifecycleCallbacks(ownCallbacks);
        for (ActivityLifecycleCallbacks callbacks : activityLifecycles) {
            unregisterActivityLifecycleCallbacks(callbacks);
        }
        for (AppLifecycles lifecycle : appLifecycles) {
            lifecycle.onTerminate(this);
        }
    }

    @NonNull
    @Override
    public AppComponent getAppComponent() {
        if (appComponent == null) {
            // This stub throws IllegalStateException before onCreate; MVPArms checks with
            // Preconditions.checkNotNull, which throws NullPointerException.
            throw new IllegalStateException("AppComponent is not built yet: it exists from Application.onCreate on");
        }
        return appComponent;
    }

    /** The ConfigModules named in the manifest, in the order of their class names. */
    private static List<ConfigModule> parseConfigModules(Context context) {
        List<ConfigModule> modules = new ArrayList<>();
        Bundle metaData;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Cannot read the manifest meta-data", e);
        }
        if (metaData == null) return modules;
        // Keys are taken in sorted order here; MVPArms' ManifestParser takes them in the meta-data
        // bundle's own order, so the order of applyOptions and the hooks can differ.
        for (String key : new TreeSet<>(metaData.keySet())) {
            if (!CONFIG_MODULE_VALUE.equals(String.valueOf(metaData.get(key)))) continue;
            try {
                Object module = Class.forName(key).newInstance();
                if (!(module instanceof ConfigModule)) {
                    throw new IllegalStateException(key + " does not implement ConfigModule");
                }
                modules.add((ConfigModule) module);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot instantiate ConfigModule " + key, e);
            }
        }
        return modules;
    }

    /** Keeps AppManager's activity list and current activity, and watches the fragments of each FragmentActivity. */
    private class OwnActivityCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            AppManager.getAppManager().addActivity(activity);
            boolean useFragment = !(activity instanceof BaseActivity) || ((BaseActivity<?>) activity).useFragment();
            if (activity instanceof FragmentActivity && useFragment) {
                FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
                // Only the ConfigModules' fragment callbacks are registered here; MVPArms also
                // registers its own, which drives BaseFragment's setup through a fragment
                // delegate.
                for (FragmentManager.FragmentLifecycleCallbacks callbacks : fragmentLifecycles) {
                    fm.registerFragmentLifecycleCallbacks(callbacks, true);
                }
            }
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            AppManager.getAppManager().setCurrentActivity(activity);
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            AppManager manager = AppManager.getAppManager();
            synchronized (manager) {
                if (manager.getCurrentActivity() == activity) {
                    manager.setCurrentActivity(null);
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            AppManager.getAppManager().removeActivity(activity);
        }
    }

    /** The app component: the app-wide objects, made once per application. */
    private static final class Component implements AppComponent {
        private final Application application;
        private final Gson gson = new Gson();
        private final RepositoryManager repositoryManager;
        private final RxErrorHandler rxErrorHandler;
        private final Cache<String, Object> extras = new IntelligentCache<>(EXTRAS_MAX_SIZE);

        Component(Application application, GlobalConfigModule config) {
            this.application = application;
            this.repositoryManager = new RepositoryManager(config, gson);
            this.rxErrorHandler = new RxErrorHandler(application, config.getResponseErrorListener());
        }

        @Override
        public Application application() {
            return application;
        }

        @Override
        public IRepositoryManager repositoryManager() {
            return repositoryManager;
        }

        @Override
        public RxErrorHandler rxErrorHandler() {
            return rxErrorHandler;
        }

        @Override
        public AppManager appManager() {
            return AppManager.getAppManager();
        }

        @Override
        public Gson gson() {
            return gson;
        }

        @Override
        public OkHttpClient okHttpClient() {
            return repositoryManager.okHttpClient();
        }

        @Override
        public Cache<String, Object> extras() {
            return extras;
        }
    }
}
