/*
 * Adapts MainModule.provideMainRepertory to the Factory interface. It holds the module and three
 * providers, and on each get it pulls one ApiSource, one ApiMaterial and one PreferenceSource,
 * passes them to the module and checks the result for null. The component builds it through
 * create, while proxyProvideMainRepertory calls the module with ready values instead of providers.
 */
package cn.milafen.android.di.main;

import cn.milafen.android.model.api.ApiMaterial;
import cn.milafen.android.model.api.ApiSource;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.main.MainRepertory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideMainRepertoryFactory implements Factory<MainRepertory> {
  private final MainModule module;

  private final Provider<ApiSource> apiSourceProvider;

  private final Provider<ApiMaterial> apiMaterialProvider;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  public MainModule_ProvideMainRepertoryFactory(
      MainModule module,
      Provider<ApiSource> apiSourceProvider,
      Provider<ApiMaterial> apiMaterialProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    this.module = module;
    this.apiSourceProvider = apiSourceProvider;
    this.apiMaterialProvider = apiMaterialProvider;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public MainRepertory get() {
    // This class caches nothing, so every get builds a new MainRepertoryImpl and calls each of the
    // three providers once. In DaggerMainComponent, the DoubleCheck wrapper around this factory
    // limits that to a single call.
    return Preconditions.checkNotNull(
        module.provideMainRepertory(
            apiSourceProvider.get(), apiMaterialProvider.get(), preferenceSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainRepertory> create(
      MainModule module,
      Provider<ApiSource> apiSourceProvider,
      Provider<ApiMaterial> apiMaterialProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    return new MainModule_ProvideMainRepertoryFactory(
        module, apiSourceProvider, apiMaterialProvider, preferenceSourceProvider);
  }

  /**
   * Takes ready values and skips the null check, returning whatever the module returns.
   */
  public static MainRepertory proxyProvideMainRepertory(
      MainModule instance,
      ApiSource apiSource,
      ApiMaterial apiMaterial,
      PreferenceSource preferenceSource) {
    return instance.provideMainRepertory(apiSource, apiMaterial, preferenceSource);
  }
}
