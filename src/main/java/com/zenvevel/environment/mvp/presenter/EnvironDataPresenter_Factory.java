/*
 * Assembles EnvironDataPresenter objects. get() first takes a model and a view from their
 * providers and passes both to the presenter's constructor. It then sets the error handler,
 * Application and AppManager fields through EnvironDataPresenter_MembersInjector. Because the
 * contract-typed model and view come from providers, whatever EnvironDataModule binds for them is
 * what the presenter receives. newInstance performs only the constructor step and leaves the three
 * fields unset.
 */
package com.zenvevel.environment.mvp.presenter;

import android.app.Application;

import com.zenvevel.environment.mvp.contract.EnvironDataContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EnvironDataPresenter_Factory implements Factory<EnvironDataPresenter> {
    /**
     * Gives the EnvironDataContract.Model passed to the constructor.
     */
    private final Provider<EnvironDataContract.Model> modelProvider;

    /**
     * Gives the EnvironDataContract.View passed to the constructor as the root view.
     */
    private final Provider<EnvironDataContract.View> rootViewProvider;

    /**
     * This provider and the two after it feed field injection, not the constructor.
     */
    private final Provider<RxErrorHandler> mErrorHandlerProvider;

    private final Provider<Application> mApplicationProvider;

    private final Provider<AppManager> mAppManagerProvider;

    public EnvironDataPresenter_Factory(
            Provider<EnvironDataContract.Model> modelProvider,
            Provider<EnvironDataContract.View> rootViewProvider,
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
    public EnvironDataPresenter get() {
        // The model is requested before the view, so any work the model provider does happens
        // first.
        EnvironDataPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
        // Field injection starts only after the constructor returns, so the presenter constructor
        // sees mErrorHandler, mApplication and mAppManager as null.
        EnvironDataPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
        EnvironDataPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        // After this last assignment every dependency the factory manages is set.
        EnvironDataPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
        return instance;
    }

    public static EnvironDataPresenter_Factory create(
            Provider<EnvironDataContract.Model> modelProvider,
            Provider<EnvironDataContract.View> rootViewProvider,
            Provider<RxErrorHandler> mErrorHandlerProvider,
            Provider<Application> mApplicationProvider,
            Provider<AppManager> mAppManagerProvider) {
        return new EnvironDataPresenter_Factory(
                modelProvider,
                rootViewProvider,
                mErrorHandlerProvider,
                mApplicationProvider,
                mAppManagerProvider);
    }

    /**
     * Yields a presenter with only model and view set; the error handler, Application and
     * AppManager fields must still be injected.
     */
    public static EnvironDataPresenter newInstance(EnvironDataContract.Model model, EnvironDataContract.View rootView) {
        return new EnvironDataPresenter(model, rootView);
    }
}
