/*
 * Supplies LaunchContract.Model by handing the LaunchModel from the injected provider to
 * LaunchModule.provideLaunchModel. Both steps run again on each get() with no caching here, and a
 * null return from the module stops with an error.
 */
package com.zenvevel.hzxs.di.module;

import com.zenvevel.hzxs.mvp.contract.LaunchContract;
import com.zenvevel.hzxs.mvp.model.LaunchModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LaunchModule_ProvideLaunchModelFactory implements Factory<LaunchContract.Model> {
  private final LaunchModule module;

  private final Provider<LaunchModel> modelProvider;

  public LaunchModule_ProvideLaunchModelFactory(
      LaunchModule module, Provider<LaunchModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public LaunchContract.Model get() {
    // The provider is consulted first, so it decides whether the model is reused across calls.
    return provideLaunchModel(module, modelProvider.get());
  }

  public static LaunchModule_ProvideLaunchModelFactory create(
      LaunchModule module, Provider<LaunchModel> modelProvider) {
    return new LaunchModule_ProvideLaunchModelFactory(module, modelProvider);
  }

  public static LaunchContract.Model provideLaunchModel(LaunchModule instance, LaunchModel model) {
    return Preconditions.checkNotNull(
        instance.provideLaunchModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
