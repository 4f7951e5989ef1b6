/*
 * Declares the component that fills a ChoosePictureActivity's injected fields from
 * ChoosePictureModule plus objects exposed by AppComponent.
 */
package cn.milafen.android.di.choose;

import cn.milafen.android.di.Activity;
import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.view.ui.activity.ChoosePictureActivity;

import dagger.Component;

@Activity
@Component(modules = ChoosePictureModule.class, dependencies = AppComponent.class)
public interface ChoosePictureComponent {
    void inject(ChoosePictureActivity activity);
}
