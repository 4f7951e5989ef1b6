/*
 * Fills AccountCancelActivity's accountCancelViewModel field from a Provider. The Provider is
 * passed in through the constructor or the static create factory.
 */
package cn.milafen.android.view.ui.activity;

import cn.milafen.android.viewmodel.AccountCancelViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountCancelActivity_MembersInjector implements MembersInjector<AccountCancelActivity> {
  private final Provider<AccountCancelViewModel> accountCancelViewModelProvider;

  public AccountCancelActivity_MembersInjector(
      Provider<AccountCancelViewModel> accountCancelViewModelProvider) {
    this.accountCancelViewModelProvider = accountCancelViewModelProvider;
  }

  public static MembersInjector<AccountCancelActivity> create(
      Provider<AccountCancelViewModel> accountCancelViewModelProvider) {
    return new AccountCancelActivity_MembersInjector(accountCancelViewModelProvider);
  }

  /**
   * Throws NullPointerException for a null activity; otherwise it takes one value from the
   * provider and stores it in the field.
   */
  @Override
  public void injectMembers(AccountCancelActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.accountCancelViewModel = accountCancelViewModelProvider.get();
  }

  /**
   * Static variant that sets the field directly; it has no null check, so a null instance fails on
   * the field access instead.
   */
  public static void injectAccountCancelViewModel(
      AccountCancelActivity instance, Provider<AccountCancelViewModel> accountCancelViewModelProvider) {
    instance.accountCancelViewModel = accountCancelViewModelProvider.get();
  }
}
