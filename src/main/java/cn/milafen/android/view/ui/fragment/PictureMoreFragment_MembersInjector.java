/*
 * Sets PictureMoreFragment.pictureMoreViewModel from a Provider, either through the injectMembers
 * instance method or through the static injectPictureMoreViewModel helper. Each call asks the
 * provider again, so whether the fragment gets a shared or a fresh view model depends on how the
 * provider is bound.
 */
package cn.milafen.android.view.ui.fragment;

import cn.milafen.android.viewmodel.PictureMoreViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PictureMoreFragment_MembersInjector implements MembersInjector<PictureMoreFragment> {
  private final Provider<PictureMoreViewModel> pictureMoreViewModelProvider;

  public PictureMoreFragment_MembersInjector(
      Provider<PictureMoreViewModel> pictureMoreViewModelProvider) {
    this.pictureMoreViewModelProvider = pictureMoreViewModelProvider;
  }

  public static MembersInjector<PictureMoreFragment> create(
      Provider<PictureMoreViewModel> pictureMoreViewModelProvider) {
    return new PictureMoreFragment_MembersInjector(pictureMoreViewModelProvider);
  }

  @Override
  public void injectMembers(PictureMoreFragment instance) {
    // Only injectMembers rejects a null fragment, throwing NullPointerException; the static helper
    // assigns without this check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.pictureMoreViewModel = pictureMoreViewModelProvider.get();
  }

  public static void injectPictureMoreViewModel(
      PictureMoreFragment instance, Provider<PictureMoreViewModel> pictureMoreViewModelProvider) {
    instance.pictureMoreViewModel = pictureMoreViewModelProvider.get();
  }
}
