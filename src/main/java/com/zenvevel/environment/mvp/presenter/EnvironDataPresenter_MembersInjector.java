/*
 * Fills the three fields of an existing EnvironDataPresenter: the RxErrorHandler, the Application
 * and the AppManager. injectMembers takes one value from each provider and assigns them in that
 * order. The static inject methods each perform a single field write, and
 * EnvironDataPresenter_Factory calls them directly after construction.
 */
package com.zenvevel.environment.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EnvironDataPresenter_MembersInjector implements MembersInjector<EnvironDataPresenter> {
    private final Provider<RxErrorHandler> mErrorHandlerProvider;

    private final Provider<Application> mApplicationProvider;

    private final Provider<AppManager> mAppManagerProvider;

    public EnvironDataPresenter_MembersInjector(
            Provider<RxErrorHandler> mErrorHandlerProvider,
            Provider<Application> mApplicationProvider,
            Provider<AppManager> mAppManagerProvider) {
        this.mErrorHandlerProvider = mErrorHandlerProvider;
        this.mApplicationProvider = mApplicationProvider;
        this.mAppManagerProvider = mAppManagerProvider;
    }

    public static MembersInjector<EnvironDataPresenter> create(
            Provider<RxErrorHandler> mErrorHandlerProvider,
            Provider<Application> mApplicationProvider,
            Provider<AppManager> mAppManagerProvider) {
        return new EnvironDataPresenter_MembersInjector(
                mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
    }

    @Override
    public void injectMembers(EnvironDataPresenter instance) {
        injectMErrorHandler(instance, mErrorHandlerProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
        injectMAppManager(instance, mAppManagerProvider.get());
    }

    /**
     * Direct field write, so mErrorHandler must not be private in EnvironDataPresenter; any
     * previous value is overwritten, null included.
     */
    public static void injectMErrorHandler(EnvironDataPresenter instance, RxErrorHandler mErrorHandler) {
        instance.mErrorHandler = mErrorHandler;
    }

    /**
     * Same direct assignment for mApplication, with the same visibility rule.
     */
    public static void injectMApplication(EnvironDataPresenter instance, Application mApplication) {
        instance.mApplication = mApplication;
    }

    /**
     * Same direct assignment for mAppManager, which follows the same visibility rule.
     */
    public static void injectMAppManager(EnvironDataPresenter instance, AppManager mAppManager) {
        instance.mAppManager = mAppManager;
    }
}
