/*
 * Builds the dependencies of a MaterialActivity: the ApiMaterial, ApiSource and PreferenceSource
 * come from an AppComponent and feed a MaterialRepertory, and that repertory plus the
 * PreferenceSource feed a MaterialViewModel that is injected into the activity. A caller must set
 * both a MaterialModule and an AppComponent on the Builder before build(). The constructor wires
 * every provider once in initialize(), and inject() may be called afterwards. The repertory and
 * the view model are created on the first request and then reused for the life of this component
 * instance.
 */
package cn.milafen.android.di.material;

import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.model.api.ApiMaterial;
import cn.milafen.android.model.api.ApiSource;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.material.MaterialRepertory;
import cn.milafen.android.view.ui.activity.MaterialActivity;
import cn.milafen.android.view.ui.activity.MaterialActivity_MembersInjector;
import cn.milafen.android.viewmodel.MaterialViewModel;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMaterialComponent implements MaterialComponent {
  /**
   * Adapts AppComponent.getApiMaterial() to a Provider for the repertory factory. It is not cached
   * here, so each get() asks the AppComponent again.
   */
  private Provider<ApiMaterial> getApiMaterialProvider;

  private Provider<ApiSource> getApiSourceProvider;

  private Provider<PreferenceSource> getPreferenceSourceProvider;

  /**
   * Wrapped in DoubleCheck, so the first get() builds the repertory through MaterialModule and
   * every later call returns that same instance.
   */
  private Provider<MaterialRepertory> provideMaterialRepertoryProvider;

  private Provider<MaterialViewModel> provideMaterialViewModelProvider;

  private MembersInjector<MaterialActivity> materialActivityMembersInjector;

  private DaggerMaterialComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The AppComponent adapters are assigned first because the factories below capture these field
    // values when they are created. A factory created before its input field is assigned would
    // hold null.
    this.getApiMaterialProvider = new AppComponentApiMaterialProvider(builder.appComponent);

    this.getApiSourceProvider = new AppComponentApiSourceProvider(builder.appComponent);

    this.getPreferenceSourceProvider =
        new AppComponentPreferenceSourceProvider(builder.appComponent);

    // Only references are stored here. No repertory is built during initialize(); it is built when
    // get() is first called on this provider.
    this.provideMaterialRepertoryProvider =
        DoubleCheck.provider(
            MaterialModule_ProvideMaterialRepertoryFactory.create(
                builder.materialModule,
                getApiMaterialProvider,
                getApiSourceProvider,
                getPreferenceSourceProvider));

    // Takes the cached repertory provider, so the view model receives the same repertory instance
    // as any other user of this component.
    this.provideMaterialViewModelProvider =
        DoubleCheck.provider(
            MaterialModule_ProvideMaterialViewModelFactory.create(
                builder.materialModule,
                provideMaterialRepertoryProvider,
                getPreferenceSourceProvider));

    // Created last because it needs the finished view model provider.
    this.materialActivityMembersInjector =
        MaterialActivity_MembersInjector.create(provideMaterialViewModelProvider);
  }

  @Override
  public void inject(MaterialActivity activity) {
    // Hands field injection of the activity to the injector built in initialize().
    materialActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private MaterialModule materialModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing type if either dependency was never set. The
     * setters already reject null, so this check only catches a setter that was never called.
     */
    public MaterialComponent build() {
      if (materialModule == null) {
        throw new IllegalStateException(MaterialModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMaterialComponent(this);
    }

    public Builder materialModule(MaterialModule materialModule) {
      // checkNotNull throws NullPointerException on null, so a null module fails here rather than
      // at build().
      this.materialModule = Preconditions.checkNotNull(materialModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Bridges an AppComponent getter into a Provider. get() turns a null return into a
   * NullPointerException with a message, so a broken dependency fails where it is requested.
   */
  private static class AppComponentApiMaterialProvider implements Provider<ApiMaterial> {
    private final AppComponent appComponent;

    AppComponentApiMaterialProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiMaterial get() {
      return Preconditions.checkNotNull(
          appComponent.getApiMaterial(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentApiSourceProvider implements Provider<ApiSource> {
    private final AppComponent appComponent;

    AppComponentApiSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiSource get() {
      return Preconditions.checkNotNull(
          appComponent.getApiSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentPreferenceSourceProvider
      implements Provider<PreferenceSource> {
    private final AppComponent appComponent;

    AppComponentPreferenceSourceProvider(AppComponent appComponent) {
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
