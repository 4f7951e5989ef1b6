/*
 * Sets the view-model field of PicturePreviewActivity from a Provider, asking the provider for a
 * value on each injection; the field is package-private so this class in the same package can
 * assign it.
 */
package cn.milafen.android.view.ui.activity;

import cn.milafen.android.viewmodel.PicturePreviewViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PicturePreviewActivity_MembersInjector implements MembersInjector<PicturePreviewActivity> {
  private final Provider<PicturePreviewViewModel> picturePreviewViewModelProvider;

  public PicturePreviewActivity_MembersInjector(
      Provider<PicturePreviewViewModel> picturePreviewViewModelProvider) {
    this.picturePreviewViewModelProvider = picturePreviewViewModelProvider;
  }

  public static MembersInjector<PicturePreviewActivity> create(
      Provider<PicturePreviewViewModel> picturePreviewViewModelProvider) {
    return new PicturePreviewActivity_MembersInjector(picturePreviewViewModelProvider);
  }

  @Override
  public void injectMembers(PicturePreviewActivity instance) {
    // A null activity fails at once with an explicit message instead of a bare field-access
    // exception.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.picturePreviewViewModel = picturePreviewViewModelProvider.get();
  }

  /**
   * Static form of the same single-field assignment, with no null check on the instance.
   */
  public static void injectPicturePreviewViewModel(PicturePreviewActivity instance,
      Provider<PicturePreviewViewModel> picturePreviewViewModelProvider) {
    instance.picturePreviewViewModel = picturePreviewViewModelProvider.get();
  }
}
