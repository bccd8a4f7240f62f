/*
 * Builds AddLocationModel objects for Dagger by combining constructor injection of the repository
 * manager with field injection of Gson and Application. get() asks each Provider for a value on
 * every call, so whether models share a Gson or repository instance depends on how those providers
 * are scoped.
 */
package com.zenvevel.hzxs.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddLocationModel_Factory implements Factory<AddLocationModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public AddLocationModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public AddLocationModel get() {
    // Construction must come first because the static injectors need an instance to write into;
    // the fields are filled only afterwards, so the model's constructor cannot use mGson or
    // mApplication.
    AddLocationModel instance = new AddLocationModel(repositoryManagerProvider.get());
    AddLocationModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    AddLocationModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static AddLocationModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new AddLocationModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Runs only the constructor: unlike get(), this leaves mGson and mApplication unassigned.
   */
  public static AddLocationModel newInstance(IRepositoryManager repositoryManager) {
    return new AddLocationModel(repositoryManager);
  }
}
