/*
 * Declares the injection entry point for PictureMoreFragment, using PictureMoreModule and the
 * objects AppComponent exposes.
 */
package cn.milafen.android.di.picture;

import cn.milafen.android.di.Fragment;
import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.view.ui.fragment.PictureMoreFragment;

import dagger.Component;

@Fragment
@Component(dependencies = AppComponent.class, modules = PictureMoreModule.class)
public interface PictureMoreComponent {
    void inject(PictureMoreFragment fragment);
}
