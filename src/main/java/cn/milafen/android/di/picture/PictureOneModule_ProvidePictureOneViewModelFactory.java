/*
 * Presents PictureOneModule.providePictureOneViewModel as a Dagger Factory. Each get() obtains a
 * DownPictureRepertory and a PreferenceSource from the stored providers. The module joins them
 * with the fragment it holds, and a null result is rejected. The static create method and the
 * static proxy offer the same construction, the proxy using plain values instead of providers.
 */
package cn.milafen.android.di.picture;

import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.picture.DownPictureRepertory;
import cn.milafen.android.viewmodel.PictureOneViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PictureOneModule_ProvidePictureOneViewModelFactory
        implements Factory<PictureOneViewModel> {
    private final PictureOneModule module;

    /**
     * Read once per get(), so each ViewModel gets a new repertory unless this provider returns a
     * shared one.
     */
    private final Provider<DownPictureRepertory> downPictureRepertoryProvider;

    private final Provider<PreferenceSource> preferenceSourceProvider;

    public PictureOneModule_ProvidePictureOneViewModelFactory(
            PictureOneModule module,
            Provider<DownPictureRepertory> downPictureRepertoryProvider,
            Provider<PreferenceSource> preferenceSourceProvider) {
        this.module = module;
        this.downPictureRepertoryProvider = downPictureRepertoryProvider;
        this.preferenceSourceProvider = preferenceSourceProvider;
    }

    /**
     * Returns a new PictureOneViewModel every time. Its fragment is the one stored in the module,
     * not something chosen per call.
     */
    @Override
    public PictureOneViewModel get() {
        // If the module returns null, checkNotNull throws NullPointerException with the message
        // below.
        return Preconditions.<PictureOneViewModel>checkNotNull(
                module.providePictureOneViewModel(
                        downPictureRepertoryProvider.get(), preferenceSourceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as the constructor. The providers stay untouched until get() runs.
     */
    public static Factory<PictureOneViewModel> create(
            PictureOneModule module,
            Provider<DownPictureRepertory> downPictureRepertoryProvider,
            Provider<PreferenceSource> preferenceSourceProvider) {
        return new PictureOneModule_ProvidePictureOneViewModelFactory(
                module, downPictureRepertoryProvider, preferenceSourceProvider);
    }

    /** Proxies {@link PictureOneModule#providePictureOneViewModel} */
    public static PictureOneViewModel proxyProvidePictureOneViewModel(
            PictureOneModule instance,
            DownPictureRepertory repertory,
            PreferenceSource preferenceSource) {
        // Unlike get(), this returns the module's result without checking it for null.
        return instance.providePictureOneViewModel(repertory, preferenceSource);
    }
}
