/*
 * Adapts VideoOneModule.provideVideoOneViewModel to a Factory. Each get() asks the repertory
 * provider and then the preference provider, passes both to the module method, and throws
 * NullPointerException on a null result. This class keeps no instance; DaggerVideoOneComponent's
 * DoubleCheck wrapper provides the single shared view model. The static proxy skips both the
 * providers and the null check.
 */
package cn.milafen.android.di.video;

import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.video.DownVideoRepertory;
import cn.milafen.android.viewmodel.VideoOneViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoOneModule_ProvideVideoOneViewModelFactory
    implements Factory<VideoOneViewModel> {
  private final VideoOneModule module;

  private final Provider<DownVideoRepertory> downVideoRepertoryProvider;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  public VideoOneModule_ProvideVideoOneViewModelFactory(
      VideoOneModule module,
      Provider<DownVideoRepertory> downVideoRepertoryProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    this.module = module;
    this.downVideoRepertoryProvider = downVideoRepertoryProvider;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public VideoOneViewModel get() {
    // Within the component the repertory provider is memoized, so each view model built there
    // shares one repertory.
    return Preconditions.checkNotNull(
        module.provideVideoOneViewModel(
            downVideoRepertoryProvider.get(), preferenceSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores its arguments only; nothing is resolved until get().
   */
  public static Factory<VideoOneViewModel> create(
      VideoOneModule module,
      Provider<DownVideoRepertory> downVideoRepertoryProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    return new VideoOneModule_ProvideVideoOneViewModelFactory(
        module, downVideoRepertoryProvider, preferenceSourceProvider);
  }

  /**
   * Calls the module directly and returns its result unchecked, null included.
   */
  public static VideoOneViewModel proxyProvideVideoOneViewModel(
      VideoOneModule instance,
      DownVideoRepertory downVideoRepertory,
      PreferenceSource preferenceSource) {
    return instance.provideVideoOneViewModel(downVideoRepertory, preferenceSource);
  }
}
