/*
 * Tells Dagger how to build the data source and ViewModel for PictureOneFragment. A
 * DownPictureRepertoryImpl is created from the two API objects and the preference store, then
 * passed, together with the preferences and the stored fragment, into a PictureOneViewModel.
 */
package cn.milafen.android.di.picture;

import cn.milafen.android.di.Fragment;
import cn.milafen.android.model.api.ApiMaterial;
import cn.milafen.android.model.api.ApiSource;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.picture.DownPictureRepertory;
import cn.milafen.android.model.repertory.picture.DownPictureRepertoryImpl;
import cn.milafen.android.view.ui.fragment.PictureOneFragment;
import cn.milafen.android.viewmodel.PictureOneViewModel;

import dagger.Provides;

/**
 * 为PictureOneFragment制定模块
 *
 */

@dagger.Module
public class PictureOneModule {
    /**
     * The only route by which the fragment reaches the ViewModel. It is set once, when the module
     * is constructed.
     */
    private PictureOneFragment pictureOneFragment;

    /**
     * The fragment must be supplied here, because Dagger cannot instantiate a module whose
     * constructor takes arguments.
     */
    public PictureOneModule(PictureOneFragment pictureOneFragment) {
        this.pictureOneFragment = pictureOneFragment;
    }

    @Provides
    @Fragment
    DownPictureRepertory provideDownRepertory(ApiMaterial apiMaterial, ApiSource apiSource, PreferenceSource preferenceSource) {
        // Creates a fresh repertory on every call and keeps no reference to it.
        return new DownPictureRepertoryImpl(apiMaterial, apiSource, preferenceSource);
    }

    @Provides
    @Fragment
    PictureOneViewModel providePictureOneViewModel(DownPictureRepertory repertory, PreferenceSource preferenceSource) {
        // The argument order is repertory, preferences, fragment, matching PictureMoreModule.
        return new PictureOneViewModel(repertory, preferenceSource, pictureOneFragment);
    }

}
