/*
 * Produces AddProjectModel objects for Dagger: the repository manager goes through the
 * constructor, while Gson and Application are set as fields right after. Each get() call pulls a
 * value from all three providers, so instance sharing is decided by the providers' scoping, not
 * here.
 */
package com.zenvevel.hzxs.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddProjectModel_Factory implements Factory<AddProjectModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public AddProjectModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public AddProjectModel get() {
    // The instance is created before the field setters run, which means the AddProjectModel
    // constructor sees mGson and mApplication still unset.
    AddProjectModel instance = new AddProjectModel(repositoryManagerProvider.get());
    AddProjectModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    AddProjectModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static AddProjectModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new AddProjectModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Bypasses field injection entirely; a model made here has no Gson or Application until
   * something assigns them.
   */
  public static AddProjectModel newInstance(IRepositoryManager repositoryManager) {
    return new AddProjectModel(repositoryManager);
  }
}
