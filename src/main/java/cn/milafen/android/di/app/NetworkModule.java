/*
 * Supplies the network singletons. One OkHttpClient feeds one Retrofit, which yields the ApiSource
 * client, while ApiMaterial is built from an OkHttpClient and Retrofit of its own. Both use
 * Config.SERVER_URL as it stands when they are first provided.
 */
package cn.milafen.android.di.app;

import cn.milafen.android.config.Config;
import cn.milafen.android.model.api.ApiMaterial;
import cn.milafen.android.model.api.ApiSource;

import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * DESCRIPTION:
 * 网络请求的Module，两个接口都指向Config.SERVER_URL
 */
@dagger.Module
public class NetworkModule {

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient() {
        return new OkHttpClient.Builder().build();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(OkHttpClient okHttpClient) {
        // Retrofit requires the base URL to end with '/'. It reads Config.SERVER_URL only at this
        // point, so a later change to that field has no effect on this instance.
        return new Retrofit.Builder()
                .baseUrl(Config.SERVER_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    ApiSource provideApiSource(Retrofit retrofit) {
        return retrofit.create(ApiSource.class);
    }

    /**
     * The material calls get a Retrofit of their own, on the same server.
     */
    @Provides
    @Singleton
    ApiMaterial provideApiMaterial() {
        return provideRetrofit(provideOkHttpClient()).create(ApiMaterial.class);
    }
}
