/*
 * Assigns the error handler, Application and AppManager to an existing AddProjectPresenter.
 * injectMembers pulls one value from each stored provider and passes it to the matching static
 * setter, and AddProjectPresenter_Factory calls those same setters after construction. The setters
 * write the presenter's fields directly, so those fields have to be visible within this package.
 */
package com.zenvevel.hzxs.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AddProjectPresenter_MembersInjector implements MembersInjector<AddProjectPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public AddProjectPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider, Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  public static MembersInjector<AddProjectPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new AddProjectPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  @Override
  public void injectMembers(AddProjectPresenter instance) {
    // Values are fetched and assigned in the order error handler, application, app manager;
    // calling again replaces all three with fresh provider results.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  public static void injectMErrorHandler(AddProjectPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(AddProjectPresenter instance, Application mApplication) {
    // No null check: a null argument is stored as the field's value.
    instance.mApplication = mApplication;
  }

  public static void injectMAppManager(AddProjectPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
