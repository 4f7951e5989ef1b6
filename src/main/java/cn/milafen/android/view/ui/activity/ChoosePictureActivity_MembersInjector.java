/*
 * Fills ChoosePictureActivity's choosePictureViewModel field with a value taken from a Provider.
 * The Provider is supplied through the constructor or through the static create factory.
 */
package cn.milafen.android.view.ui.activity;

import cn.milafen.android.viewmodel.ChoosePictureViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChoosePictureActivity_MembersInjector
    implements MembersInjector<ChoosePictureActivity> {
  private final Provider<ChoosePictureViewModel> choosePictureViewModelProvider;

  public ChoosePictureActivity_MembersInjector(
      Provider<ChoosePictureViewModel> choosePictureViewModelProvider) {
    this.choosePictureViewModelProvider = choosePictureViewModelProvider;
  }

  public static MembersInjector<ChoosePictureActivity> create(
      Provider<ChoosePictureViewModel> choosePictureViewModelProvider) {
    return new ChoosePictureActivity_MembersInjector(choosePictureViewModelProvider);
  }

  /**
   * Throws NullPointerException for a null activity before touching the provider; otherwise it
   * stores one provider value in the field.
   */
  @Override
  public void injectMembers(ChoosePictureActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.choosePictureViewModel = choosePictureViewModelProvider.get();
  }

  /**
   * Static helper that writes the field directly with one value from the provider, skipping the
   * null check done by injectMembers.
   */
  public static void injectChoosePictureViewModel(
      ChoosePictureActivity instance,
      Provider<ChoosePictureViewModel> choosePictureViewModelProvider) {
    instance.choosePictureViewModel = choosePictureViewModelProvider.get();
  }
}
