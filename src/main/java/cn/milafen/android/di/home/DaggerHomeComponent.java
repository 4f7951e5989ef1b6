/*
 * Wires the home screen's object graph and injects it into HomeFragment. The Builder requires a
 * HomeModule and an AppComponent, and initialize() links the providers: AppComponent adapters feed
 * the home repository factory, the repository and preference source feed the view model factory,
 * and the view model feeds the fragment's members injector. DoubleCheck wraps the repository and
 * view model providers, so one component instance builds each of them at most once. Because those
 * two objects are created on first use, nothing is constructed until inject() runs.
 */
package cn.milafen.android.di.home;

import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.model.api.ApiMaterial;
import cn.milafen.android.model.api.ApiSource;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.home.HomeRepertory;
import cn.milafen.android.view.ui.fragment.HomeFragment;
import cn.milafen.android.view.ui.fragment.HomeFragment_MembersInjector;
import cn.milafen.android.viewmodel.HomeViewModel;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHomeComponent implements HomeComponent {
  private Provider<ApiMaterial> getApiMaterialProvider;

  private Provider<ApiSource> getApiSourceProvider;

  private Provider<PreferenceSource> getPreferenceSourceProvider;

  private Provider<HomeRepertory> provideHomeRepertoryImplProvider;

  private Provider<HomeViewModel> provideHomeViewModelProvider;

  private MembersInjector<HomeFragment> homeFragmentMembersInjector;

  private DaggerHomeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // These adapters forward every get() to AppComponent without storing the result.
    this.getApiMaterialProvider = new ApiMaterialProvider(builder.appComponent);
    this.getApiSourceProvider = new ApiSourceProvider(builder.appComponent);
    this.getPreferenceSourceProvider = new PreferenceSourceProvider(builder.appComponent);
    // Must be assigned before the view model provider on the next line, which reads this field. A
    // null here would fail only when get() is first called.
    this.provideHomeRepertoryImplProvider = DoubleCheck.provider(HomeModule_ProvideHomeRepertoryImplFactory.create(builder.homeModule, getApiMaterialProvider, getApiSourceProvider, getPreferenceSourceProvider));
    // The view model always reuses the repository cached above, so injecting several fragments
    // with this component gives them the same view model and the same repository.
    this.provideHomeViewModelProvider = DoubleCheck.provider(HomeModule_ProvideHomeViewModelFactory.create(builder.homeModule, provideHomeRepertoryImplProvider, getPreferenceSourceProvider));
    this.homeFragmentMembersInjector = HomeFragment_MembersInjector.create(provideHomeViewModelProvider);
  }

  @Override
  public void inject(HomeFragment fragment) {
    // The first call triggers construction of the repository and then the view model, in that
    // order.
    homeFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private HomeModule homeModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A HomeModule is required because the view model needs the fragment it holds. An AppComponent
     * is required because every API and preference object comes from it.
     */
    public HomeComponent build() {
      if (homeModule == null) {
        throw new IllegalStateException(HomeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeComponent(this);
    }

    public Builder homeModule(HomeModule homeModule) {
      this.homeModule = Preconditions.checkNotNull(homeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Converts a null from AppComponent.getApiMaterial into a NullPointerException instead of
   * passing it on. The API source and preference adapters below behave the same way.
   */
  private static class ApiMaterialProvider implements Provider<ApiMaterial> {
    private final AppComponent appComponent;

    ApiMaterialProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiMaterial get() {
      return Preconditions.checkNotNull(appComponent.getApiMaterial(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApiSourceProvider implements Provider<ApiSource> {
    private final AppComponent appComponent;

    ApiSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiSource get() {
      return Preconditions.checkNotNull(appComponent.getApiSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PreferenceSourceProvider implements Provider<PreferenceSource> {
    private final AppComponent appComponent;

    PreferenceSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PreferenceSource get() {
      return Preconditions.checkNotNull(appComponent.getPreferenceSource(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
