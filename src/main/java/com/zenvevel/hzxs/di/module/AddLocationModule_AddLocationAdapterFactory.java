/*
 * Supplies AddLocationAdapter from an AddLocationModule. get() calls the module's method on every
 * request, with no caching here, and a null result stops with an error carrying the message below
 * instead of being returned.
 */
package com.zenvevel.hzxs.di.module;

import com.zenvevel.hzxs.mvp.ui.adapter.AddLocationAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddLocationModule_AddLocationAdapterFactory implements Factory<AddLocationAdapter> {
  private final AddLocationModule module;

  public AddLocationModule_AddLocationAdapterFactory(AddLocationModule module) {
    this.module = module;
  }

  @Override
  public AddLocationAdapter get() {
    return addLocationAdapter(module);
  }

  public static AddLocationModule_AddLocationAdapterFactory create(AddLocationModule module) {
    return new AddLocationModule_AddLocationAdapterFactory(module);
  }

  /**
   * Static, so the adapter can be fetched from a module without creating a factory.
   */
  public static AddLocationAdapter addLocationAdapter(AddLocationModule instance) {
    return Preconditions.checkNotNull(
        instance.addLocationAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
