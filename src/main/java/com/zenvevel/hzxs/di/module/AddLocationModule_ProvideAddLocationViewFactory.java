/*
 * Supplies the AddLocationContract.View held by an AddLocationModule. The module is asked on every
 * get() call, and a null answer stops with an error instead of being returned.
 */
package com.zenvevel.hzxs.di.module;

import com.zenvevel.hzxs.mvp.contract.AddLocationContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddLocationModule_ProvideAddLocationViewFactory
    implements Factory<AddLocationContract.View> {
  private final AddLocationModule module;

  public AddLocationModule_ProvideAddLocationViewFactory(AddLocationModule module) {
    this.module = module;
  }

  @Override
  public AddLocationContract.View get() {
    return provideAddLocationView(module);
  }

  public static AddLocationModule_ProvideAddLocationViewFactory create(AddLocationModule module) {
    return new AddLocationModule_ProvideAddLocationViewFactory(module);
  }

  /**
   * Static entry point that fetches the view from a module without building a factory.
   */
  public static AddLocationContract.View provideAddLocationView(AddLocationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAddLocationView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
