/*
 * Makes LaunchPresenter objects. get() feeds a model and a view from two providers into the
 * constructor. It then writes an RxErrorHandler, the Application and the AppManager, each from its
 * own provider, into the presenter through LaunchPresenter_MembersInjector's static setters.
 * Construction and create() keep only the providers; values are requested from them solely inside
 * get().
 */
package com.zenvevel.hzxs.mvp.presenter;

import android.app.Application;

import com.zenvevel.hzxs.mvp.contract.LaunchContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LaunchPresenter_Factory implements Factory<LaunchPresenter> {
  private final Provider<LaunchContract.Model> modelProvider;

  private final Provider<LaunchContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public LaunchPresenter_Factory(Provider<LaunchContract.Model> modelProvider,
      Provider<LaunchContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public LaunchPresenter get() {
    // The constructor runs first; the three fields below are assigned after it returns, so it
    // cannot depend on them.
    LaunchPresenter instance = new LaunchPresenter(modelProvider.get(), rootViewProvider.get());
    // Same order as the members injector: error handler, then application, then app manager.
    LaunchPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    LaunchPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    LaunchPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static LaunchPresenter_Factory create(Provider<LaunchContract.Model> modelProvider,
      Provider<LaunchContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new LaunchPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  public static LaunchPresenter newInstance(LaunchContract.Model model,
      LaunchContract.View rootView) {
    // Builds the presenter without field injection; the error handler, application and app manager
    // are left for the caller to supply afterwards.
    return new LaunchPresenter(model, rootView);
  }
}
