/*
 * Turns WeChatModule.provideWeChatRepertory into a Dagger Factory. get pulls an ApiSource and a
 * PreferenceSource from the providers captured at construction, then calls the module with them.
 * Without a caching wrapper, each get yields a new repertory. The proxy method calls the module
 * directly with values already in hand.
 */
package cn.milafen.android.di.wechat;

import cn.milafen.android.model.api.ApiSource;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.wechat.WeChatRepertory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeChatModule_ProvideWeChatRepertoryFactory implements Factory<WeChatRepertory> {
  private final WeChatModule module;

  private final Provider<ApiSource> apiSourceProvider;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  public WeChatModule_ProvideWeChatRepertoryFactory(
      WeChatModule module,
      Provider<ApiSource> apiSourceProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    this.module = module;
    this.apiSourceProvider = apiSourceProvider;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public WeChatRepertory get() {
    // The api provider is read before the preference provider, following argument order. A null
    // repertory throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideWeChatRepertory(apiSourceProvider.get(), preferenceSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The component calls this once during setup and then wraps the result in DoubleCheck.
   */
  public static Factory<WeChatRepertory> create(
      WeChatModule module,
      Provider<ApiSource> apiSourceProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    return new WeChatModule_ProvideWeChatRepertoryFactory(module, apiSourceProvider, preferenceSourceProvider);
  }

  /**
   * This path applies no null check to the result, unlike get.
   */
  public static WeChatRepertory proxyProvideWeChatRepertory(
      WeChatModule instance, ApiSource apiSource, PreferenceSource preferenceSource) {
    return instance.provideWeChatRepertory(apiSource, preferenceSource);
  }
}
