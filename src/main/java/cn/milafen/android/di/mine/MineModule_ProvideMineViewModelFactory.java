/*
 * Adapts MineModule.provideMineViewModel to Dagger's Factory interface. get() asks its providers
 * for a PreferenceSource and then a MineRepertory, and hands both to the module, which adds the
 * fragment it holds. Without outside caching every get() builds a new view model. When the
 * repertory provider is memoized, as in DaggerMineComponent, all those view models share one
 * repertory.
 */
package cn.milafen.android.di.mine;

import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.mine.MineRepertory;
import cn.milafen.android.viewmodel.MineViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MineModule_ProvideMineViewModelFactory implements Factory<MineViewModel> {
  private final MineModule module;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  private final Provider<MineRepertory> mineRepertoryProvider;

  public MineModule_ProvideMineViewModelFactory(
      MineModule module,
      Provider<PreferenceSource> preferenceSourceProvider,
      Provider<MineRepertory> mineRepertoryProvider) {
    this.module = module;
    this.preferenceSourceProvider = preferenceSourceProvider;
    this.mineRepertoryProvider = mineRepertoryProvider;
  }

  @Override
  public MineViewModel get() {
    return Preconditions.checkNotNull(
        module.provideMineViewModel(
            preferenceSourceProvider.get(), mineRepertoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MineViewModel> create(
      MineModule module,
      Provider<PreferenceSource> preferenceSourceProvider,
      Provider<MineRepertory> mineRepertoryProvider) {
    return new MineModule_ProvideMineViewModelFactory(
        module, preferenceSourceProvider, mineRepertoryProvider);
  }

  /**
   * Bypasses the providers and the null check, so the caller must supply both arguments already
   * built.
   */
  public static MineViewModel proxyProvideMineViewModel(
      MineModule module, PreferenceSource preferenceSource, MineRepertory mineRepertory) {
    return module.provideMineViewModel(preferenceSource, mineRepertory);
  }
}
