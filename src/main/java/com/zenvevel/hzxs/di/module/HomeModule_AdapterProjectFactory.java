/*
 * Supplies AdapterProject by calling HomeModule.adapterProject on every get(), with no caching
 * here; a null result stops with an error.
 */
package com.zenvevel.hzxs.di.module;

import com.zenvevel.hzxs.mvp.ui.adapter.AdapterProject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModule_AdapterProjectFactory implements Factory<AdapterProject> {
  private final HomeModule module;

  public HomeModule_AdapterProjectFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public AdapterProject get() {
    return adapterProject(module);
  }

  public static HomeModule_AdapterProjectFactory create(HomeModule module) {
    return new HomeModule_AdapterProjectFactory(module);
  }

  /**
   * Static access to the same check, for callers that hold only a module.
   */
  public static AdapterProject adapterProject(HomeModule instance) {
    return Preconditions.checkNotNull(
        instance.adapterProject(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
