/*
 * Hands out the EnvironDataContract.View that EnvironDataModule returns from
 * provideEnvironDataView. Both get() and the static provideEnvironDataView reach the same module
 * call, and nothing is stored between calls.
 */
package com.zenvevel.environment.di.module;

import com.zenvevel.environment.mvp.contract.EnvironDataContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EnvironDataModule_ProvideEnvironDataViewFactory implements Factory<EnvironDataContract.View> {
  private final EnvironDataModule module;

  public EnvironDataModule_ProvideEnvironDataViewFactory(EnvironDataModule module) {
    this.module = module;
  }

  @Override
  public EnvironDataContract.View get() {
    return provideEnvironDataView(module);
  }

  public static EnvironDataModule_ProvideEnvironDataViewFactory create(EnvironDataModule module) {
    return new EnvironDataModule_ProvideEnvironDataViewFactory(module);
  }

  public static EnvironDataContract.View provideEnvironDataView(EnvironDataModule instance) {
    // A null view stops here with a NullPointerException carrying this message, so this path never
    // hands a null view onward.
    return Preconditions.checkNotNull(instance.provideEnvironDataView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
