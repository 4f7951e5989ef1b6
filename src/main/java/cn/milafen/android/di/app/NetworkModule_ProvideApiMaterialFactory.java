/*
 * Adapts NetworkModule.provideApiMaterial to the Factory interface. It needs no inputs beyond the
 * module, and it throws NullPointerException if the module returns null.
 */
package cn.milafen.android.di.app;

import cn.milafen.android.model.api.ApiMaterial;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideApiMaterialFactory implements Factory<ApiMaterial> {
  private final NetworkModule module;

  public NetworkModule_ProvideApiMaterialFactory(NetworkModule module) {  
    this.module = module;
  }

  @Override
  public ApiMaterial get() {  
    // The component wraps this factory in DoubleCheck, so the module method runs at most once per
    // component.
    return Preconditions.checkNotNull(
        module.provideApiMaterial(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiMaterial> create(NetworkModule module) {  
    return new NetworkModule_ProvideApiMaterialFactory(module);
  }

  /** Proxies {@link NetworkModule#provideApiMaterial()}. */
  public static ApiMaterial proxyProvideApiMaterial(NetworkModule instance) {  
    return instance.provideApiMaterial();
  }
}
