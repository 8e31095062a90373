/*
 * Factory that returns the module's application instance. It throws NullPointerException when the
 * module returns null.
 */
package com.easemob.education.di.module;

import com.easemob.education.TApplication;

import dagger.internal.Factory;

/**
 * Called through a ScopedProvider, so in practice get runs once per component.
 */
public final class AppModule_ProvideApplicationContextFactory implements Factory<TApplication> {
  private final AppModule module;

  public AppModule_ProvideApplicationContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public TApplication get() {
    TApplication provided = module.provideApplicationContext();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TApplication> create(AppModule module) {
    return new AppModule_ProvideApplicationContextFactory(module);
  }
}
