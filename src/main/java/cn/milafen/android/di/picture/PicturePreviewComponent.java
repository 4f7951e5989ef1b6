/*
 * Dagger component, marked with the @Activity annotation, that injects PicturePreviewActivity from
 * PicturePreviewModule and the bindings exposed by AppComponent.
 */
package cn.milafen.android.di.picture;

import cn.milafen.android.di.Activity;
import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.view.ui.activity.PicturePreviewActivity;

import dagger.Component;

/**
 * 关联picturePreviewComponent
 *
 */

@Activity
@Component(modules = PicturePreviewModule.class,dependencies = AppComponent.class)
public interface PicturePreviewComponent  {
    void inject(PicturePreviewActivity picturePreviewActivity);
}
