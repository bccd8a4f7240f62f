/*
 * Sets the two injectable fields of DynamicDetailModel, mGson and mApplication, on an instance
 * that already exists. injectMembers reads each provider once and writes the field through the
 * static helpers. DynamicDetailModel_Factory calls the same helpers directly after construction.
 */
package com.zenvevel.dynamic.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DynamicDetailModel_MembersInjector implements MembersInjector<DynamicDetailModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public DynamicDetailModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<DynamicDetailModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new DynamicDetailModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(DynamicDetailModel instance) {
    // Gson is set before Application. Each helper overwrites its field unconditionally, so a
    // second injectMembers call replaces both values with fresh provider results.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * This is a direct field write. It compiles only because this class is in the model's package
   * and the field is not private.
   */
  public static void injectMGson(DynamicDetailModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(DynamicDetailModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
