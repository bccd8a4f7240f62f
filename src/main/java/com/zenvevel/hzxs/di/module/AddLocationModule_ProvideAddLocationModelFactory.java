/*
 * Supplies AddLocationContract.Model by taking an AddLocationModel from the injected provider and
 * handing it to AddLocationModule.provideAddLocationModel. Both steps repeat on every get() with
 * no caching here, and a null result from the module stops with an error rather than being passed
 * on.
 */
package com.zenvevel.hzxs.di.module;

import com.zenvevel.hzxs.mvp.contract.AddLocationContract;
import com.zenvevel.hzxs.mvp.model.AddLocationModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddLocationModule_ProvideAddLocationModelFactory
    implements Factory<AddLocationContract.Model> {
  private final AddLocationModule module;

  private final Provider<AddLocationModel> modelProvider;

  public AddLocationModule_ProvideAddLocationModelFactory(
      AddLocationModule module, Provider<AddLocationModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public AddLocationContract.Model get() {
    // The provider is read first, so that provider decides whether the model is new or shared on
    // each call.
    return provideAddLocationModel(module, modelProvider.get());
  }

  public static AddLocationModule_ProvideAddLocationModelFactory create(
      AddLocationModule module, Provider<AddLocationModel> modelProvider) {
    return new AddLocationModule_ProvideAddLocationModelFactory(module, modelProvider);
  }

  public static AddLocationContract.Model provideAddLocationModel(
      AddLocationModule instance, AddLocationModel model) {
    return Preconditions.checkNotNull(
        instance.provideAddLocationModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
