/*
 * Fills AboutActivity's injected aboutViewModel field with a value from the Provider it was given.
 */
package cn.milafen.android.view.ui.activity;

import cn.milafen.android.viewmodel.AboutViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutActivity_MembersInjector implements MembersInjector<AboutActivity> {
  private final Provider<AboutViewModel> aboutViewModelProvider;

  public AboutActivity_MembersInjector(Provider<AboutViewModel> aboutViewModelProvider) {
    this.aboutViewModelProvider = aboutViewModelProvider;
  }

  public static MembersInjector<AboutActivity> create(
      Provider<AboutViewModel> aboutViewModelProvider) {
    return new AboutActivity_MembersInjector(aboutViewModelProvider);
  }

  /**
   * Rejects a null activity with a NullPointerException before asking the provider for a view
   * model.
   */
  @Override
  public void injectMembers(AboutActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.aboutViewModel = aboutViewModelProvider.get();
  }

  /**
   * Static helper that assigns the field directly, without the null check done in injectMembers.
   */
  public static void injectAboutViewModel(
      AboutActivity instance, Provider<AboutViewModel> aboutViewModelProvider) {
    instance.aboutViewModel = aboutViewModelProvider.get();
  }
}
