/*
 * Adapts MineModule.provideMineRepertoryImpl to Dagger's Factory interface. get() pulls an
 * ApiSource and then a PreferenceSource from its providers on every call and passes both to the
 * module. Each call therefore yields a new repertory unless a caller wraps the factory, as
 * DaggerMineComponent does with DoubleCheck.
 */
package cn.milafen.android.di.mine;

import cn.milafen.android.model.api.ApiSource;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.mine.MineRepertory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MineModule_ProvideMineRepertoryImplFactory implements Factory<MineRepertory> {
  private final MineModule module;

  private final Provider<ApiSource> apiSourceProvider;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  public MineModule_ProvideMineRepertoryImplFactory(
      MineModule module,
      Provider<ApiSource> apiSourceProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    this.module = module;
    this.apiSourceProvider = apiSourceProvider;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public MineRepertory get() {
    // A null result from the module throws NullPointerException with this message rather than
    // being returned.
    return Preconditions.checkNotNull(
        module.provideMineRepertoryImpl(apiSourceProvider.get(), preferenceSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MineRepertory> create(
      MineModule module,
      Provider<ApiSource> apiSourceProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    return new MineModule_ProvideMineRepertoryImplFactory(
        module, apiSourceProvider, preferenceSourceProvider);
  }

  /**
   * Calls the module directly with values that are already built, skipping both the providers and
   * the null check that get() applies.
   */
  public static MineRepertory proxyProvideMineRepertoryImpl(
      MineModule module, ApiSource apiSource, PreferenceSource preferenceSource) {
    return module.provideMineRepertoryImpl(apiSource, preferenceSource);
  }
}
