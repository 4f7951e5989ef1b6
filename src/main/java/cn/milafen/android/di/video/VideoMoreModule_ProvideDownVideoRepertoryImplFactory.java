/*
 * Turns VideoMoreModule.provideDownVideoRepertoryImpl into a Factory. Each get() pulls fresh
 * values from the three source providers, calls the module method with them, and rejects a null
 * result with NullPointerException. The factory does no caching itself; DaggerVideoMoreComponent
 * wraps it in DoubleCheck for that. create() is what the component calls, while the static proxy
 * calls the module method directly with ready values and without the null check.
 */
package cn.milafen.android.di.video;

import cn.milafen.android.model.api.ApiMaterial;
import cn.milafen.android.model.api.ApiSource;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.video.DownVideoRepertory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoMoreModule_ProvideDownVideoRepertoryImplFactory
    implements Factory<DownVideoRepertory> {
  private final VideoMoreModule module;

  private final Provider<ApiMaterial> apiMaterialProvider;

  private final Provider<ApiSource> apiSourceProvider;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  public VideoMoreModule_ProvideDownVideoRepertoryImplFactory(
      VideoMoreModule module,
      Provider<ApiMaterial> apiMaterialProvider,
      Provider<ApiSource> apiSourceProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    this.module = module;
    this.apiMaterialProvider = apiMaterialProvider;
    this.apiSourceProvider = apiSourceProvider;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public DownVideoRepertory get() {
    // Arguments are evaluated left to right: ApiMaterial, then ApiSource, then PreferenceSource.
    // If one provider throws, the later ones are never asked.
    return Preconditions.checkNotNull(
        module.provideDownVideoRepertoryImpl(
            apiMaterialProvider.get(), apiSourceProvider.get(), preferenceSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the providers without calling them; no source is read until get().
   */
  public static Factory<DownVideoRepertory> create(
      VideoMoreModule module,
      Provider<ApiMaterial> apiMaterialProvider,
      Provider<ApiSource> apiSourceProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    return new VideoMoreModule_ProvideDownVideoRepertoryImplFactory(
        module, apiMaterialProvider, apiSourceProvider, preferenceSourceProvider);
  }

  /**
   * Passes the given values straight to the module, so a null result is returned as is.
   */
  public static DownVideoRepertory proxyProvideDownVideoRepertoryImpl(
      VideoMoreModule instance,
      ApiMaterial apiMaterial,
      ApiSource apiSource,
      PreferenceSource preferenceSource) {
    return instance.provideDownVideoRepertoryImpl(apiMaterial, apiSource, preferenceSource);
  }
}
