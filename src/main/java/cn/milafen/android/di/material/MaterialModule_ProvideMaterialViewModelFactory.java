/*
 * Adapts MaterialModule.provideMaterialViewModel into a Factory. Each get() draws a repertory and
 * a PreferenceSource from the stored providers, passes them to the module and rejects a null
 * result. The component caches the result with DoubleCheck.
 */
package cn.milafen.android.di.material;

import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.material.MaterialRepertory;
import cn.milafen.android.viewmodel.MaterialViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MaterialModule_ProvideMaterialViewModelFactory
    implements Factory<MaterialViewModel> {
  private final MaterialModule module;

  private final Provider<MaterialRepertory> materialRepertoryProvider;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  public MaterialModule_ProvideMaterialViewModelFactory(
      MaterialModule module,
      Provider<MaterialRepertory> materialRepertoryProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    this.module = module;
    this.materialRepertoryProvider = materialRepertoryProvider;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public MaterialViewModel get() {
    // The repertory provider supplied by the component is DoubleCheck-wrapped, so every get() here
    // receives the same repertory, while each call still asks the module for a new view model.
    return Preconditions.checkNotNull(
        module.provideMaterialViewModel(
            materialRepertoryProvider.get(), preferenceSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores references only; nothing is resolved until get() is called.
   */
  public static Factory<MaterialViewModel> create(
      MaterialModule module,
      Provider<MaterialRepertory> materialRepertoryProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    return new MaterialModule_ProvideMaterialViewModelFactory(
        module, materialRepertoryProvider, preferenceSourceProvider);
  }

  /** Proxies {@link MaterialModule#provideMaterialViewModel(MaterialRepertory, PreferenceSource)}. */
  public static MaterialViewModel proxyProvideMaterialViewModel(
      MaterialModule instance, MaterialRepertory repertory, PreferenceSource preferenceSource) {
    return instance.provideMaterialViewModel(repertory, preferenceSource);
  }
}
