/*
 * Declares an activity-scoped Dagger component that uses AppComponent and MainModule to fill the
 * injectable fields of a MainActivity.
 */
package cn.milafen.android.di.main;

import cn.milafen.android.di.Activity;
import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.view.ui.activity.MainActivity;

import dagger.Component;

@Activity
@Component(dependencies = {AppComponent.class}, modules = {MainModule.class})     //使用dependencies指定了对App级Component的依赖
public interface MainComponent {

    void inject(MainActivity mainActivity);
}
