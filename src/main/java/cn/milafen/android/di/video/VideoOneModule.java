/*
 * Supplies the bindings for the VideoOneFragment graph. It creates a DownVideoRepertoryImpl from
 * ApiMaterial, ApiSource and PreferenceSource, and a VideoOneViewModel from that repertory, the
 * preference source and the fragment given at construction. The fragment reference never changes
 * after the constructor, so each module instance serves one fragment.
 */
package cn.milafen.android.di.video;

import cn.milafen.android.di.Fragment;
import cn.milafen.android.model.api.ApiMaterial;
import cn.milafen.android.model.api.ApiSource;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.video.DownVideoRepertory;
import cn.milafen.android.model.repertory.video.DownVideoRepertoryImpl;
import cn.milafen.android.view.ui.fragment.VideoOneFragment;
import cn.milafen.android.viewmodel.VideoOneViewModel;

import dagger.Module;
import dagger.Provides;

@Module
public class VideoOneModule {

    /**
     * Handed to each view model the module creates; it is stored without a null check.
     */
    private VideoOneFragment videoOneFragment;

    public VideoOneModule(VideoOneFragment videoOneFragment) {
        this.videoOneFragment = videoOneFragment;
    }

    @Fragment
    @Provides
    DownVideoRepertory provideDownVideoRepertoryImpl(ApiMaterial apiMaterial,
                                              ApiSource apiSource, PreferenceSource preferenceSource){
        return new DownVideoRepertoryImpl(apiMaterial,apiSource,preferenceSource);
    }

    @Fragment
    @Provides
    VideoOneViewModel provideVideoOneViewModel(DownVideoRepertory downVideoRepertory, PreferenceSource preferenceSource){
        // The fragment argument comes from the module field rather than from the graph.
        return new VideoOneViewModel(downVideoRepertory,preferenceSource,videoOneFragment);
    }
}
