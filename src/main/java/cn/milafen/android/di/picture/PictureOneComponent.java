/*
 * Dagger component that injects PictureOneFragment, using PictureOneModule together with the
 * bindings exposed by the AppComponent it depends on.
 */
package cn.milafen.android.di.picture;

import cn.milafen.android.di.Fragment;
import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.view.ui.fragment.PictureOneFragment;

import dagger.Component;

/**
 * 关联 PictureOneFragment 组件
 *
 */


@Fragment
@Component(modules = PictureOneModule.class, dependencies = AppComponent.class)
public interface PictureOneComponent {
    void inject(PictureOneFragment pictureOneFragment);
}
