/*
 * Declares an activity-scoped Dagger component that uses AppComponent and LoginModule to fill the
 * injectable fields of a LoginActivity.
 */
package cn.milafen.android.di.login;

import cn.milafen.android.di.Activity;
import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.view.ui.activity.LoginActivity;

import dagger.Component;

@Activity
@Component(dependencies = {AppComponent.class}, modules = {LoginModule.class})     //使用dependencies指定了对App级Component的依赖
public interface LoginComponent {

    void inject(LoginActivity loginActivity);
}
