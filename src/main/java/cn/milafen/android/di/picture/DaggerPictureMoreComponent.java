/*
 * Builds the object graph for PictureMoreFragment from a PictureMoreModule and an AppComponent.
 * ApiMaterial, ApiSource and PreferenceSource are fetched from AppComponent on each request
 * through three small adapter classes. The DownPictureRepertory built from all three, and the
 * PictureMoreViewModel built from that repertory and PreferenceSource, are each memoized with
 * DoubleCheck, so one component creates each at most once. inject() hands the fragment that cached
 * view model through a members injector prepared in the constructor.
 */
package cn.milafen.android.di.picture;

import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.model.api.ApiMaterial;
import cn.milafen.android.model.api.ApiSource;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.picture.DownPictureRepertory;
import cn.milafen.android.view.ui.fragment.PictureMoreFragment;
import cn.milafen.android.view.ui.fragment.PictureMoreFragment_MembersInjector;
import cn.milafen.android.viewmodel.PictureMoreViewModel;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPictureMoreComponent implements PictureMoreComponent {
  private Provider<ApiMaterial> getApiMaterialProvider;

  private Provider<ApiSource> getApiSourceProvider;

  private Provider<PreferenceSource> getPreferenceSourceProvider;

  private Provider<DownPictureRepertory> provideDownRepertoryProvider;

  private Provider<PictureMoreViewModel> providePictureMoreViewModelProvider;

  private MembersInjector<PictureMoreFragment> pictureMoreFragmentMembersInjector;

  private DaggerPictureMoreComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order: first the three AppComponent adapters, then the
   * repertory that needs them, then the view model that needs the repertory. Each create()
   * captures the field's current value, so reordering these lines would capture null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.getApiMaterialProvider =
        new cn_milafen_android_di_app_AppComponent_getApiMaterial(builder.appComponent);
    this.getApiSourceProvider =
        new cn_milafen_android_di_app_AppComponent_getApiSource(builder.appComponent);
    this.getPreferenceSourceProvider =
        new cn_milafen_android_di_app_AppComponent_getPreferenceSource(builder.appComponent);
    // The repertory factory takes ApiMaterial, ApiSource and PreferenceSource in that order.
    // DoubleCheck keeps the first repertory it yields, so AppComponent is asked for these three at
    // most once through this path.
    this.provideDownRepertoryProvider =
        DoubleCheck.provider(
            PictureMoreModule_ProvideDownRepertoryFactory.create(
                builder.pictureMoreModule,
                getApiMaterialProvider,
                getApiSourceProvider,
                getPreferenceSourceProvider));
    // Receives the memoized repertory provider rather than the raw factory, so the view model is
    // built from the component's single cached DownPictureRepertory.
    this.providePictureMoreViewModelProvider =
        DoubleCheck.provider(
            PictureMoreModule_ProvidePictureMoreViewModelFactory.create(
                builder.pictureMoreModule,
                provideDownRepertoryProvider,
                getPreferenceSourceProvider));
    this.pictureMoreFragmentMembersInjector =
        PictureMoreFragment_MembersInjector.create(providePictureMoreViewModelProvider);
  }

  @Override
  public void inject(PictureMoreFragment fragment) {
    // Each call reuses the same injector, so injecting a second fragment with this component hands
    // it the same view model as the first.
    pictureMoreFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private PictureMoreModule pictureMoreModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked first, so when both inputs are missing the exception names
     * PictureMoreModule.
     */
    public PictureMoreComponent build() {
      if (pictureMoreModule == null) {
        throw new IllegalStateException(
            PictureMoreModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPictureMoreComponent(this);
    }

    public Builder pictureMoreModule(PictureMoreModule pictureMoreModule) {
      // A null module fails here with a NullPointerException instead of later in build().
      this.pictureMoreModule = Preconditions.checkNotNull(pictureMoreModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class cn_milafen_android_di_app_AppComponent_getApiMaterial
      implements Provider<ApiMaterial> {
    private final AppComponent appComponent;

    cn_milafen_android_di_app_AppComponent_getApiMaterial(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiMaterial get() {
      // Asks AppComponent afresh on every get(); a null return throws NullPointerException with
      // this message rather than reaching the repertory factory.
      return Preconditions.checkNotNull(
          appComponent.getApiMaterial(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class cn_milafen_android_di_app_AppComponent_getApiSource
      implements Provider<ApiSource> {
    private final AppComponent appComponent;

    cn_milafen_android_di_app_AppComponent_getApiSource(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiSource get() {
      return Preconditions.checkNotNull(
          appComponent.getApiSource(), "Cannot return null from a non-@Nullable component method");
    }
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
          appComponent.getPreferenceSource(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
