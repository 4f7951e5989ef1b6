/*
 * Adapts HomeModule.provideHomeViewModel to Dagger's Provider contract. Each get() takes a
 * repository and a preference source from their providers, builds a view model through the module,
 * and rejects null. In DaggerHomeComponent the repository provider passed in is the
 * DoubleCheck-cached one, so every view model built here shares that repository.
 */
package cn.milafen.android.di.home;

import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.home.HomeRepertory;
import cn.milafen.android.viewmodel.HomeViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvideHomeViewModelFactory implements Factory<HomeViewModel> {
  private final HomeModule module;

  private final Provider<HomeRepertory> homeRepertoryProvider;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  public HomeModule_ProvideHomeViewModelFactory(HomeModule module,
      Provider<HomeRepertory> homeRepertoryProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    this.module = module;
    this.homeRepertoryProvider = homeRepertoryProvider;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public HomeViewModel get() {
    // The repository is fetched first, so on first use it is created before the preference source
    // is requested.
    return Preconditions.checkNotNull(module.provideHomeViewModel(homeRepertoryProvider.get(), preferenceSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeViewModel> create(HomeModule module,
      Provider<HomeRepertory> homeRepertoryProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    return new HomeModule_ProvideHomeViewModelFactory(module, homeRepertoryProvider, preferenceSourceProvider);
  }

  /**
   * Skips the providers and the null check, and returns the module's result directly.
   */
  public static HomeViewModel proxyProvideHomeViewModel(HomeModule instance,
      HomeRepertory homeRepertory, PreferenceSource preferenceSource) {
    return instance.provideHomeViewModel(homeRepertory, preferenceSource);
  }
}
