/*
 * Implements AboutComponent. The Builder collects an AboutModule and an AppComponent, and build()
 * requires both. initialize() then wires providers in dependency order: the preference source read
 * through AppComponent, a cached view-model provider over it, and finally the members injector.
 * inject() walks that chain to fill the activity's fields.
 */
package cn.milafen.android.di.about;

import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.view.ui.activity.AboutActivity;
import cn.milafen.android.view.ui.activity.AboutActivity_MembersInjector;
import cn.milafen.android.viewmodel.AboutViewModel;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAboutComponent implements AboutComponent {
  private MembersInjector<AboutActivity> aboutActivityMembersInjector;
  private Provider<PreferenceSource> getPreferenceSourceProvider;
  private Provider<AboutViewModel> provideAboutViewModelProvider;

  private DaggerAboutComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  

    // Adapter that asks the AppComponent for its PreferenceSource on every get(); any caching is
    // up to that component.
    this.getPreferenceSourceProvider = new cn_milafen_android_di_app_AppComponent_getPreferenceSource(builder.appComponent);

    // DoubleCheck makes the view model a single instance per component: the first get() builds it,
    // and later calls return the same object, matching the @Activity scope. This must run after
    // the line above, because create() captures the provider's current value, which would
    // otherwise still be null.
    this.provideAboutViewModelProvider = DoubleCheck.provider(AboutModule_ProvideAboutViewModelFactory.create(builder.aboutModule, getPreferenceSourceProvider));

    // Set last because it holds the view-model provider built just above.
    this.aboutActivityMembersInjector = AboutActivity_MembersInjector.create(provideAboutViewModelProvider);  }

  @Override
  public void inject(AboutActivity aboutActivity) {  
    // Repeated calls on the same component share one view model, because the provider behind the
    // injector is cached.
    aboutActivityMembersInjector.injectMembers(aboutActivity);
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
    private AboutModule aboutModule;
    private AppComponent appComponent;

    private Builder() {  
    }

    public AboutComponent build() {  
      // Neither dependency has a default, so a missing one fails here with IllegalStateException
      // naming its type, before any wiring happens.
      if (aboutModule == null) {
        throw new IllegalStateException(AboutModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAboutComponent(this);
    }

    public Builder aboutModule(AboutModule aboutModule) {  
      // A null module is rejected at the moment it is set, not later in build().
      this.aboutModule = Preconditions.checkNotNull(aboutModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
