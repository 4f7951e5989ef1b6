/*
 * Adapts MaterialModule.provideMaterialRepertory into a Factory. It holds the module and one
 * provider for each argument, and each get() pulls the arguments, calls the module and checks the
 * result. The component wraps this factory in DoubleCheck, so in that use get() runs only once per
 * component.
 */
package cn.milafen.android.di.material;

import cn.milafen.android.model.api.ApiMaterial;
import cn.milafen.android.model.api.ApiSource;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.material.MaterialRepertory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MaterialModule_ProvideMaterialRepertoryFactory
    implements Factory<MaterialRepertory> {
  /**
   * The module instance whose method get() calls. It is not checked for null here.
   */
  private final MaterialModule module;

  private final Provider<ApiMaterial> apiMaterialProvider;

  private final Provider<ApiSource> apiSourceProvider;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  public MaterialModule_ProvideMaterialRepertoryFactory(
      MaterialModule module,
      Provider<ApiMaterial> apiMaterialProvider,
      Provider<ApiSource> apiSourceProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    this.module = module;
    this.apiMaterialProvider = apiMaterialProvider;
    this.apiSourceProvider = apiSourceProvider;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public MaterialRepertory get() {
    // The arguments are fetched in parameter order on every call. A null from the module becomes a
    // NullPointerException with this message instead of a null entering the graph.
    return Preconditions.checkNotNull(
        module.provideMaterialRepertory(
            apiMaterialProvider.get(), apiSourceProvider.get(), preferenceSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The creation point used by the component. It only stores references, so no provider is called
   * until get().
   */
  public static Factory<MaterialRepertory> create(
      MaterialModule module,
      Provider<ApiMaterial> apiMaterialProvider,
      Provider<ApiSource> apiSourceProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    return new MaterialModule_ProvideMaterialRepertoryFactory(
        module, apiMaterialProvider, apiSourceProvider, preferenceSourceProvider);
  }

  /** Proxies {@link MaterialModule#provideMaterialRepertory(ApiMaterial, ApiSource, PreferenceSource)}. */
  public static MaterialRepertory proxyProvideMaterialRepertory(
      MaterialModule instance, ApiMaterial apiMaterial, ApiSource apiSource,
      PreferenceSource preferenceSource) {
    return instance.provideMaterialRepertory(apiMaterial, apiSource, preferenceSource);
  }
}
