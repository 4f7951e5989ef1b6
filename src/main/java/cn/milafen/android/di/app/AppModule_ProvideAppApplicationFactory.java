/*
 * Adapts AppModule.provideAppApplication to the Factory interface, returning the module's stored
 * Application and failing with NullPointerException if that is null.
 */
package cn.milafen.android.di.app;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppApplicationFactory implements Factory<Application> {
  private final AppModule module;

  public AppModule_ProvideAppApplicationFactory(AppModule module) {  
    this.module = module;
  }

  @Override
  public Application get() {  
    // A module constructed with a null Application makes this throw on first use, not at
    // construction.
    return Preconditions.checkNotNull(
        module.provideAppApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(AppModule module) {  
    return new AppModule_ProvideAppApplicationFactory(module);
  }

  /** Proxies {@link AppModule#provideAppApplication()}. */
  public static Application proxyProvideAppApplication(AppModule instance) {  
    return instance.provideAppApplication();
  }
}
