/*
 * Adapts LoginModule.provideLoginViewModel to the Factory interface. Each get pulls a
 * PreferenceSource from its provider, asks the module for a view model and rejects a null result.
 * The static create method builds the factory, and the proxy method calls the module directly with
 * a ready value.
 */
package cn.milafen.android.di.login;

import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.viewmodel.LoginViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideLoginViewModelFactory implements Factory<LoginViewModel> {
  private final LoginModule module;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  public LoginModule_ProvideLoginViewModelFactory(
      LoginModule module, Provider<PreferenceSource> preferenceSourceProvider) {
    this.module = module;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public LoginViewModel get() {
    // A null from the module raises NullPointerException with this message instead of reaching the
    // injected field, and each call builds a fresh LoginViewModel because this class caches
    // nothing.
    return Preconditions.checkNotNull(
        module.provideLoginViewModel(preferenceSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginViewModel> create(
      LoginModule module, Provider<PreferenceSource> preferenceSourceProvider) {
    return new LoginModule_ProvideLoginViewModelFactory(module, preferenceSourceProvider);
  }

  /**
   * Skips both the provider and the null check; the caller supplies the PreferenceSource and gets
   * back whatever the module returns.
   */
  public static LoginViewModel proxyProvideLoginViewModel(
      LoginModule instance, PreferenceSource preferenceSource) {
    return instance.provideLoginViewModel(preferenceSource);
  }
}
