/*
 * Supplies the LaunchContract.View from a LaunchModule. The module is asked on every get(), and a
 * null answer stops with an error instead of being returned.
 */
package com.zenvevel.hzxs.di.module;

import com.zenvevel.hzxs.mvp.contract.LaunchContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LaunchModule_ProvideLaunchViewFactory implements Factory<LaunchContract.View> {
  private final LaunchModule module;

  public LaunchModule_ProvideLaunchViewFactory(LaunchModule module) {
    this.module = module;
  }

  @Override
  public LaunchContract.View get() {
    return provideLaunchView(module);
  }

  public static LaunchModule_ProvideLaunchViewFactory create(LaunchModule module) {
    return new LaunchModule_ProvideLaunchViewFactory(module);
  }

  /**
   * Static, so a module's view can be fetched without a factory.
   */
  public static LaunchContract.View provideLaunchView(LaunchModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLaunchView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
