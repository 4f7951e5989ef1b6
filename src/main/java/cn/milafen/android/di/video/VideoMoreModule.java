/*
 * Supplies the bindings for the VideoMoreFragment graph. It builds a DownVideoRepertoryImpl from
 * the two API sources and the preference source, and a VideoMoreViewModel from that repertory, the
 * preference source and the fragment given to the constructor. Because the fragment is fixed when
 * the module is created, one module instance serves one fragment.
 */
package cn.milafen.android.di.video;

import cn.milafen.android.di.Fragment;
import cn.milafen.android.model.api.ApiMaterial;
import cn.milafen.android.model.api.ApiSource;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.video.DownVideoRepertory;
import cn.milafen.android.model.repertory.video.DownVideoRepertoryImpl;
import cn.milafen.android.view.ui.fragment.VideoMoreFragment;
import cn.milafen.android.viewmodel.VideoMoreViewModel;

import dagger.Module;
import dagger.Provides;

@Module
public class VideoMoreModule {

    /**
     * Passed into each view model this module creates; the constructor does not check it for null.
     */
    private VideoMoreFragment videoMoreFragment;

    public VideoMoreModule(VideoMoreFragment videoMoreFragment) {
        this.videoMoreFragment = videoMoreFragment;
    }

    @Fragment
    @Provides
    DownVideoRepertory provideDownVideoRepertoryImpl(ApiMaterial apiMaterial,
                                                     ApiSource apiSource, PreferenceSource preferenceSource){
        return new DownVideoRepertoryImpl(apiMaterial,apiSource,preferenceSource);
    }

    @Fragment
    @Provides
    VideoMoreViewModel provideVideoMoreViewModel(DownVideoRepertory downVideoRepertory, PreferenceSource preferenceSource){
        // The fragment comes from the module field, not from the graph.
        return new VideoMoreViewModel(downVideoRepertory,preferenceSource,videoMoreFragment);
    }
}
