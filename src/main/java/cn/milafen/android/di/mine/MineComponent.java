/*
 * Declares the injection entry point for MineFragment, drawing on MineModule and the objects
 * AppComponent exposes.
 */
package cn.milafen.android.di.mine;

import cn.milafen.android.di.Fragment;
import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.view.ui.fragment.MineFragment;

import dagger.Component;

@Fragment
@Component(modules = MineModule.class, dependencies = AppComponent.class)
public interface MineComponent {
    void inject(MineFragment mineFragment);
}
