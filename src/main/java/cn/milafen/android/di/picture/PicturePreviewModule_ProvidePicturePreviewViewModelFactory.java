/*
 * Exposes PicturePreviewModule.providePicturePreviewViewModel through Dagger's Factory interface.
 * Each get() pulls a DownPictureRepertory and a PreferenceSource from the stored providers. The
 * module merges them with the activity it holds, and the result must be non-null. The static
 * create method mirrors the constructor, and the static proxy runs the same construction from
 * ready values.
 */
package cn.milafen.android.di.picture;

import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.picture.DownPictureRepertory;
import cn.milafen.android.viewmodel.PicturePreviewViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PicturePreviewModule_ProvidePicturePreviewViewModelFactory
        implements Factory<PicturePreviewViewModel> {
    private final PicturePreviewModule module;

    /**
     * Called once per get(), so each ViewModel gets a fresh repertory unless this provider hands
     * back a shared instance.
     */
    private final Provider<DownPictureRepertory> downPictureRepertoryProvider;

    private final Provider<PreferenceSource> preferenceSourceProvider;

    public PicturePreviewModule_ProvidePicturePreviewViewModelFactory(
            PicturePreviewModule module,
            Provider<DownPictureRepertory> downPictureRepertoryProvider,
            Provider<PreferenceSource> preferenceSourceProvider) {
        this.module = module;
        this.downPictureRepertoryProvider = downPictureRepertoryProvider;
        this.preferenceSourceProvider = preferenceSourceProvider;
    }

    /**
     * Every call builds a new PicturePreviewViewModel around the activity that was fixed when the
     * module was constructed.
     */
    @Override
    public PicturePreviewViewModel get() {
        // checkNotNull turns a null result into a NullPointerException with the message below.
        return Preconditions.<PicturePreviewViewModel>checkNotNull(
                module.providePicturePreviewViewModel(
                        downPictureRepertoryProvider.get(), preferenceSourceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only wraps the constructor. The providers are not queried until get() runs.
     */
    public static Factory<PicturePreviewViewModel> create(
            PicturePreviewModule module,
            Provider<DownPictureRepertory> downPictureRepertoryProvider,
            Provider<PreferenceSource> preferenceSourceProvider) {
        return new PicturePreviewModule_ProvidePicturePreviewViewModelFactory(
                module, downPictureRepertoryProvider, preferenceSourceProvider);
    }

    /** Proxies {@link PicturePreviewModule#providePicturePreviewViewModel} */
    public static PicturePreviewViewModel proxyProvidePicturePreviewViewModel(
            PicturePreviewModule instance,
            DownPictureRepertory repertory,
            PreferenceSource preferenceSource) {
        // Returns the module's result directly, without the null check that get() performs.
        return instance.providePicturePreviewViewModel(repertory, preferenceSource);
    }
}
