/*
 * Supplies the home screen's repository and view model from API and preference objects drawn from
 * the graph. The repository is passed into the view model together with the fragment stored at
 * construction.
 */
package cn.milafen.android.di.home;

import cn.milafen.android.di.Fragment;
import cn.milafen.android.model.api.ApiMaterial;
import cn.milafen.android.model.api.ApiSource;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.home.HomeRepertory;
import cn.milafen.android.model.repertory.home.HomeRepertoryImpl;
import cn.milafen.android.view.ui.fragment.HomeFragment;
import cn.milafen.android.viewmodel.HomeViewModel;

import dagger.Module;
import dagger.Provides;

@Module
public class HomeModule {
    /**
     * Every HomeViewModel made by this module gets this fragment, so one module belongs to one
     * fragment.
     */
    private HomeFragment homeFragment;

    public HomeModule(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Fragment
    @Provides
    HomeRepertory provideHomeRepertoryImpl(ApiMaterial apiMaterial, ApiSource apiSource, PreferenceSource preferenceSource) {
        return new HomeRepertoryImpl(apiMaterial, apiSource, preferenceSource);
    }

    @Fragment
    @Provides
    HomeViewModel provideHomeViewModel(HomeRepertory homeRepertory, PreferenceSource preferenceSource) {
        // The parameter order is fragment, repository, preference source, which differs from the
        // picture module's view model call.
        return new HomeViewModel(homeFragment, homeRepertory, preferenceSource);
    }
}
