/*
 * Declares the component that injects HomeFragment from HomeModule plus objects exposed by
 * AppComponent.
 */
package cn.milafen.android.di.home;

import cn.milafen.android.di.Fragment;
import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.view.ui.fragment.HomeFragment;

import dagger.Component;

@Fragment
@Component(modules = HomeModule.class, dependencies = AppComponent.class)
public interface HomeComponent {
    void inject(HomeFragment fragment);
}
