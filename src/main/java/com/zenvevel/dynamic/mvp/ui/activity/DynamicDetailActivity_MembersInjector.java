/*
 * Fills in the DynamicDetailActivity's presenter and file-list adapter after the activity instance
 * exists. injectMembers sets the presenter through the base activity's injector,
 * BaseActivity_MembersInjector, and then stores the adapter in the activity's own field.
 */
package com.zenvevel.dynamic.mvp.ui.activity;

import com.zenvevel.dynamic.mvp.presenter.DynamicDetailPresenter;
import com.zenvevel.dynamic.mvp.ui.adapter.AdapterFileList;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DynamicDetailActivity_MembersInjector implements MembersInjector<DynamicDetailActivity> {
  private final Provider<DynamicDetailPresenter> mPresenterProvider;

  private final Provider<AdapterFileList> adapterProvider;

  public DynamicDetailActivity_MembersInjector(
      Provider<DynamicDetailPresenter> mPresenterProvider,
      Provider<AdapterFileList> adapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<DynamicDetailActivity> create(
      Provider<DynamicDetailPresenter> mPresenterProvider,
      Provider<AdapterFileList> adapterProvider) {
    return new DynamicDetailActivity_MembersInjector(mPresenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(DynamicDetailActivity instance) {
    // The presenter is obtained before the adapter, so the presenter and its model and view chain
    // are built first. Both fields are ready only after this method returns.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Because it is static, this can set the adapter without an injector instance. It writes the
   * package-visible field with no null check.
   */
  public static void injectAdapter(DynamicDetailActivity instance, AdapterFileList adapter) {
    instance.adapter = adapter;
  }
}
