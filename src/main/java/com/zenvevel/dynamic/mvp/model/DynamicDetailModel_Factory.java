/*
 * Builds a DynamicDetailModel in two stages. The constructor receives the repository manager, and
 * then DynamicDetailModel_MembersInjector sets the Gson and Application fields. Each get reads
 * each of the three providers once, so the model shares whatever scope those providers carry.
 */
package com.zenvevel.dynamic.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DynamicDetailModel_Factory implements Factory<DynamicDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public DynamicDetailModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public DynamicDetailModel get() {
    DynamicDetailModel instance = new DynamicDetailModel(repositoryManagerProvider.get());
    // The fields are set only after construction. The model's constructor therefore cannot rely on
    // mGson or mApplication, which stay unset until these two calls finish.
    DynamicDetailModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    DynamicDetailModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static DynamicDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new DynamicDetailModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * This runs the constructor only. A caller that uses it must inject mGson and mApplication
   * separately, for example through DynamicDetailModel_MembersInjector.injectMembers.
   */
  public static DynamicDetailModel newInstance(IRepositoryManager repositoryManager) {
    return new DynamicDetailModel(repositoryManager);
  }
}
