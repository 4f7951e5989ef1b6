/*
 * Declares the Dagger graph for the about screen, under the @Activity scope, that draws app-wide
 * objects from AppComponent and the view model from AboutModule.
 */
package cn.milafen.android.di.about;

import cn.milafen.android.di.Activity;
import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.view.ui.activity.AboutActivity;

import dagger.Component;

/**
 * DESCRIPTION:
 * 关于界面的Component
 */
@Activity
@Component(
        dependencies = {
                AppComponent.class
        },
        modules = {
                AboutModule.class
        })
public interface AboutComponent {

    // Fills the injectable fields of the given activity from this graph.
    void inject(AboutActivity aboutActivity);
}
