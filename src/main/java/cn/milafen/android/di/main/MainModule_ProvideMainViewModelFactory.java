/*
 * Adapts MainModule.provideMainViewModel to the Factory interface. Each get resolves a
 * MainRepertory and a PreferenceSource from their providers and rejects a null result. The
 * repertory provider it receives may itself build a repository, so one get here can trigger the
 * whole repository chain.
 */
package cn.milafen.android.di.main;

import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.main.MainRepertory;
import cn.milafen.android.viewmodel.MainViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideMainViewModelFactory implements Factory<MainViewModel> {
  private final MainModule module;

  private final Provider<MainRepertory> mainRepertoryProvider;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  public MainModule_ProvideMainViewModelFactory(
      MainModule module,
      Provider<MainRepertory> mainRepertoryProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    this.module = module;
    this.mainRepertoryProvider = mainRepertoryProvider;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public MainViewModel get() {
    // The arguments follow the module signature, repertory first and preferences second. This
    // class never caches the result, so each call builds a new MainViewModel.
    return Preconditions.checkNotNull(
        module.provideMainViewModel(mainRepertoryProvider.get(), preferenceSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainViewModel> create(
      MainModule module,
      Provider<MainRepertory> mainRepertoryProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    return new MainModule_ProvideMainViewModelFactory(
        module, mainRepertoryProvider, preferenceSourceProvider);
  }

  /**
   * Bypasses the providers and the null check; the caller chooses both arguments.
   */
  public static MainViewModel proxyProvideMainViewModel(
      MainModule instance, MainRepertory mainRepertory, PreferenceSource preferenceSource) {
    return instance.provideMainViewModel(mainRepertory, preferenceSource);
  }
}
