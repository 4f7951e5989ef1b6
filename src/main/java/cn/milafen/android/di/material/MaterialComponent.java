/*
 * Declares the component that injects a MaterialActivity, using MaterialModule and the objects an
 * AppComponent exposes.
 */
package cn.milafen.android.di.material;

import cn.milafen.android.di.Activity;
import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.view.ui.activity.MaterialActivity;

import dagger.Component;

@Activity
@Component(dependencies = AppComponent.class, modules = MaterialModule.class)
public interface MaterialComponent {

  void inject(MaterialActivity materialActivity);
}
