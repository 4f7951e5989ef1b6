/*
 * Sets HomeFragment.homeViewModel from a Provider, either through the injectMembers instance
 * method or through the static injectHomeViewModel helper. Each call asks the provider again, so
 * whether the fragment gets a shared or a fresh view model depends on how the provider is bound.
 */
package cn.milafen.android.view.ui.fragment;

import cn.milafen.android.viewmodel.HomeViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomeViewModel> homeViewModelProvider;

  public HomeFragment_MembersInjector(Provider<HomeViewModel> homeViewModelProvider) {
    this.homeViewModelProvider = homeViewModelProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<HomeViewModel> homeViewModelProvider) {
    return new HomeFragment_MembersInjector(homeViewModelProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Only injectMembers rejects a null fragment; the static helper has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.homeViewModel = homeViewModelProvider.get();
  }

  public static void injectHomeViewModel(
      HomeFragment instance, Provider<HomeViewModel> homeViewModelProvider) {
    instance.homeViewModel = homeViewModelProvider.get();
  }
}
