/*
 * Supplies AddProjectContract.Model by passing the AddProjectModel from the injected provider to
 * AddProjectModule.provideAddProjectModel. Every get() repeats both steps, nothing is cached here,
 * and a null result from the module stops with an error message instead of reaching the caller.
 */
package com.zenvevel.hzxs.di.module;

import com.zenvevel.hzxs.mvp.contract.AddProjectContract;
import com.zenvevel.hzxs.mvp.model.AddProjectModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddProjectModule_ProvideAddProjectModelFactory
    implements Factory<AddProjectContract.Model> {
  private final AddProjectModule module;

  private final Provider<AddProjectModel> modelProvider;

  public AddProjectModule_ProvideAddProjectModelFactory(
      AddProjectModule module, Provider<AddProjectModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public AddProjectContract.Model get() {
    // The provider is read before the module, so it alone decides whether each model is fresh or
    // shared.
    return provideAddProjectModel(module, modelProvider.get());
  }

  public static AddProjectModule_ProvideAddProjectModelFactory create(
      AddProjectModule module, Provider<AddProjectModel> modelProvider) {
    return new AddProjectModule_ProvideAddProjectModelFactory(module, modelProvider);
  }

  public static AddProjectContract.Model provideAddProjectModel(
      AddProjectModule instance, AddProjectModel model) {
    return Preconditions.checkNotNull(
        instance.provideAddProjectModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
