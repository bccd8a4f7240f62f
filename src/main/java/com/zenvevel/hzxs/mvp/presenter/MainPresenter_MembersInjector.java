/*
 * Injects the error handler, Application and AppManager into an existing MainPresenter by direct
 * field assignment. injectMembers pulls one value per provider and passes it to the matching
 * static setter. MainPresenter_Factory calls those setters itself right after construction.
 */
package com.zenvevel.hzxs.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public MainPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider, Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  public static MembersInjector<MainPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    // Only captures the providers; nothing is resolved until injectMembers.
    return new MainPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    // Fetch order is error handler, application, app manager; each call reads the providers again
    // and overwrites prior values.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  public static void injectMErrorHandler(MainPresenter instance, RxErrorHandler mErrorHandler) {
    // Assigns the given value as is, with no null check.
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(MainPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMAppManager(MainPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
