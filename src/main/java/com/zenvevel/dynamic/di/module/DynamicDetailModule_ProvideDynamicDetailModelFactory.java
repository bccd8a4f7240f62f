/*
 * Turns a concrete DynamicDetailModel into the contract-level Model that the presenter depends on.
 * On each get call, modelProvider supplies a DynamicDetailModel, the module's
 * provideDynamicDetailModel receives it, and the result is null-checked. The static helpers let
 * callers build the factory, or run the binding directly without a Provider.
 */
package com.zenvevel.dynamic.di.module;

import com.zenvevel.dynamic.mvp.contract.DynamicDetailContract;
import com.zenvevel.dynamic.mvp.model.DynamicDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DynamicDetailModule_ProvideDynamicDetailModelFactory implements Factory<DynamicDetailContract.Model> {
  private final DynamicDetailModule module;

  /**
   * Holds a provider rather than a model, so a new DynamicDetailModel is requested on every get
   * unless the provider is scoped.
   */
  private final Provider<DynamicDetailModel> modelProvider;

  public DynamicDetailModule_ProvideDynamicDetailModelFactory(
      DynamicDetailModule module,
      Provider<DynamicDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DynamicDetailContract.Model get() {
    // modelProvider.get runs before the module method, so the model's own dependencies are
    // resolved first.
    return provideDynamicDetailModel(module, modelProvider.get());
  }

  public static DynamicDetailModule_ProvideDynamicDetailModelFactory create(
      DynamicDetailModule module,
      Provider<DynamicDetailModel> modelProvider) {
    return new DynamicDetailModule_ProvideDynamicDetailModelFactory(module, modelProvider);
  }

  public static DynamicDetailContract.Model provideDynamicDetailModel(
      DynamicDetailModule instance, DynamicDetailModel model) {
    return Preconditions.checkNotNull(
        instance.provideDynamicDetailModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
