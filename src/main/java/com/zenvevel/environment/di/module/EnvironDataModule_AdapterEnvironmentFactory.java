/*
 * Supplies the AdapterEnvironment that EnvironDataModule builds. Each get() calls the module's
 * adapterEnvironment() again and keeps no reference to the result, so this factory holds no cached
 * adapter. The static adapterEnvironment lets a caller that has only a module instance do the same
 * call without the factory object.
 */
package com.zenvevel.environment.di.module;

import com.zenvevel.environment.mvp.ui.adapter.AdapterEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EnvironDataModule_AdapterEnvironmentFactory implements Factory<AdapterEnvironment> {
  private final EnvironDataModule module;

  public EnvironDataModule_AdapterEnvironmentFactory(EnvironDataModule module) {
    this.module = module;
  }

  @Override
  public AdapterEnvironment get() {
    return adapterEnvironment(module);
  }

  public static EnvironDataModule_AdapterEnvironmentFactory create(EnvironDataModule module) {
    return new EnvironDataModule_AdapterEnvironmentFactory(module);
  }

  public static AdapterEnvironment adapterEnvironment(EnvironDataModule instance) {
    // A null adapter from the module stops here with a NullPointerException carrying this message
    // instead of reaching the caller.
    return Preconditions.checkNotNull(instance.adapterEnvironment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
