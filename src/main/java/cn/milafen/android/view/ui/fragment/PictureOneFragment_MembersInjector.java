/*
 * Assigns a PictureOneViewModel from a Provider into the package-private field of a
 * PictureOneFragment, as the Dagger MembersInjector contract requires. Each injection asks the
 * provider again, so whether fragments share one view model depends on how that provider is
 * scoped.
 */
package cn.milafen.android.view.ui.fragment;

import cn.milafen.android.viewmodel.PictureOneViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PictureOneFragment_MembersInjector implements MembersInjector<PictureOneFragment> {
  private final Provider<PictureOneViewModel> pictureOneViewModelProvider;

  public PictureOneFragment_MembersInjector(
      Provider<PictureOneViewModel> pictureOneViewModelProvider) {
    this.pictureOneViewModelProvider = pictureOneViewModelProvider;
  }

  public static MembersInjector<PictureOneFragment> create(
      Provider<PictureOneViewModel> pictureOneViewModelProvider) {
    return new PictureOneFragment_MembersInjector(pictureOneViewModelProvider);
  }

  @Override
  public void injectMembers(PictureOneFragment instance) {
    // A null target is rejected with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.pictureOneViewModel = pictureOneViewModelProvider.get();
  }

  /**
   * Static single-field variant that sets the view model without the null check.
   */
  public static void injectPictureOneViewModel(
      PictureOneFragment instance, Provider<PictureOneViewModel> pictureOneViewModelProvider) {
    instance.pictureOneViewModel = pictureOneViewModelProvider.get();
  }
}
