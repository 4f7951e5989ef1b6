/*
 * Builds the main activity's object graph. A Builder collects a MainModule and an AppComponent,
 * and initialize then wires providers in a fixed order: three services come from AppComponent, a
 * MainRepertory is built from them, and a MainViewModel is built from that repository plus the
 * PreferenceSource. Both module-made objects are wrapped in DoubleCheck, so one component instance
 * hands out a single repository and a single view model. inject passes that view model into a
 * MainActivity through its members injector.
 */
package cn.milafen.android.di.main;

import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.model.api.ApiMaterial;
import cn.milafen.android.model.api.ApiSource;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.main.MainRepertory;
import cn.milafen.android.view.ui.activity.MainActivity;
import cn.milafen.android.view.ui.activity.MainActivity_MembersInjector;
import cn.milafen.android.viewmodel.MainViewModel;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMainComponent implements MainComponent {
  private Provider<ApiSource> getApiSourceProvider;

  private Provider<ApiMaterial> getApiMaterialProvider;

  private Provider<PreferenceSource> getPreferenceSourceProvider;

  private Provider<MainRepertory> provideMainRepertoryProvider;

  private Provider<MainViewModel> provideMainViewModelProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  /**
   * Reachable only through Builder.build, which ensures both builder fields are non-null before
   * initialize reads them.
   */
  private DaggerMainComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters because each factory captures the provider references that exist when it is
   * created. Building the view model provider before the repertory provider would capture a null
   * repertory provider.
   */
  private void initialize(final Builder builder) {
    this.getApiSourceProvider = new ApiSourceProvider(builder.appComponent);
    this.getApiMaterialProvider = new ApiMaterialProvider(builder.appComponent);
    this.getPreferenceSourceProvider = new PreferenceSourceProvider(builder.appComponent);
    // DoubleCheck keeps the first result, so this component creates its repository at most once,
    // however often the view model provider asks for it.
    this.provideMainRepertoryProvider =
        DoubleCheck.provider(
            MainModule_ProvideMainRepertoryFactory.create(
                builder.mainModule,
                getApiSourceProvider,
                getApiMaterialProvider,
                getPreferenceSourceProvider));
    // The view model receives the memoized repertory provider, so it and any other consumer share
    // one MainRepertoryImpl. The PreferenceSource provider calls AppComponent on each get, so
    // whether both consumers see the same instance depends on AppComponent.
    this.provideMainViewModelProvider =
        DoubleCheck.provider(
            MainModule_ProvideMainViewModelFactory.create(
                builder.mainModule, provideMainRepertoryProvider, getPreferenceSourceProvider));
    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(provideMainViewModelProvider);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    // If inject is called for two different activities, both receive the same memoized
    // MainViewModel, and that view model still holds the activity stored in MainModule, not the
    // one passed here.
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both setters must be called first. An unset field fails here with an IllegalStateException
     * that names its class, instead of surfacing later as a null provider.
     */
    public MainComponent build() {
      if (mainModule == null) {
        throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // Passing null fails at once with NullPointerException, so build only has to catch setters
      // that were never called.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each get forwards to AppComponent and caches nothing; a null from AppComponent becomes a
   * NullPointerException at this point.
   */
  private static class ApiSourceProvider implements Provider<ApiSource> {
    private final AppComponent appComponent;

    ApiSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiSource get() {
      return Preconditions.checkNotNull(
          appComponent.getApiSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Uses the same forwarding and null check as ApiSourceProvider, here for ApiMaterial.
   */
  private static class ApiMaterialProvider implements Provider<ApiMaterial> {
    private final AppComponent appComponent;

    ApiMaterialProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiMaterial get() {
      return Preconditions.checkNotNull(
          appComponent.getApiMaterial(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Uses the same forwarding and null check as ApiSourceProvider, here for PreferenceSource.
   */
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
