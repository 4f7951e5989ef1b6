/*
 * Builds the login dependency graph from a LoginModule and the app-wide component, then fills
 * LoginActivity's injected members. The builder must receive both before build(), which otherwise
 * throws IllegalStateException. initialize wires the app component's preference source into the
 * module's view model factory, wraps that factory in a caching provider, and hands the result to
 * the activity's members injector.
 */
package cn.milafen.android.di.login;

import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.view.ui.activity.LoginActivity;
import cn.milafen.android.view.ui.activity.LoginActivity_MembersInjector;
import cn.milafen.android.viewmodel.LoginViewModel;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoginComponent implements LoginComponent {
  private Provider<PreferenceSource> getPreferenceSourceProvider;

  private Provider<LoginViewModel> provideLoginViewModelProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private DaggerLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // This provider asks the app component for preferences on each get() and does no caching
    // itself.
    this.getPreferenceSourceProvider = new PreferenceSourceProvider(builder.appComponent);
    // DoubleCheck caches the first view model, so every activity injected through this component
    // instance gets the same one; a new component yields a new view model.
    this.provideLoginViewModelProvider =
        DoubleCheck.provider(
            LoginModule_ProvideLoginViewModelFactory.create(builder.loginModule, getPreferenceSourceProvider));
    this.loginActivityMembersInjector = LoginActivity_MembersInjector.create(provideLoginViewModelProvider);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  public static final class Builder {
    private LoginModule loginModule;

    private AppComponent appComponent;

    private Builder() {}

    public LoginComponent build() {
      if (loginModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected at set time with NullPointerException, so build() sees null only for a
      // module that was never set.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class PreferenceSourceProvider implements Provider<PreferenceSource> {
    private final AppComponent appComponent;

    PreferenceSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PreferenceSource get() {
      return Preconditions.checkNotNull(
          appComponent.getPreferenceSource(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
