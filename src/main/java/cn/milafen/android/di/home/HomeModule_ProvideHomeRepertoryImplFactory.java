/*
 * Adapts HomeModule.provideHomeRepertoryImpl to Dagger's Provider contract. Each get() asks the
 * API material, API source and preference providers in turn, calls the module, and throws
 * NullPointerException if the module returns null. Nothing is cached here, so repeated get() calls
 * produce separate repositories; DaggerHomeComponent adds caching by wrapping this factory in
 * DoubleCheck. create() only stores its arguments, while the static proxy calls the module
 * directly with given objects.
 */
package cn.milafen.android.di.home;

import cn.milafen.android.model.api.ApiMaterial;
import cn.milafen.android.model.api.ApiSource;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.home.HomeRepertory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvideHomeRepertoryImplFactory implements Factory<HomeRepertory> {
  private final HomeModule module;

  private final Provider<ApiMaterial> apiMaterialProvider;

  private final Provider<ApiSource> apiSourceProvider;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  public HomeModule_ProvideHomeRepertoryImplFactory(HomeModule module,
      Provider<ApiMaterial> apiMaterialProvider, Provider<ApiSource> apiSourceProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    this.module = module;
    this.apiMaterialProvider = apiMaterialProvider;
    this.apiSourceProvider = apiSourceProvider;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public HomeRepertory get() {
    // Any exception raised by one of the three providers propagates before the module method is
    // called.
    return Preconditions.checkNotNull(module.provideHomeRepertoryImpl(apiMaterialProvider.get(), apiSourceProvider.get(), preferenceSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeRepertory> create(HomeModule module,
      Provider<ApiMaterial> apiMaterialProvider, Provider<ApiSource> apiSourceProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    return new HomeModule_ProvideHomeRepertoryImplFactory(module, apiMaterialProvider, apiSourceProvider, preferenceSourceProvider);
  }

  /**
   * Used where arguments are already at hand; the module's result is returned without a null
   * check.
   */
  public static HomeRepertory proxyProvideHomeRepertoryImpl(HomeModule instance,
      ApiMaterial apiMaterial, ApiSource apiSource, PreferenceSource preferenceSource) {
    return instance.provideHomeRepertoryImpl(apiMaterial, apiSource, preferenceSource);
  }
}
