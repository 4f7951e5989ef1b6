/*
 * Adapts NetworkModule.provideApiSource to the Factory interface. Each get() pulls a Retrofit from
 * the stored provider, hands it to the module, and rejects a null result. The proxy method calls
 * the module with a Retrofit that is already available.
 */
package cn.milafen.android.di.app;

import cn.milafen.android.model.api.ApiSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideApiSourceFactory implements Factory<ApiSource> {
  private final NetworkModule module;
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideApiSourceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {  
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiSource get() {  
    // The Retrofit provider is read on every get(); within DaggerAppComponent it is cached, so
    // every call sees the same Retrofit.
    return Preconditions.checkNotNull(
        module.provideApiSource(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiSource> create(NetworkModule module, Provider<Retrofit> retrofitProvider) {  
    return new NetworkModule_ProvideApiSourceFactory(module, retrofitProvider);
  }

  /** Proxies {@link NetworkModule#provideApiSource(Retrofit)}. */
  public static ApiSource proxyProvideApiSource(NetworkModule instance, Retrofit retrofit) {  
    return instance.provideApiSource(retrofit);
  }
}
