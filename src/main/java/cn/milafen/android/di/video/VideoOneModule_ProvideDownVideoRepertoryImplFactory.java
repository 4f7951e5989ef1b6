/*
 * Turns VideoOneModule.provideDownVideoRepertoryImpl into a Factory. Each get() asks the three
 * source providers for values, calls the module method, and turns a null result into
 * NullPointerException. No caching happens in this class; DaggerVideoOneComponent adds it with
 * DoubleCheck. create() is the entry point the component uses, and the static proxy calls the
 * module method with ready values and no null check.
 */
package cn.milafen.android.di.video;

import cn.milafen.android.model.api.ApiMaterial;
import cn.milafen.android.model.api.ApiSource;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.video.DownVideoRepertory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoOneModule_ProvideDownVideoRepertoryImplFactory
    implements Factory<DownVideoRepertory> {
  private final VideoOneModule module;

  private final Provider<ApiMaterial> apiMaterialProvider;

  private final Provider<ApiSource> apiSourceProvider;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  public VideoOneModule_ProvideDownVideoRepertoryImplFactory(
      VideoOneModule module,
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
    // Providers are called left to right: ApiMaterial, ApiSource, PreferenceSource. An exception
    // from one stops the remaining calls.
    return Preconditions.checkNotNull(
        module.provideDownVideoRepertoryImpl(
            apiMaterialProvider.get(), apiSourceProvider.get(), preferenceSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Keeps the providers without invoking them; values are fetched only in get().
   */
  public static Factory<DownVideoRepertory> create(
      VideoOneModule module,
      Provider<ApiMaterial> apiMaterialProvider,
      Provider<ApiSource> apiSourceProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    return new VideoOneModule_ProvideDownVideoRepertoryImplFactory(
        module, apiMaterialProvider, apiSourceProvider, preferenceSourceProvider);
  }

  /**
   * Calls straight into the module, so a null result is returned unchecked.
   */
  public static DownVideoRepertory proxyProvideDownVideoRepertoryImpl(
      VideoOneModule instance,
      ApiMaterial apiMaterial,
      ApiSource apiSource,
      PreferenceSource preferenceSource) {
    return instance.provideDownVideoRepertoryImpl(apiMaterial, apiSource, preferenceSource);
  }
}
