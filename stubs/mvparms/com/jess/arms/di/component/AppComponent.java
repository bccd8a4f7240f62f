/**
 * Stand-in for MVPArms' AppComponent (com.jess.arms): the app-wide objects that the app's Dagger components take as
 * a component dependency. A plain interface (no Dagger processing); BaseApplication implements it.
 */
package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.cache.Cache;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.OkHttpClient;

public interface AppComponent {
    Application application();

    IRepositoryManager repositoryManager();

    RxErrorHandler rxErrorHandler();

    AppManager appManager();

    Gson gson();

    /** The client of the app's requests (the GlobalConfigModule's interceptors), for other loaders to share. */
    OkHttpClient okHttpClient();

    /** A cache for anything the app wants to keep app-wide (keys made with IntelligentCache.getKeyOfKeep are kept). */
    Cache<String, Object> extras();
}
