/*
 * Supplies the Application given to the constructor and a PreferenceSource derived from it, both
 * marked @Singleton so that the component caches one instance of each.
 */
package cn.milafen.android.di.app;

import android.app.Application;

import cn.milafen.android.model.preference.PreferenceSource;

import com.cocosw.favor.FavorAdapter;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * DESCRIPTION:
 * 应用级别的Module
 */
@dagger.Module
public class AppModule {

    /**
     * Set once by the constructor and returned as-is by provideAppApplication.
     */
    private Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Application provideAppApplication() {
        return application;
    }


    @Provides
    @Singleton
    PreferenceSource providePreferenceSource(Application application) {
        // Asks a FavorAdapter built on the application to create an implementation of the
        // PreferenceSource interface. The application argument comes from provideAppApplication
        // above.
        return new FavorAdapter.Builder(application).build().create(PreferenceSource.class);
    }
}
