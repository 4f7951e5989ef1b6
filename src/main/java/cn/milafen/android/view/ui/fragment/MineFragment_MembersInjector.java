/*
 * Sets MineFragment.mineViewModel from a Provider, either through the injectMembers instance
 * method or through the static injectMineViewModel helper. Each call asks the provider again, so
 * whether the fragment gets a shared or a fresh view model depends on how the provider is bound.
 */
package cn.milafen.android.view.ui.fragment;

import cn.milafen.android.viewmodel.MineViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  private final Provider<MineViewModel> mineViewModelProvider;

  public MineFragment_MembersInjector(Provider<MineViewModel> mineViewModelProvider) {
    this.mineViewModelProvider = mineViewModelProvider;
  }

  public static MembersInjector<MineFragment> create(Provider<MineViewModel> mineViewModelProvider) {
    return new MineFragment_MembersInjector(mineViewModelProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {
    // Only injectMembers rejects a null fragment; the static helper has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mineViewModel = mineViewModelProvider.get();
  }

  public static void injectMineViewModel(
      MineFragment instance, Provider<MineViewModel> mineViewModelProvider) {
    instance.mineViewModel = mineViewModelProvider.get();
  }
}
