/*
 * Injects `WXEntryActivity`'s package-private `wxEntryViewModel` field from a provider, using a
 * new instance for each call to `get()`. `injectMembers` rejects a null activity with a
 * `NullPointerException`. The static `injectWxEntryViewModel` sets the same field without that
 * check. The field must stay non-private and in this package for the direct assignment to compile.
 */
package cn.milafen.android.wxapi;

import cn.milafen.android.viewmodel.WXEntryViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WXEntryActivity_MembersInjector implements MembersInjector<WXEntryActivity> {
  private final Provider<WXEntryViewModel> wxEntryViewModelProvider;

  public WXEntryActivity_MembersInjector(Provider<WXEntryViewModel> wxEntryViewModelProvider) {
    this.wxEntryViewModelProvider = wxEntryViewModelProvider;
  }

  public static MembersInjector<WXEntryActivity> create(
      Provider<WXEntryViewModel> wxEntryViewModelProvider) {
    return new WXEntryActivity_MembersInjector(wxEntryViewModelProvider);
  }

  @Override
  public void injectMembers(WXEntryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried only at injection time, so each activity gets the view model
    // returned by that call.
    instance.wxEntryViewModel = wxEntryViewModelProvider.get();
  }

  public static void injectWxEntryViewModel(WXEntryActivity instance,
      Provider<WXEntryViewModel> wxEntryViewModelProvider) {
    instance.wxEntryViewModel = wxEntryViewModelProvider.get();
  }
}
