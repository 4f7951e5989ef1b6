/*
 * Adapts ChoosePictureModule.provideChoosePictureViewModel to Dagger's Provider contract. On each
 * get() it pulls a repository and a preference source from the providers it was given, hands them
 * to the module, and refuses a null result. The factory caches nothing, so every call builds a new
 * view model; DaggerChoosePictureComponent wraps it in DoubleCheck to keep one instance. The
 * static proxy calls the same module method with ready-made arguments and skips both the providers
 * and the null check.
 */
package cn.milafen.android.di.choose;

import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.picture.DownPictureRepertory;
import cn.milafen.android.viewmodel.ChoosePictureViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChoosePictureModule_ProvideChoosePictureViewModelFactory implements Factory<ChoosePictureViewModel> {
  private final ChoosePictureModule module;

  private final Provider<DownPictureRepertory> downPictureRepertoryProvider;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  public ChoosePictureModule_ProvideChoosePictureViewModelFactory(ChoosePictureModule module,
      Provider<DownPictureRepertory> downPictureRepertoryProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    this.module = module;
    this.downPictureRepertoryProvider = downPictureRepertoryProvider;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public ChoosePictureViewModel get() {
    // The repository provider is asked before the preference provider, and a null from the module
    // throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideChoosePictureViewModel(downPictureRepertoryProvider.get(), preferenceSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChoosePictureViewModel> create(ChoosePictureModule module,
      Provider<DownPictureRepertory> downPictureRepertoryProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    return new ChoosePictureModule_ProvideChoosePictureViewModelFactory(module, downPictureRepertoryProvider, preferenceSourceProvider);
  }

  /**
   * Returns whatever the module returns, including null, because no check is applied on this path.
   */
  public static ChoosePictureViewModel proxyProvideChoosePictureViewModel(
      ChoosePictureModule instance, DownPictureRepertory downPictureRepertory,
      PreferenceSource preferenceSource) {
    return instance.provideChoosePictureViewModel(downPictureRepertory, preferenceSource);
  }
}
