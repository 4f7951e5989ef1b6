/*
 * Declares a Fragment-scoped Dagger component that takes shared sources from AppComponent and
 * screen bindings from VideoMoreModule.
 */
package cn.milafen.android.di.video;

import cn.milafen.android.di.Fragment;
import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.view.ui.fragment.VideoMoreFragment;

import dagger.Component;

@Fragment
@Component(dependencies = {AppComponent.class},modules = VideoMoreModule.class)
public interface VideoMoreComponent {

    void inject(VideoMoreFragment fragment);

}
