/*
 * Adapts VideoMoreModule.provideVideoMoreViewModel to a Factory. Each get() reads the repertory
 * provider and then the preference provider, calls the module method, and throws
 * NullPointerException if it returns null. Caching comes only from the DoubleCheck wrapper
 * DaggerVideoMoreComponent puts around this factory; called directly, get() builds a new view
 * model each time. The static proxy bypasses the providers and the null check.
 */
package cn.milafen.android.di.video;

import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.video.DownVideoRepertory;
import cn.milafen.android.viewmodel.VideoMoreViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoMoreModule_ProvideVideoMoreViewModelFactory
    implements Factory<VideoMoreViewModel> {
  private final VideoMoreModule module;

  private final Provider<DownVideoRepertory> downVideoRepertoryProvider;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  public VideoMoreModule_ProvideVideoMoreViewModelFactory(
      VideoMoreModule module,
      Provider<DownVideoRepertory> downVideoRepertoryProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    this.module = module;
    this.downVideoRepertoryProvider = downVideoRepertoryProvider;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public VideoMoreViewModel get() {
    // The repertory is requested first. In the component it comes from a memoized provider, so
    // every view model built there gets the same repertory.
    return Preconditions.checkNotNull(
        module.provideVideoMoreViewModel(
            downVideoRepertoryProvider.get(), preferenceSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the module and the providers; nothing is resolved until get().
   */
  public static Factory<VideoMoreViewModel> create(
      VideoMoreModule module,
      Provider<DownVideoRepertory> downVideoRepertoryProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    return new VideoMoreModule_ProvideVideoMoreViewModelFactory(
        module, downVideoRepertoryProvider, preferenceSourceProvider);
  }

  /**
   * Calls the module directly, so whatever it returns, including null, passes through unchecked.
   */
  public static VideoMoreViewModel proxyProvideVideoMoreViewModel(
      VideoMoreModule instance,
      DownVideoRepertory downVideoRepertory,
      PreferenceSource preferenceSource) {
    return instance.provideVideoMoreViewModel(downVideoRepertory, preferenceSource);
  }
}
