/*
 * Adapts AccountCancelModule.provideAccountCancelViewModel to the Factory interface. Each get()
 * fetches a PreferenceSource from the stored provider, passes it to the module, and refuses a null
 * result. create() is how DaggerAccountCancelComponent builds an instance.
 * proxyProvideAccountCancelViewModel calls the module directly when a source is already available.
 */
package cn.milafen.android.di.accountcancel;

import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.viewmodel.AccountCancelViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountCancelModule_ProvideAccountCancelViewModelFactory implements Factory<AccountCancelViewModel> {
  private final AccountCancelModule module;
  private final Provider<PreferenceSource> preferenceSourceProvider;

  public AccountCancelModule_ProvideAccountCancelViewModelFactory(AccountCancelModule module, Provider<PreferenceSource> preferenceSourceProvider) {  
    this.module = module;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public AccountCancelViewModel get() {  
    // Throws NullPointerException with this message when the module yields null, because the
    // provides method is not declared @Nullable.
    return Preconditions.checkNotNull(
        module.provideAccountCancelViewModel(preferenceSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the module and the provider without calling either, so nothing is built until get() is
   * called.
   */
  public static Factory<AccountCancelViewModel> create(AccountCancelModule module, Provider<PreferenceSource> preferenceSourceProvider) {  
    return new AccountCancelModule_ProvideAccountCancelViewModelFactory(module, preferenceSourceProvider);
  }

  /** Proxies {@link AccountCancelModule#provideAccountCancelViewModel(PreferenceSource)}. */
  public static AccountCancelViewModel proxyProvideAccountCancelViewModel(AccountCancelModule instance, PreferenceSource preferenceSource) {  
    return instance.provideAccountCancelViewModel(preferenceSource);
  }
}
