/*
 * Assigns a VideoOneViewModel from a Provider into the package-private field of a
 * VideoOneFragment, as the Dagger MembersInjector contract requires. Each injection asks the
 * provider again, so whether fragments share one view model depends on that provider's scope.
 */
package cn.milafen.android.view.ui.fragment;

import cn.milafen.android.viewmodel.VideoOneViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoOneFragment_MembersInjector implements MembersInjector<VideoOneFragment> {
  private final Provider<VideoOneViewModel> videoOneViewModelProvider;

  public VideoOneFragment_MembersInjector(
      Provider<VideoOneViewModel> videoOneViewModelProvider) {
    this.videoOneViewModelProvider = videoOneViewModelProvider;
  }

  public static MembersInjector<VideoOneFragment> create(
      Provider<VideoOneViewModel> videoOneViewModelProvider) {
    return new VideoOneFragment_MembersInjector(videoOneViewModelProvider);
  }

  @Override
  public void injectMembers(VideoOneFragment instance) {
    // A null target is rejected with a NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.videoOneViewModel = videoOneViewModelProvider.get();
  }

  /**
   * Static single-field variant that sets the view model without the null check.
   */
  public static void injectVideoOneViewModel(
      VideoOneFragment instance, Provider<VideoOneViewModel> videoOneViewModelProvider) {
    instance.videoOneViewModel = videoOneViewModelProvider.get();
  }
}
