/*
 * Adapts MemberModule.provideMemberRepertory into a Factory. Each get() pulls an ApiSource and a
 * PreferenceSource from the stored providers, calls the module and rejects a null result. The
 * component wraps this factory in DoubleCheck, so get() runs once per component.
 */
package cn.milafen.android.di.member;

import cn.milafen.android.model.api.ApiSource;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.member.MemberRepertory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MemberModule_ProvideMemberRepertoryFactory
    implements Factory<MemberRepertory> {
  private final MemberModule module;

  private final Provider<ApiSource> apiSourceProvider;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  public MemberModule_ProvideMemberRepertoryFactory(
      MemberModule module,
      Provider<ApiSource> apiSourceProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    this.module = module;
    this.apiSourceProvider = apiSourceProvider;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public MemberRepertory get() {
    // The arguments are fetched in parameter order on each call. A null from the module becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideMemberRepertory(apiSourceProvider.get(), preferenceSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Used by the component to create the factory. It only stores references, so no provider is
   * called until get().
   */
  public static Factory<MemberRepertory> create(
      MemberModule module,
      Provider<ApiSource> apiSourceProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    return new MemberModule_ProvideMemberRepertoryFactory(
        module, apiSourceProvider, preferenceSourceProvider);
  }

  /** Proxies {@link MemberModule#provideMemberRepertory(ApiSource, PreferenceSource)}. */
  public static MemberRepertory proxyProvideMemberRepertory(
      MemberModule instance, ApiSource apiSource, PreferenceSource preferenceSource) {
    return instance.provideMemberRepertory(apiSource, preferenceSource);
  }
}
