/*
 * Injects Gson and Application into an already constructed LaunchModel. injectMembers fetches one
 * value per Provider and delegates to the static setters, which LaunchModel_Factory also calls
 * directly.
 */
package com.zenvevel.hzxs.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LaunchModel_MembersInjector implements MembersInjector<LaunchModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public LaunchModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<LaunchModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new LaunchModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(LaunchModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Assigns the field directly, so mGson has to stay package-visible; hiding or renaming it breaks
   * this line.
   */
  public static void injectMGson(LaunchModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(LaunchModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
