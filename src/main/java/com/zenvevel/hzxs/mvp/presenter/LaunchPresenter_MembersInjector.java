/*
 * Sets the error handler, Application and AppManager fields of a LaunchPresenter that already
 * exists. injectMembers reads one value from each provider held since construction and passes it
 * to a static setter. LaunchPresenter_Factory uses those setters directly after calling the
 * constructor, so the fields are written the same way on both paths.
 */
package com.zenvevel.hzxs.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LaunchPresenter_MembersInjector implements MembersInjector<LaunchPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public LaunchPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider, Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  public static MembersInjector<LaunchPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new LaunchPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  @Override
  public void injectMembers(LaunchPresenter instance) {
    // Providers are queried on every call, and a second call overwrites the three fields with new
    // results.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  public static void injectMErrorHandler(LaunchPresenter instance, RxErrorHandler mErrorHandler) {
    // Stores the argument unchecked, so a null value is kept as null.
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(LaunchPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMAppManager(LaunchPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
