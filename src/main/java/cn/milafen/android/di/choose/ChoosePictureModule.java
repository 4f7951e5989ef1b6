/*
 * Builds the picture-choosing screen's repository and view model from API and preference objects
 * supplied by the dependency graph. The repository is made first and then passed into the view
 * model, and the view model also receives the activity given to the constructor.
 */
package cn.milafen.android.di.choose;

import cn.milafen.android.di.Activity;
import cn.milafen.android.model.api.ApiMaterial;
import cn.milafen.android.model.api.ApiSource;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.picture.DownPictureRepertory;
import cn.milafen.android.model.repertory.picture.DownPictureRepertoryImpl;
import cn.milafen.android.view.ui.activity.ChoosePictureActivity;
import cn.milafen.android.viewmodel.ChoosePictureViewModel;

import dagger.Module;
import dagger.Provides;

@Module
public class ChoosePictureModule {

    /**
     * Every ChoosePictureViewModel this module builds receives this activity, so one module
     * instance serves one screen.
     */
    private ChoosePictureActivity choosePictureActivity;

    public ChoosePictureModule(ChoosePictureActivity choosePictureActivity) {
        this.choosePictureActivity = choosePictureActivity;
    }

    @Activity
    @Provides
    DownPictureRepertory provideDownPictureRepertory(ApiMaterial apiMaterial, ApiSource apiSource, PreferenceSource preferenceSource) {
        return new DownPictureRepertoryImpl(apiMaterial, apiSource, preferenceSource);
    }

    @Activity
    @Provides
    ChoosePictureViewModel provideChoosePictureViewModel(DownPictureRepertory downPictureRepertory, PreferenceSource preferenceSource) {
        // The argument order here differs from the parameter order above: activity, then
        // preference source, then repository.
        return new ChoosePictureViewModel(choosePictureActivity, preferenceSource, downPictureRepertory);
    }
}
