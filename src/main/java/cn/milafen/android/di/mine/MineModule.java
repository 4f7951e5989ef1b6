/*
 * Supplies the Mine screen's repertory and view model. The repertory is built from ApiSource and
 * PreferenceSource, and the view model from PreferenceSource, that repertory and the fragment held
 * since construction.
 */
package cn.milafen.android.di.mine;

import cn.milafen.android.di.Fragment;
import cn.milafen.android.model.api.ApiSource;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.mine.MineRepertory;
import cn.milafen.android.model.repertory.mine.MineRepertoryImpl;
import cn.milafen.android.view.ui.fragment.MineFragment;
import cn.milafen.android.viewmodel.MineViewModel;

import dagger.Provides;

@dagger.Module
public class MineModule {
    /**
     * This is the fragment given to the constructor, and every view model this module creates
     * receives this same instance.
     */
    private MineFragment mineFragment;

    public MineModule(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Fragment
    @Provides
    MineRepertory provideMineRepertoryImpl(ApiSource apiSource, PreferenceSource preferenceSource) {
        return new MineRepertoryImpl(apiSource, preferenceSource);
    }

    @Fragment
    @Provides
    MineViewModel provideMineViewModel(PreferenceSource preferenceSource, MineRepertory mineRepertory) {
        return new MineViewModel(preferenceSource, mineFragment, mineRepertory);
    }
}
