/*
 * Supplies the dynamic-detail View contract by calling the module's provideDynamicDetailView on
 * each get call. The factory keeps no view itself, only the module reference.
 */
package com.zenvevel.dynamic.di.module;

import com.zenvevel.dynamic.mvp.contract.DynamicDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DynamicDetailModule_ProvideDynamicDetailViewFactory implements Factory<DynamicDetailContract.View> {
  private final DynamicDetailModule module;

  public DynamicDetailModule_ProvideDynamicDetailViewFactory(DynamicDetailModule module) {
    this.module = module;
  }

  @Override
  public DynamicDetailContract.View get() {
    return provideDynamicDetailView(module);
  }

  public static DynamicDetailModule_ProvideDynamicDetailViewFactory create(DynamicDetailModule module) {
    return new DynamicDetailModule_ProvideDynamicDetailViewFactory(module);
  }

  /**
   * This is the static form of the binding. A null view from the module fails here, with the
   * Provides-method message, before it can reach the presenter constructor.
   */
  public static DynamicDetailContract.View provideDynamicDetailView(DynamicDetailModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDynamicDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
