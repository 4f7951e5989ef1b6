/*
 * Dagger members injector that sets MemberActivity's memberViewModel field from a Provider. create
 * wraps the provider, injectMembers rejects a null activity with a NullPointerException and then
 * assigns provider.get(), and the static injectMemberViewModel makes the same assignment without
 * the null check.
 */
package cn.milafen.android.view.ui.activity;

import cn.milafen.android.viewmodel.MemberViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MemberActivity_MembersInjector implements MembersInjector<MemberActivity> {
  private final Provider<MemberViewModel> memberViewModelProvider;

  public MemberActivity_MembersInjector(Provider<MemberViewModel> memberViewModelProvider) {
    this.memberViewModelProvider = memberViewModelProvider;
  }

  public static MembersInjector<MemberActivity> create(
      Provider<MemberViewModel> memberViewModelProvider) {
    return new MemberActivity_MembersInjector(memberViewModelProvider);
  }

  @Override
  public void injectMembers(MemberActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-private, which lets this class in the same package assign it directly.
    instance.memberViewModel = memberViewModelProvider.get();
  }

  public static void injectMemberViewModel(MemberActivity instance,
      Provider<MemberViewModel> memberViewModelProvider) {
    instance.memberViewModel = memberViewModelProvider.get();
  }
}
