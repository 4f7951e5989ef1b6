/*
 * Sets MainActivity's injected mainViewModel from a Provider, with one get() per injection.
 * injectMembers rejects a null activity with NullPointerException, injectMainViewModel skips that
 * check, and create just calls the constructor.
 */
package cn.milafen.android.view.ui.activity;

import cn.milafen.android.viewmodel.MainViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainViewModel> mainViewModelProvider;

  public MainActivity_MembersInjector(Provider<MainViewModel> mainViewModelProvider) {
    this.mainViewModelProvider = mainViewModelProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainViewModel> mainViewModelProvider) {
    return new MainActivity_MembersInjector(mainViewModelProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns a package-private field, so both classes have to stay in the same package.
    instance.mainViewModel = mainViewModelProvider.get();
  }

  public static void injectMainViewModel(
      MainActivity instance, Provider<MainViewModel> mainViewModelProvider) {
    instance.mainViewModel = mainViewModelProvider.get();
  }
}
