/*
 * Adapts MemberModule.provideMemberViewModel into a Factory. Each get() takes a repertory and a
 * PreferenceSource from the stored providers, passes them to the module and rejects a null result.
 * The component caches the result with DoubleCheck.
 */
package cn.milafen.android.di.member;

import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.member.MemberRepertory;
import cn.milafen.android.viewmodel.MemberViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MemberModule_ProvideMemberViewModelFactory
    implements Factory<MemberViewModel> {
  private final MemberModule module;

  private final Provider<MemberRepertory> memberRepertoryProvider;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  public MemberModule_ProvideMemberViewModelFactory(
      MemberModule module,
      Provider<MemberRepertory> memberRepertoryProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    this.module = module;
    this.memberRepertoryProvider = memberRepertoryProvider;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public MemberViewModel get() {
    // When the component supplies a DoubleCheck-wrapped repertory provider, each call here
    // receives the same repertory, while the module still builds a new view model per call.
    return Preconditions.checkNotNull(
        module.provideMemberViewModel(
            memberRepertoryProvider.get(), preferenceSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The provider passed as memberPresenterProvider is stored as memberRepertoryProvider. Nothing
   * is resolved until get().
   */
  public static Factory<MemberViewModel> create(
      MemberModule module,
      Provider<MemberRepertory> memberPresenterProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    return new MemberModule_ProvideMemberViewModelFactory(
        module, memberPresenterProvider, preferenceSourceProvider);
  }

  /** Proxies {@link MemberModule#provideMemberViewModel(MemberRepertory, PreferenceSource)}. */
  public static MemberViewModel proxyProvideMemberViewModel(
      MemberModule instance, MemberRepertory repertory, PreferenceSource source) {
    return instance.provideMemberViewModel(repertory, source);
  }
}
