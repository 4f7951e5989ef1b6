/*
 * Declares the application-wide Dagger graph, under the @Singleton scope, built from AppModule and
 * NetworkModule. Its methods expose shared objects to screen-level components that list it as a
 * dependency.
 */
package cn.milafen.android.di.app;

import android.app.Application;

import cn.milafen.android.model.api.ApiMaterial;
import cn.milafen.android.model.api.ApiSource;
import cn.milafen.android.model.preference.PreferenceSource;

import dagger.Component;

import javax.inject.Singleton;

/**
 * DESCRIPTION:
 * 应用级别的Component
 */

@Singleton
@Component(modules = {AppModule.class, NetworkModule.class})
public interface AppComponent {

    Application getApplication();

    ApiSource getApiSource();

    // Screen components read preferences through this method.
    PreferenceSource getPreferenceSource();

    ApiMaterial getApiMaterial();

}
