/*
 * Adapts AppModule.providePreferenceSource to the Factory interface. get() first obtains the
 * Application from its provider, then has the module build the PreferenceSource, and rejects a
 * null result. The proxy method skips the provider when an Application is already at hand.
 */
package cn.milafen.android.di.app;

import android.app.Application;

import cn.milafen.android.model.preference.PreferenceSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePreferenceSourceFactory implements Factory<PreferenceSource> {
  private final AppModule module;
  private final Provider<Application> applicationProvider;

  public AppModule_ProvidePreferenceSourceFactory(AppModule module, Provider<Application> applicationProvider) {  
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PreferenceSource get() {  
    // The application provider is called before the module on every get(); caching, if any, is
    // added by the component's DoubleCheck wrapper.
    return Preconditions.checkNotNull(
        module.providePreferenceSource(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PreferenceSource> create(AppModule module, Provider<Application> applicationProvider) {  
    return new AppModule_ProvidePreferenceSourceFactory(module, applicationProvider);
  }

  /** Proxies {@link AppModule#providePreferenceSource(Application)}. */
  public static PreferenceSource proxyProvidePreferenceSource(AppModule instance, Application application) {  
    return instance.providePreferenceSource(application);
  }
}
