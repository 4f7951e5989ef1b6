/*
 * Adapts PictureMoreModule.provideDownRepertory to Dagger's Provider interface. The factory stores
 * the module and one provider for each argument. Each get() pulls an ApiMaterial, an ApiSource and
 * a PreferenceSource from those providers, passes them to the module, and rejects a null result.
 * The static create method builds the same factory, and the proxy calls the module directly with
 * values the caller already has.
 */
package cn.milafen.android.di.picture;

import cn.milafen.android.model.api.ApiMaterial;
import cn.milafen.android.model.api.ApiSource;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.picture.DownPictureRepertory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PictureMoreModule_ProvideDownRepertoryFactory implements Factory<DownPictureRepertory> {
    private final PictureMoreModule module;

    private final Provider<ApiMaterial> apiMaterialProvider;

    private final Provider<ApiSource> apiSourceProvider;

    private final Provider<PreferenceSource> preferenceSourceProvider;

    public PictureMoreModule_ProvideDownRepertoryFactory(
            PictureMoreModule module,
            Provider<ApiMaterial> apiMaterialProvider,
            Provider<ApiSource> apiSourceProvider,
            Provider<PreferenceSource> preferenceSourceProvider) {
        // The constructor only stores its arguments. A null module or provider therefore fails
        // later, when get() runs, and not here.
        this.module = module;
        this.apiMaterialProvider = apiMaterialProvider;
        this.apiSourceProvider = apiSourceProvider;
        this.preferenceSourceProvider = preferenceSourceProvider;
    }

    /**
     * Java evaluates the three provider calls left to right, so ApiMaterial is fetched first and
     * PreferenceSource last. Because the module uses new, every get() yields a distinct
     * DownPictureRepertoryImpl.
     */
    @Override
    public DownPictureRepertory get() {
        // If the module returns null, checkNotNull throws a NullPointerException carrying the
        // message below, so null is never handed on to dependants.
        return Preconditions.<DownPictureRepertory>checkNotNull(
                module.provideDownRepertory(
                        apiMaterialProvider.get(), apiSourceProvider.get(), preferenceSourceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Equivalent to calling the constructor. Nothing is cached or validated at this point.
     */
    public static Factory<DownPictureRepertory> create(
            PictureMoreModule module,
            Provider<ApiMaterial> apiMaterialProvider,
            Provider<ApiSource> apiSourceProvider,
            Provider<PreferenceSource> preferenceSourceProvider) {
        return new PictureMoreModule_ProvideDownRepertoryFactory(
                module, apiMaterialProvider, apiSourceProvider, preferenceSourceProvider);
    }

    /** Proxies {@link PictureMoreModule#provideDownRepertory} */
    public static DownPictureRepertory proxyProvideDownRepertory(
            PictureMoreModule instance,
            ApiMaterial apiMaterial,
            ApiSource apiSource,
            PreferenceSource preferenceSource) {
        // Bypasses both the providers and the null check, so whatever the module returns,
        // including null, is passed straight back.
        return instance.provideDownRepertory(apiMaterial, apiSource, preferenceSource);
    }
}
