/*
 * Produces the EnvironDataContract.Model in two steps. get() first asks its provider for a
 * concrete EnvironDataModel, then passes that object to EnvironDataModule.provideEnvironDataModel,
 * whose return value becomes the contract-typed model. The module decides what is returned; this
 * class only fixes the order of the two calls and rejects null.
 */
package com.zenvevel.environment.di.module;

import com.zenvevel.environment.mvp.contract.EnvironDataContract;
import com.zenvevel.environment.mvp.model.EnvironDataModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EnvironDataModule_ProvideEnvironDataModelFactory implements Factory<EnvironDataContract.Model> {
  private final EnvironDataModule module;

  /**
   * Queried once per get() call; whether each call yields a new EnvironDataModel depends on the
   * provider.
   */
  private final Provider<EnvironDataModel> modelProvider;

  public EnvironDataModule_ProvideEnvironDataModelFactory(EnvironDataModule module,
      Provider<EnvironDataModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public EnvironDataContract.Model get() {
    // The provider is asked first, so the concrete model exists before the module method runs.
    return provideEnvironDataModel(module, modelProvider.get());
  }

  public static EnvironDataModule_ProvideEnvironDataModelFactory create(EnvironDataModule module,
      Provider<EnvironDataModel> modelProvider) {
    return new EnvironDataModule_ProvideEnvironDataModelFactory(module, modelProvider);
  }

  public static EnvironDataContract.Model provideEnvironDataModel(EnvironDataModule instance,
      EnvironDataModel model) {
    // A null result raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideEnvironDataModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
