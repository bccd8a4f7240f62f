/*
 * Produces LaunchModel objects for Dagger, supplying the repository manager through the
 * constructor and Gson and Application through fields set right afterwards. All three providers
 * are queried on each get() call, so reuse of dependencies depends on their scoping.
 */
package com.zenvevel.hzxs.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LaunchModel_Factory implements Factory<LaunchModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public LaunchModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public LaunchModel get() {
    // The model is constructed before any field is set, so its constructor runs while mGson and
    // mApplication are still unset.
    LaunchModel instance = new LaunchModel(repositoryManagerProvider.get());
    LaunchModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    LaunchModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static LaunchModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new LaunchModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Skips field injection: the returned model has no Gson or Application assigned.
   */
  public static LaunchModel newInstance(IRepositoryManager repositoryManager) {
    return new LaunchModel(repositoryManager);
  }
}
