/*
 * Sets the RxErrorHandler, Application and AppManager fields on a HomePresenter that already
 * exists. injectMembers asks each provider once and assigns them in that order. The static inject
 * methods do one assignment each, and HomePresenter_Factory calls them directly after building the
 * presenter.
 */
package com.zenvevel.environment.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HomePresenter_MembersInjector implements MembersInjector<HomePresenter> {
    private final Provider<RxErrorHandler> mErrorHandlerProvider;

    private final Provider<Application> mApplicationProvider;

    private final Provider<AppManager> mAppManagerProvider;

    public HomePresenter_MembersInjector(
            Provider<RxErrorHandler> mErrorHandlerProvider,
            Provider<Application> mApplicationProvider,
            Provider<AppManager> mAppManagerProvider) {
        this.mErrorHandlerProvider = mErrorHandlerProvider;
        this.mApplicationProvider = mApplicationProvider;
        this.mAppManagerProvider = mAppManagerProvider;
    }

    public static MembersInjector<HomePresenter> create(
            Provider<RxErrorHandler> mErrorHandlerProvider,
            Provider<Application> mApplicationProvider,
            Provider<AppManager> mAppManagerProvider) {
        return new HomePresenter_MembersInjector(
                mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
    }

    @Override
    public void injectMembers(HomePresenter instance) {
        injectMErrorHandler(instance, mErrorHandlerProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
        injectMAppManager(instance, mAppManagerProvider.get());
    }

    /**
     * Direct field write, so mErrorHandler must stay non-private in HomePresenter; an existing
     * value is replaced, including with null.
     */
    public static void injectMErrorHandler(HomePresenter instance, RxErrorHandler mErrorHandler) {
        instance.mErrorHandler = mErrorHandler;
    }

    /**
     * Direct assignment of mApplication under the same visibility rule.
     */
    public static void injectMApplication(HomePresenter instance, Application mApplication) {
        instance.mApplication = mApplication;
    }

    /**
     * Direct assignment of mAppManager under the same visibility rule.
     */
    public static void injectMAppManager(HomePresenter instance, AppManager mAppManager) {
        instance.mAppManager = mAppManager;
    }
}
