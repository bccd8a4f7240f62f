/*
 * Creates a DynamicDetailPresenter tied to the Model and View contracts, then fills in its error
 * handler, Application and AppManager fields. get resolves the model and view first because the
 * constructor needs them. It then calls the static helpers of
 * DynamicDetailPresenter_MembersInjector in a fixed order. Each of the five providers is read once
 * per get, so their scoping decides whether presenters share a model, view or handler.
 */
package com.zenvevel.dynamic.mvp.presenter;

import android.app.Application;

import com.zenvevel.dynamic.mvp.contract.DynamicDetailContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DynamicDetailPresenter_Factory implements Factory<DynamicDetailPresenter> {
  /**
   * This yields the contract type rather than DynamicDetailModel, so the presenter sees only the
   * interface chosen by the module binding.
   */
  private final Provider<DynamicDetailContract.Model> modelProvider;

  private final Provider<DynamicDetailContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public DynamicDetailPresenter_Factory(
      Provider<DynamicDetailContract.Model> modelProvider,
      Provider<DynamicDetailContract.View> rootViewProvider,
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
  public DynamicDetailPresenter get() {
    DynamicDetailPresenter instance =
        new DynamicDetailPresenter(modelProvider.get(), rootViewProvider.get());
    // Fields are injected only after the constructor returns. As a result, mErrorHandler,
    // mApplication and mAppManager are still unset inside the presenter's constructor.
    DynamicDetailPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    DynamicDetailPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    DynamicDetailPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static DynamicDetailPresenter_Factory create(
      Provider<DynamicDetailContract.Model> modelProvider,
      Provider<DynamicDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new DynamicDetailPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mAppManagerProvider);
  }

  /**
   * This constructs the presenter without field injection. Its three fields stay unset until
   * DynamicDetailPresenter_MembersInjector.injectMembers, or its static helpers, run on the
   * result.
   */
  public static DynamicDetailPresenter newInstance(
      DynamicDetailContract.Model model, DynamicDetailContract.View rootView) {
    return new DynamicDetailPresenter(model, rootView);
  }
}
