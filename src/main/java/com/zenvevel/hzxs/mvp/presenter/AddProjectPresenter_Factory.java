/*
 * Produces AddProjectPresenter objects in two steps inside get(). The model and view providers
 * feed the constructor, then the error handler, application and app manager providers feed
 * AddProjectPresenter_MembersInjector's static setters, which write the presenter's fields. The
 * five providers are held from construction on and asked for values only when get() is called, so
 * each call yields a separate presenter.
 */
package com.zenvevel.hzxs.mvp.presenter;

import android.app.Application;

import com.zenvevel.hzxs.mvp.contract.AddProjectContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AddProjectPresenter_Factory implements Factory<AddProjectPresenter> {
  private final Provider<AddProjectContract.Model> modelProvider;

  private final Provider<AddProjectContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public AddProjectPresenter_Factory(Provider<AddProjectContract.Model> modelProvider,
      Provider<AddProjectContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public AddProjectPresenter get() {
    // Injected fields are written only after this constructor returns, so code in the constructor
    // does not yet see the injected values.
    AddProjectPresenter instance = new AddProjectPresenter(modelProvider.get(), rootViewProvider.get());
    AddProjectPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    AddProjectPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    AddProjectPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    // Each get() call queries every provider once; whether dependencies are shared between
    // presenters depends on those providers.
    return instance;
  }

  public static AddProjectPresenter_Factory create(Provider<AddProjectContract.Model> modelProvider,
      Provider<AddProjectContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new AddProjectPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  public static AddProjectPresenter newInstance(AddProjectContract.Model model,
      AddProjectContract.View rootView) {
    // Unlike get(), this leaves the three injected fields to be assigned afterwards by the caller.
    return new AddProjectPresenter(model, rootView);
  }
}
