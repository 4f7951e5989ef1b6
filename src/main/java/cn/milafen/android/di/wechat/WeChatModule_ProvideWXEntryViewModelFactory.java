/*
 * Turns WeChatModule.provideWXEntryViewModel into a Dagger Factory. get pulls a PreferenceSource
 * and a WeChatRepertory from the providers captured at construction, then calls the module with
 * them. Without a caching wrapper, each get yields a new view model. The proxy method calls the
 * module directly with values already in hand, skipping the providers.
 */
package cn.milafen.android.di.wechat;

import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.wechat.WeChatRepertory;
import cn.milafen.android.viewmodel.WXEntryViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeChatModule_ProvideWXEntryViewModelFactory implements Factory<WXEntryViewModel> {
  private final WeChatModule module;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  private final Provider<WeChatRepertory> weChatRepertoryProvider;

  public WeChatModule_ProvideWXEntryViewModelFactory(
      WeChatModule module,
      Provider<PreferenceSource> preferenceSourceProvider,
      Provider<WeChatRepertory> weChatRepertoryProvider) {
    this.module = module;
    this.preferenceSourceProvider = preferenceSourceProvider;
    this.weChatRepertoryProvider = weChatRepertoryProvider;
  }

  @Override
  public WXEntryViewModel get() {
    // The preference provider is read before the repertory provider, following argument order. A
    // null view model throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideWXEntryViewModel(preferenceSourceProvider.get(), weChatRepertoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The component calls this once during setup and then wraps the result in DoubleCheck.
   */
  public static Factory<WXEntryViewModel> create(
      WeChatModule module,
      Provider<PreferenceSource> preferenceSourceProvider,
      Provider<WeChatRepertory> weChatRepertoryProvider) {
    return new WeChatModule_ProvideWXEntryViewModelFactory(module, preferenceSourceProvider, weChatRepertoryProvider);
  }

  /**
   * This path applies no null check to the result, unlike get.
   */
  public static WXEntryViewModel proxyProvideWXEntryViewModel(
      WeChatModule instance, PreferenceSource preferenceSource, WeChatRepertory weChatRepertory) {
    return instance.provideWXEntryViewModel(preferenceSource, weChatRepertory);
  }
}
