/*
 * Adapts AboutModule.provideAboutViewModel to the Factory interface. Each get() pulls a
 * PreferenceSource from the given provider, passes it to the module, and rejects a null result.
 * create() is how DaggerAboutComponent obtains an instance. proxyProvideAboutViewModel calls the
 * module directly with a source that is already available, bypassing the provider.
 */
package cn.milafen.android.di.about;

import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.viewmodel.AboutViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AboutModule_ProvideAboutViewModelFactory implements Factory<AboutViewModel> {
  private final AboutModule module;
  private final Provider<PreferenceSource> preferenceSourceProvider;

  public AboutModule_ProvideAboutViewModelFactory(AboutModule module, Provider<PreferenceSource> preferenceSourceProvider) {  
    this.module = module;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public AboutViewModel get() {  
    // Throws NullPointerException with this message if the module returns null, since the provides
    // method is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideAboutViewModel(preferenceSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AboutViewModel> create(AboutModule module, Provider<PreferenceSource> preferenceSourceProvider) {  
    return new AboutModule_ProvideAboutViewModelFactory(module, preferenceSourceProvider);
  }

  /** Proxies {@link AboutModule#provideAboutViewModel(PreferenceSource)}. */
  public static AboutViewModel proxyProvideAboutViewModel(AboutModule instance, PreferenceSource preferenceSource) {  
    return instance.provideAboutViewModel(preferenceSource);
  }
}
