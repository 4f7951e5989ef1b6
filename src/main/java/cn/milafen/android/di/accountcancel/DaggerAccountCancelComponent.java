/*
 * Implements AccountCancelComponent. The Builder collects an AccountCancelModule and an
 * AppComponent, and build() insists on both. initialize() links the preference-source adapter, a
 * cached view-model provider over it, and the members injector that inject() uses to populate the
 * activity.
 */
package cn.milafen.android.di.accountcancel;

import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.view.ui.activity.AccountCancelActivity;
import cn.milafen.android.view.ui.activity.AccountCancelActivity_MembersInjector;
import cn.milafen.android.viewmodel.AccountCancelViewModel;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAccountCancelComponent implements AccountCancelComponent {
  private MembersInjector<AccountCancelActivity> accountCancelActivityMembersInjector;
  private Provider<PreferenceSource> getPreferenceSourceProvider;
  private Provider<AccountCancelViewModel> provideAccountCancelViewModelProvider;

  private DaggerAccountCancelComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  

    // Each get() on this adapter calls appComponent.getPreferenceSource() afresh; this class keeps
    // no copy of the result.
    this.getPreferenceSourceProvider = new cn_milafen_android_di_app_AppComponent_getPreferenceSource(builder.appComponent);

    // Wrapping in DoubleCheck means one view model per component: the first get() creates it and
    // later calls reuse it, as the @Activity scope expects. It must follow the line above, because
    // the provider field is read here at creation time.
    this.provideAccountCancelViewModelProvider = DoubleCheck.provider(AccountCancelModule_ProvideAccountCancelViewModelFactory.create(builder.accountCancelModule, getPreferenceSourceProvider));

    // Created last because it captures the cached view-model provider from the line above.
    this.accountCancelActivityMembersInjector = AccountCancelActivity_MembersInjector.create(provideAccountCancelViewModelProvider);  }

  @Override
  public void inject(AccountCancelActivity activity) {  
    // Calling this twice on one component gives both activities the same view model, through the
    // cached provider.
    accountCancelActivityMembersInjector.injectMembers(activity);
  }

  private static class cn_milafen_android_di_app_AppComponent_getPreferenceSource
      implements Provider<PreferenceSource> {
    private final AppComponent appComponent;

    cn_milafen_android_di_app_AppComponent_getPreferenceSource(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PreferenceSource get() {  
      return Preconditions.checkNotNull(
          appComponent.getPreferenceSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private AccountCancelModule accountCancelModule;
    private AppComponent appComponent;

    private Builder() {  
    }

    public AccountCancelComponent build() {  
      // There is no default for either dependency, so a missing one raises IllegalStateException
      // naming the type before the component is constructed.
      if (accountCancelModule == null) {
        throw new IllegalStateException(AccountCancelModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAccountCancelComponent(this);
    }

    public Builder accountCancelModule(AccountCancelModule accountCancelModule) {  
      // Rejects null immediately, so the error points at this call rather than at build().
      this.accountCancelModule = Preconditions.checkNotNull(accountCancelModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
