/*
 * Supplies the about screen's view model by combining the app-wide PreferenceSource with the
 * activity passed to the constructor.
 */
package cn.milafen.android.di.about;

import cn.milafen.android.di.Activity;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.view.ui.activity.AboutActivity;
import cn.milafen.android.viewmodel.AboutViewModel;

import dagger.Provides;

/**
 * DESCRIPTION:
 * 关于界面的module
 */
@Activity
@dagger.Module
public class AboutModule {

    /**
     * Kept for the module's lifetime and handed to every view model this module builds.
     */
    private AboutActivity aboutActivity;

    public AboutModule(AboutActivity activity){
        this.aboutActivity = activity;
    }

    @Activity
    @Provides
    AboutViewModel provideAboutViewModel(PreferenceSource source){
        // One view model per component results, because the component caches this provider.
        return new AboutViewModel(source,aboutActivity);
    }

}
