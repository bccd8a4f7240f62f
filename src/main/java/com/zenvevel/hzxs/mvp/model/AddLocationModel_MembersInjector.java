/*
 * Fills the Gson and Application fields of an already built AddLocationModel from two Providers.
 * injectMembers pulls one value from each provider and hands it to the static setters, which
 * AddLocationModel_Factory also calls directly after construction.
 */
package com.zenvevel.hzxs.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddLocationModel_MembersInjector implements MembersInjector<AddLocationModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public AddLocationModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<AddLocationModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new AddLocationModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(AddLocationModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Writes the field directly, so mGson must stay non-private and AddLocationModel must stay in
   * this package for this line to compile.
   */
  public static void injectMGson(AddLocationModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(AddLocationModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
