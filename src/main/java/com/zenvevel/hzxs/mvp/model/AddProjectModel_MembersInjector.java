/*
 * Assigns Gson and Application into an existing AddProjectModel. injectMembers takes one value
 * from each Provider and passes it to the static setters, which AddProjectModel_Factory reuses
 * after it calls the constructor.
 */
package com.zenvevel.hzxs.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddProjectModel_MembersInjector implements MembersInjector<AddProjectModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public AddProjectModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<AddProjectModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new AddProjectModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(AddProjectModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * A plain field assignment, so mGson must remain visible within this package; making it private
   * would stop this from compiling.
   */
  public static void injectMGson(AddProjectModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(AddProjectModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
