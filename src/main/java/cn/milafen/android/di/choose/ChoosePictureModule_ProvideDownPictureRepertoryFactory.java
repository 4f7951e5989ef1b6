/*
 * Adapts ChoosePictureModule.provideDownPictureRepertory to Dagger's Provider contract. On each
 * get() it asks three providers for an ApiMaterial, an ApiSource and a PreferenceSource, passes
 * them to the module, and rejects a null repository. The factory holds no result of its own, so a
 * second get() builds a second repository unless the caller caches, as
 * DaggerChoosePictureComponent does with DoubleCheck. The static proxy takes the three objects
 * directly and returns the module's result unchecked.
 */
package cn.milafen.android.di.choose;

import cn.milafen.android.model.api.ApiMaterial;
import cn.milafen.android.model.api.ApiSource;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.picture.DownPictureRepertory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChoosePictureModule_ProvideDownPictureRepertoryFactory implements Factory<DownPictureRepertory> {
  private final ChoosePictureModule module;

  private final Provider<ApiMaterial> apiMaterialProvider;

  private final Provider<ApiSource> apiSourceProvider;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  public ChoosePictureModule_ProvideDownPictureRepertoryFactory(ChoosePictureModule module,
      Provider<ApiMaterial> apiMaterialProvider, Provider<ApiSource> apiSourceProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    this.module = module;
    this.apiMaterialProvider = apiMaterialProvider;
    this.apiSourceProvider = apiSourceProvider;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public DownPictureRepertory get() {
    // The providers run left to right. In DaggerChoosePictureComponent each one forwards to
    // AppComponent, so a null from there fails inside that provider before the module is reached.
    return Preconditions.checkNotNull(module.provideDownPictureRepertory(apiMaterialProvider.get(), apiSourceProvider.get(), preferenceSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DownPictureRepertory> create(ChoosePictureModule module,
      Provider<ApiMaterial> apiMaterialProvider, Provider<ApiSource> apiSourceProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    return new ChoosePictureModule_ProvideDownPictureRepertoryFactory(module, apiMaterialProvider, apiSourceProvider, preferenceSourceProvider);
  }

  /**
   * Has no provider indirection and no null check; the caller supplies the three objects itself.
   */
  public static DownPictureRepertory proxyProvideDownPictureRepertory(ChoosePictureModule instance,
      ApiMaterial apiMaterial, ApiSource apiSource, PreferenceSource preferenceSource) {
    return instance.provideDownPictureRepertory(apiMaterial, apiSource, preferenceSource);
  }
}
