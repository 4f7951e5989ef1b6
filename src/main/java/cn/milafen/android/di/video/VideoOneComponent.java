/*
 * Declares a Fragment-scoped Dagger component that depends on AppComponent and draws its screen
 * bindings from VideoOneModule.
 */
package cn.milafen.android.di.video;

import cn.milafen.android.di.Fragment;
import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.view.ui.fragment.VideoOneFragment;

import dagger.Component;

@Fragment
@Component(dependencies = {AppComponent.class},modules = VideoOneModule.class)
public interface VideoOneComponent {

    void inject(VideoOneFragment fragment);

}
