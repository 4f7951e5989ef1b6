/*
 * Declares the component that injects a MemberActivity, using MemberModule and the objects an
 * AppComponent exposes.
 */
package cn.milafen.android.di.member;

import cn.milafen.android.di.Activity;
import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.view.ui.activity.MemberActivity;

import dagger.Component;

@Activity
@Component(dependencies = AppComponent.class, modules = MemberModule.class)
public interface MemberComponent {

  void inject(MemberActivity memberActivity);
}
