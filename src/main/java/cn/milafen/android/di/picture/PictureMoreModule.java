/*
 * Tells Dagger how to assemble the data layer and ViewModel for PictureMoreFragment. A
 * DownPictureRepertoryImpl is built from ApiMaterial, ApiSource and PreferenceSource, and that
 * repertory is then combined with the preferences and the fragment held by this module to form a
 * PictureMoreViewModel.
 */
package cn.milafen.android.di.picture;

import cn.milafen.android.di.Fragment;
import cn.milafen.android.model.api.ApiMaterial;
import cn.milafen.android.model.api.ApiSource;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.picture.DownPictureRepertory;
import cn.milafen.android.model.repertory.picture.DownPictureRepertoryImpl;
import cn.milafen.android.view.ui.fragment.PictureMoreFragment;
import cn.milafen.android.viewmodel.PictureMoreViewModel;

import dagger.Provides;

/**
 * 为PictureMoreFragment制定模块
 *
 */

@dagger.Module
public class PictureMoreModule {
    /**
     * Set once in the constructor. The fragment reaches the ViewModel only through this field,
     * because no method here provides it as a binding.
     */
    private PictureMoreFragment pictureMoreFragment;

    /**
     * Because this constructor takes an argument, Dagger cannot create the module by itself, so an
     * instance built with the target fragment has to be handed to the component.
     */
    public PictureMoreModule(PictureMoreFragment pictureMoreFragment) {
        this.pictureMoreFragment = pictureMoreFragment;
    }

    /**
     * Uses new, so each call returns a separate repertory and this method keeps no instance of its
     * own.
     */
    @Provides
    @Fragment
    DownPictureRepertory provideDownRepertory(ApiMaterial apiMaterial, ApiSource apiSource, PreferenceSource preferenceSource) {
        return new DownPictureRepertoryImpl(apiMaterial, apiSource, preferenceSource);
    }

    @Provides
    @Fragment
    PictureMoreViewModel providePictureMoreViewModel(DownPictureRepertory repertory, PreferenceSource preferenceSource) {
        // The argument order is repertory, preferences, fragment, which differs from
        // PicturePreviewModule.
        return new PictureMoreViewModel(repertory, preferenceSource, pictureMoreFragment);
    }

}
