/*
 * Turns PicturePreviewModule.provideDownPictureRepertory into a Dagger Factory. The module and one
 * provider for each of its three arguments are stored. Each get() fetches the arguments from the
 * providers, calls the module, and throws if the module returns null. The static create method
 * duplicates the constructor, while the static proxy calls the module with values the caller has
 * already resolved.
 */
package cn.milafen.android.di.picture;

import cn.milafen.android.model.api.ApiMaterial;
import cn.milafen.android.model.api.ApiSource;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.picture.DownPictureRepertory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PicturePreviewModule_ProvideDownPictureRepertoryFactory
        implements Factory<DownPictureRepertory> {
    private final PicturePreviewModule module;

    private final Provider<ApiMaterial> apiMaterialProvider;

    private final Provider<ApiSource> apiSourceProvider;

    private final Provider<PreferenceSource> preferenceSourceProvider;

    public PicturePreviewModule_ProvideDownPictureRepertoryFactory(
            PicturePreviewModule module,
            Provider<ApiMaterial> apiMaterialProvider,
            Provider<ApiSource> apiSourceProvider,
            Provider<PreferenceSource> preferenceSourceProvider) {
        // Only references are stored here. A null provider is noticed only when get() first calls
        // it.
        this.module = module;
        this.apiMaterialProvider = apiMaterialProvider;
        this.apiSourceProvider = apiSourceProvider;
        this.preferenceSourceProvider = preferenceSourceProvider;
    }

    /**
     * ApiMaterial is fetched first, then ApiSource, then PreferenceSource, following Java's
     * left-to-right argument evaluation. Each call yields a separate DownPictureRepertoryImpl,
     * because the module uses new.
     */
    @Override
    public DownPictureRepertory get() {
        // A null from the module becomes a NullPointerException with the message below, so callers
        // can rely on a non-null repertory.
        return Preconditions.<DownPictureRepertory>checkNotNull(
                module.provideDownPictureRepertory(
                        apiMaterialProvider.get(), apiSourceProvider.get(), preferenceSourceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Produces the same factory as the constructor, without caching or checking anything.
     */
    public static Factory<DownPictureRepertory> create(
            PicturePreviewModule module,
            Provider<ApiMaterial> apiMaterialProvider,
            Provider<ApiSource> apiSourceProvider,
            Provider<PreferenceSource> preferenceSourceProvider) {
        return new PicturePreviewModule_ProvideDownPictureRepertoryFactory(
                module, apiMaterialProvider, apiSourceProvider, preferenceSourceProvider);
    }

    /** Proxies {@link PicturePreviewModule#ProvideDownPictureRepertory} */
    public static DownPictureRepertory proxyProvideDownPictureRepertory(
            PicturePreviewModule instance,
            ApiMaterial apiMaterial,
            ApiSource apiSource,
            PreferenceSource preferenceSource) {
        // Goes straight to the module. There are no providers and no null check, so a null result
        // is returned unchanged.
        return instance.provideDownPictureRepertory(apiMaterial, apiSource, preferenceSource);
    }
}
