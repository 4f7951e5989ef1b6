/*
 * Builds the object graph for PicturePreviewActivity, which, unlike the fragment components,
 * injects an activity. A PicturePreviewModule and an AppComponent go in through the builder.
 * AppComponent supplies ApiMaterial, ApiSource and PreferenceSource on demand through uncached
 * adapters, and these feed a DownPictureRepertory. That repertory and PreferenceSource then feed a
 * PicturePreviewViewModel. Both the repertory and the view model are memoized per component with
 * DoubleCheck, and inject() hands the activity that single view model.
 */
package cn.milafen.android.di.picture;

import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.model.api.ApiMaterial;
import cn.milafen.android.model.api.ApiSource;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.picture.DownPictureRepertory;
import cn.milafen.android.view.ui.activity.PicturePreviewActivity;
import cn.milafen.android.view.ui.activity.PicturePreviewActivity_MembersInjector;
import cn.milafen.android.viewmodel.PicturePreviewViewModel;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPicturePreviewComponent implements PicturePreviewComponent {
  private Provider<ApiMaterial> getApiMaterialProvider;

  private Provider<ApiSource> getApiSourceProvider;

  private Provider<PreferenceSource> getPreferenceSourceProvider;

  /**
   * Holds the memoized repertory provider that both initialize and the view model factory rely on.
   */
  private Provider<DownPictureRepertory> ProvideDownPictureRepertoryProvider;

  private Provider<PicturePreviewViewModel> providePicturePreviewViewModelProvider;

  private MembersInjector<PicturePreviewActivity> picturePreviewActivityMembersInjector;

  private DaggerPicturePreviewComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields are filled strictly in dependency order, since every create() call stores the provider
   * it is given at that moment. Placing a line above the field it reads would store null and fail
   * only at first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.getApiMaterialProvider =
        new cn_milafen_android_di_app_AppComponent_getApiMaterial(builder.appComponent);
    this.getApiSourceProvider =
        new cn_milafen_android_di_app_AppComponent_getApiSource(builder.appComponent);
    this.getPreferenceSourceProvider =
        new cn_milafen_android_di_app_AppComponent_getPreferenceSource(builder.appComponent);
    // DoubleCheck delays building the repertory until the first get() and returns that same object
    // afterwards, so the module's provide method runs at most once per component.
    this.ProvideDownPictureRepertoryProvider =
        DoubleCheck.provider(
            PicturePreviewModule_ProvideDownPictureRepertoryFactory.create(
                builder.picturePreviewModule,
                getApiMaterialProvider,
                getApiSourceProvider,
                getPreferenceSourceProvider));
    // The view model factory is given the memoized repertory provider, so the view model always
    // wraps the component's single repertory.
    this.providePicturePreviewViewModelProvider =
        DoubleCheck.provider(
            PicturePreviewModule_ProvidePicturePreviewViewModelFactory.create(
                builder.picturePreviewModule,
                ProvideDownPictureRepertoryProvider,
                getPreferenceSourceProvider));
    this.picturePreviewActivityMembersInjector =
        PicturePreviewActivity_MembersInjector.create(providePicturePreviewViewModelProvider);
  }

  @Override
  public void inject(PicturePreviewActivity activity) {
    // Reuses the injector set up in initialize; injecting another activity with the same component
    // yields the same view model instance.
    picturePreviewActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private PicturePreviewModule picturePreviewModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Requires both inputs and reports the first missing one, checking PicturePreviewModule before
     * AppComponent, as an IllegalStateException carrying its canonical class name.
     */
    public PicturePreviewComponent build() {
      if (picturePreviewModule == null) {
        throw new IllegalStateException(
            PicturePreviewModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPicturePreviewComponent(this);
    }

    public Builder picturePreviewModule(PicturePreviewModule picturePreviewModule) {
      // A null argument throws NullPointerException here, keeping the build() check limited to
      // setters that were never called.
      this.picturePreviewModule = Preconditions.checkNotNull(picturePreviewModule);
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
      // Each get() calls AppComponent again; a null result throws NullPointerException with this
      // message.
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
