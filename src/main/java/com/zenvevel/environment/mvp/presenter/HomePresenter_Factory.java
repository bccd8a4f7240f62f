/*
 * Assembles HomePresenter objects. get() takes a HomeContract model and view from their providers
 * and passes them to the constructor, then sets the error handler, Application and AppManager
 * fields through HomePresenter_MembersInjector. The model and view are whatever HomeModule's
 * bindings supply. newInstance does only the constructor step.
 */
package com.zenvevel.environment.mvp.presenter;

import android.app.Application;

import com.zenvevel.environment.mvp.contract.HomeContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
    /**
     * Gives the HomeContract.Model passed to the constructor.
     */
    private final Provider<HomeContract.Model> modelProvider;

    /**
     * Gives the HomeContract.View used as the presenter's root view.
     */
    private final Provider<HomeContract.View> rootViewProvider;

    /**
     * This provider and the next two feed field injection after construction.
     */
    private final Provider<RxErrorHandler> mErrorHandlerProvider;

    private final Provider<Application> mApplicationProvider;

    private final Provider<AppManager> mAppManagerProvider;

    public HomePresenter_Factory(
            Provider<HomeContract.Model> modelProvider,
            Provider<HomeContract.View> rootViewProvider,
            Provider<RxErrorHandler> mErrorHandlerProvider,
            Provider<Application> mApplicationProvider,
            Provider<AppManager> mAppManagerProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.mErrorHandlerProvider = mErrorHandlerProvider;
        this.mApplicationProvider = mApplicationProvider;
        this.mAppManagerProvider = mAppManagerProvider;
    }

    @Override
    public HomePresenter get() {
        // The model provider is called before the view provider.
        HomePresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
        // These assignments run after the constructor, so HomePresenter's constructor must not use
        // mErrorHandler, mApplication or mAppManager, which are still null there.
        HomePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
        HomePresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        HomePresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
        return instance;
    }

    public static HomePresenter_Factory create(
            Provider<HomeContract.Model> modelProvider,
            Provider<HomeContract.View> rootViewProvider,
            Provider<RxErrorHandler> mErrorHandlerProvider,
            Provider<Application> mApplicationProvider,
            Provider<AppManager> mAppManagerProvider) {
        return new HomePresenter_Factory(
                modelProvider,
                rootViewProvider,
                mErrorHandlerProvider,
                mApplicationProvider,
                mAppManagerProvider);
    }

    /**
     * Returns a presenter with only the model and view set; its three injected fields stay null
     * until set.
     */
    public static HomePresenter newInstance(HomeContract.Model model, HomeContract.View rootView) {
        return new HomePresenter(model, rootView);
    }
}
