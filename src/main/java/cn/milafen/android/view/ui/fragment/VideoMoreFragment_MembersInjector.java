/*
 * Assigns a VideoMoreViewModel from a Provider into the package-private field of a
 * VideoMoreFragment, as the Dagger MembersInjector contract requires. Each injection asks the
 * provider again, so whether fragments share one view model depends on that provider's scope.
 */
package cn.milafen.android.view.ui.fragment;

import cn.milafen.android.viewmodel.VideoMoreViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoMoreFragment_MembersInjector implements MembersInjector<VideoMoreFragment> {
  private final Provider<VideoMoreViewModel> videoMoreViewModelProvider;

  public VideoMoreFragment_MembersInjector(
      Provider<VideoMoreViewModel> videoMoreViewModelProvider) {
    this.videoMoreViewModelProvider = videoMoreViewModelProvider;
  }

  public static MembersInjector<VideoMoreFragment> create(
      Provider<VideoMoreViewModel> videoMoreViewModelProvider) {
    return new VideoMoreFragment_MembersInjector(videoMoreViewModelProvider);
  }

  @Override
  public void injectMembers(VideoMoreFragment instance) {
    // A null target is rejected with a NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.videoMoreViewModel = videoMoreViewModelProvider.get();
  }

  /**
   * Static single-field variant that sets the view model without the null check.
   */
  public static void injectVideoMoreViewModel(
      VideoMoreFragment instance, Provider<VideoMoreViewModel> videoMoreViewModelProvider) {
    instance.videoMoreViewModel = videoMoreViewModelProvider.get();
  }
}
