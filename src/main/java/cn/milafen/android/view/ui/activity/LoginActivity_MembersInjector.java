/*
 * Sets LoginActivity's injected loginViewModel from a Provider. injectMembers throws
 * NullPointerException for a null activity before assigning, while the static injectLoginViewModel
 * assigns with no such check. create only wraps the constructor.
 */
package cn.milafen.android.view.ui.activity;

import cn.milafen.android.viewmodel.LoginViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginViewModel> loginViewModelProvider;

  public LoginActivity_MembersInjector(Provider<LoginViewModel> loginViewModelProvider) {
    this.loginViewModelProvider = loginViewModelProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginViewModel> loginViewModelProvider) {
    return new LoginActivity_MembersInjector(loginViewModelProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A direct field assignment, so the field must stay non-private and this class must share the
    // activity's package.
    instance.loginViewModel = loginViewModelProvider.get();
  }

  public static void injectLoginViewModel(
      LoginActivity instance, Provider<LoginViewModel> loginViewModelProvider) {
    instance.loginViewModel = loginViewModelProvider.get();
  }
}
