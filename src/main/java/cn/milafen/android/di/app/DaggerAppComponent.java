/*
 * Implements AppComponent by wrapping each module factory in DoubleCheck, so every exposed object
 * is created once, on first request, and then shared. initialize() wires the providers so that
 * each one is created after the providers it consumes: OkHttpClient, then Retrofit, then
 * ApiSource, and the Application before the PreferenceSource. The Builder requires an AppModule,
 * but falls back to a default NetworkModule.
 */
package cn.milafen.android.di.app;

import android.app.Application;

import cn.milafen.android.model.api.ApiMaterial;
import cn.milafen.android.model.api.ApiSource;
import cn.milafen.android.model.preference.PreferenceSource;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Application> ProvideAppApplicationProvider;
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  private Provider<Retrofit> provideRetrofitProvider;
  private Provider<ApiSource> provideApiSourceProvider;
  private Provider<PreferenceSource> providePreferenceSourceProvider;
  private Provider<ApiMaterial> provideApiMaterialProvider;

  private DaggerAppComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  

    // Caches the Application that AppModule holds, which also feeds the PreferenceSource provider
    // below.
    this.ProvideAppApplicationProvider = DoubleCheck.provider(AppModule_ProvideAppApplicationFactory.create(builder.appModule));

    this.provideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(builder.networkModule));

    // Requires provideOkHttpClientProvider to be assigned already, because the factory captures it
    // at creation, so these lines cannot be reordered.
    this.provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(builder.networkModule, provideOkHttpClientProvider));

    // Depends on the cached Retrofit, so every ApiSource request reuses the same client chain.
    this.provideApiSourceProvider = DoubleCheck.provider(NetworkModule_ProvideApiSourceFactory.create(builder.networkModule, provideRetrofitProvider));

    // Uses the cached Application provider, so the PreferenceSource is built from the same
    // Application that getApplication() returns.
    this.providePreferenceSourceProvider = DoubleCheck.provider(AppModule_ProvidePreferenceSourceFactory.create(builder.appModule, ProvideAppApplicationProvider));

    // Takes no other provider, so its position in this order does not matter.
    this.provideApiMaterialProvider = DoubleCheck.provider(NetworkModule_ProvideApiMaterialFactory.create(builder.networkModule));
  }

  @Override
  public Application getApplication() {  
    // The first call builds and caches the value; later calls return the same instance.
    return ProvideAppApplicationProvider.get();
  }

  @Override
  public ApiSource getApiSource() {  
    return provideApiSourceProvider.get();
  }

  @Override
  public PreferenceSource getPreferenceSource() {  
    return providePreferenceSourceProvider.get();
  }

  @Override
  public ApiMaterial getApiMaterial() {  
    return provideApiMaterialProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;
    private NetworkModule networkModule;

    private Builder() {  
    }

    public AppComponent build() {  
      // AppModule has no default because it needs an Application, so building without one throws
      // IllegalStateException.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        // NetworkModule can be built with no arguments, so it is optional and defaults to a fresh
        // instance.
        networkModule = new NetworkModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {  
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {  
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
