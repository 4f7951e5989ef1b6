/*
 * Holds the preview activity, the picture download repository and the preference source for that
 * screen; only a constructor is defined, and the preference source is also handed to
 * BaseViewModel.
 */
package cn.milafen.android.viewmodel;

import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.picture.DownPictureRepertory;
import cn.milafen.android.view.ui.activity.PicturePreviewActivity;

public  class PicturePreviewViewModel extends BaseViewModel {

    private PicturePreviewActivity picturePreviewActivity;
    private DownPictureRepertory downPictureRepertory;
    private PreferenceSource preferenceSource;

    /**
     * Takes the preference source first, unlike the sibling view models, which take the repository
     * first.
     */
    public PicturePreviewViewModel(PreferenceSource preferenceSource, PicturePreviewActivity picturePreviewActivity
            , DownPictureRepertory downPictureRepertory) {
        super(preferenceSource);
        this.picturePreviewActivity = picturePreviewActivity;
        this.downPictureRepertory = downPictureRepertory;
        this.preferenceSource = preferenceSource;
    }

}
