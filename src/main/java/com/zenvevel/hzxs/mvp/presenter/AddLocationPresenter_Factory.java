/*
 * Creates AddLocationPresenter objects. get() asks two providers for a model and a view to run the
 * constructor. It then asks three more providers for the RxErrorHandler, Application and
 * AppManager and writes them into the presenter through AddLocationPresenter_MembersInjector's
 * static setters. Providers are stored up front and only queried in get(), so every call returns a
 * new presenter.
 */
package com.zenvevel.hzxs.mvp.presenter;

import android.app.Application;

import com.zenvevel.hzxs.mvp.contract.AddLocationContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AddLocationPresenter_Factory implements Factory<AddLocationPresenter> {
  private final Provider<AddLocationContract.Model> modelProvider;

  private final Provider<AddLocationContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public AddLocationPresenter_Factory(Provider<AddLocationContract.Model> modelProvider,
      Provider<AddLocationContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public AddLocationPresenter get() {
    // The constructor finishes before any of the three fields is assigned, so it cannot rely on
    // them.
    AddLocationPresenter instance = new AddLocationPresenter(modelProvider.get(), rootViewProvider.get());
    AddLocationPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    AddLocationPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    AddLocationPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static AddLocationPresenter_Factory create(Provider<AddLocationContract.Model> modelProvider,
      Provider<AddLocationContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    // Stores the providers only; nothing is resolved until get() runs.
    return new AddLocationPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  public static AddLocationPresenter newInstance(AddLocationContract.Model model,
      AddLocationContract.View rootView) {
    // Skips field injection: the error handler, application and app manager are left for the
    // caller to set, for example through the members injector's static methods.
    return new AddLocationPresenter(model, rootView);
  }
}
