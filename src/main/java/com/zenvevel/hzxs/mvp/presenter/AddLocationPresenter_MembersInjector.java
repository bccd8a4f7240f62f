/*
 * Fills the three injectable fields of an AddLocationPresenter that already exists. injectMembers
 * asks each stored provider for a value and hands it to a static setter that assigns the
 * presenter's field directly. AddLocationPresenter_Factory calls the same static setters right
 * after it constructs a presenter, so both paths set the fields the same way.
 */
package com.zenvevel.hzxs.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AddLocationPresenter_MembersInjector implements MembersInjector<AddLocationPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public AddLocationPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider, Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  public static MembersInjector<AddLocationPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    // Returns the MembersInjector interface type; the providers are only queried when
    // injectMembers runs.
    return new AddLocationPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  @Override
  public void injectMembers(AddLocationPresenter instance) {
    // Order is error handler, application, app manager; a repeat call asks the providers again and
    // overwrites the earlier values.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  public static void injectMErrorHandler(AddLocationPresenter instance,
      RxErrorHandler mErrorHandler) {
    // Assigns whatever is passed, null included, with no check.
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(AddLocationPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMAppManager(AddLocationPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
