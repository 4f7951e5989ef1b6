/*
 * Wraps PictureMoreModule.providePictureMoreViewModel as a Dagger Factory. Each get() takes a
 * DownPictureRepertory and a PreferenceSource from the stored providers. The module then combines
 * them with the fragment it was constructed with, and a null result is rejected. The static create
 * method mirrors the constructor, and the static proxy performs the same construction from plain
 * values without the providers.
 */
package cn.milafen.android.di.picture;

import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.picture.DownPictureRepertory;
import cn.milafen.android.viewmodel.PictureMoreViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PictureMoreModule_ProvidePictureMoreViewModelFactory
        implements Factory<PictureMoreViewModel> {
    private final PictureMoreModule module;

    /**
     * Queried once per get(), so every new ViewModel receives a new repertory unless this provider
     * itself returns a shared instance.
     */
    private final Provider<DownPictureRepertory> downPictureRepertoryProvider;

    private final Provider<PreferenceSource> preferenceSourceProvider;

    public PictureMoreModule_ProvidePictureMoreViewModelFactory(
            PictureMoreModule module,
            Provider<DownPictureRepertory> downPictureRepertoryProvider,
            Provider<PreferenceSource> preferenceSourceProvider) {
        this.module = module;
        this.downPictureRepertoryProvider = downPictureRepertoryProvider;
        this.preferenceSourceProvider = preferenceSourceProvider;
    }

    /**
     * Builds a new PictureMoreViewModel on each call. The fragment inside it is always the one
     * fixed when the module was created, not one chosen per call.
     */
    @Override
    public PictureMoreViewModel get() {
        // A null from the module raises NullPointerException with the message below instead of
        // reaching the caller.
        return Preconditions.<PictureMoreViewModel>checkNotNull(
                module.providePictureMoreViewModel(
                        downPictureRepertoryProvider.get(), preferenceSourceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Just calls the constructor, so the providers are not touched until get() runs.
     */
    public static Factory<PictureMoreViewModel> create(
            PictureMoreModule module,
            Provider<DownPictureRepertory> downPictureRepertoryProvider,
            Provider<PreferenceSource> preferenceSourceProvider) {
        return new PictureMoreModule_ProvidePictureMoreViewModelFactory(
                module, downPictureRepertoryProvider, preferenceSourceProvider);
    }

    /** Proxies {@link PictureMoreModule#providePictureMoreViewModel} */
    public static PictureMoreViewModel proxyProvidePictureMoreViewModel(
            PictureMoreModule instance,
            DownPictureRepertory repertory,
            PreferenceSource preferenceSource) {
        // No null check is applied here, unlike get().
        return instance.providePictureMoreViewModel(repertory, preferenceSource);
    }
}
