/*
 * Fills in the three field dependencies of DynamicDetailPresenter: the RxErrorHandler, the
 * Application and the AppManager. injectMembers takes one value from each provider and writes it
 * through a static helper. DynamicDetailPresenter_Factory calls the same helpers right after
 * constructing the presenter, so both paths set the fields in the same order.
 */
package com.zenvevel.dynamic.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DynamicDetailPresenter_MembersInjector implements MembersInjector<DynamicDetailPresenter> {
  /**
   * Each provider is read once per injectMembers call, not cached here.
   */
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public DynamicDetailPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  public static MembersInjector<DynamicDetailPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new DynamicDetailPresenter_MembersInjector(
        mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  @Override
  public void injectMembers(DynamicDetailPresenter instance) {
    // The order is error handler, Application, then AppManager. Each write overwrites without
    // checking, so a repeated call replaces all three with new provider values, and a null from a
    // provider is stored as is.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  /**
   * These plain field writes require the presenter's fields to stay non-private and this class to
   * stay in the presenter package.
   */
  public static void injectMErrorHandler(
      DynamicDetailPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(DynamicDetailPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMAppManager(DynamicDetailPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
