/*
 * Tells Dagger how to build the data source and ViewModel for PicturePreviewActivity. A
 * DownPictureRepertoryImpl is created from ApiMaterial, ApiSource and PreferenceSource, and then
 * passed, with the preferences and the stored activity, into a PicturePreviewViewModel.
 */
package cn.milafen.android.di.picture;

import cn.milafen.android.di.Activity;
import cn.milafen.android.model.api.ApiMaterial;
import cn.milafen.android.model.api.ApiSource;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.picture.DownPictureRepertory;
import cn.milafen.android.model.repertory.picture.DownPictureRepertoryImpl;
import cn.milafen.android.view.ui.activity.PicturePreviewActivity;
import cn.milafen.android.viewmodel.PicturePreviewViewModel;

import dagger.Provides;

@dagger.Module
public class PicturePreviewModule {
    /**
     * The activity reaches the ViewModel only through this field, which is set once in the
     * constructor.
     */
    private PicturePreviewActivity previewActivity;

    public PicturePreviewModule(PicturePreviewActivity previewActivity) {
        this.previewActivity = previewActivity;
    }

    /**
     * Creates a new repertory on every call. The method name here differs from the fragment
     * modules, and the factory classes are named after it.
     */
    @Provides
    @Activity
    DownPictureRepertory provideDownPictureRepertory(ApiMaterial apiMaterial, ApiSource apiSource, PreferenceSource preferenceSource) {
        return new DownPictureRepertoryImpl(apiMaterial, apiSource, preferenceSource);
    }

    @Provides
    @Activity
    PicturePreviewViewModel providePicturePreviewViewModel(DownPictureRepertory repertory, PreferenceSource preferenceSource) {
        // The argument order is preferences, activity, repertory, which is not the order used by
        // the fragment ViewModels.
        return new PicturePreviewViewModel(preferenceSource, previewActivity, repertory);
    }
}
