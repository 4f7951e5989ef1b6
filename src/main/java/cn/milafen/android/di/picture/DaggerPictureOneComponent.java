/*
 * Builds the object graph for PictureOneFragment from a PictureOneModule and an AppComponent.
 * Three adapters forward requests for ApiMaterial, ApiSource and PreferenceSource to AppComponent
 * without caching. The DownPictureRepertory and the PictureOneViewModel built on it are each
 * wrapped in DoubleCheck, so a component creates them lazily and at most once. Injection goes
 * through a members injector that reads the memoized view model provider.
 */
package cn.milafen.android.di.picture;

import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.model.api.ApiMaterial;
import cn.milafen.android.model.api.ApiSource;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.picture.DownPictureRepertory;
import cn.milafen.android.view.ui.fragment.PictureOneFragment;
import cn.milafen.android.view.ui.fragment.PictureOneFragment_MembersInjector;
import cn.milafen.android.viewmodel.PictureOneViewModel;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPictureOneComponent implements PictureOneComponent {
  private Provider<ApiMaterial> getApiMaterialProvider;

  private Provider<ApiSource> getApiSourceProvider;

  private Provider<PreferenceSource> getPreferenceSourceProvider;

  private Provider<DownPictureRepertory> provideDownRepertoryProvider;

  private Provider<PictureOneViewModel> providePictureOneViewModelProvider;

  private MembersInjector<PictureOneFragment> pictureOneFragmentMembersInjector;

  private DaggerPictureOneComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each field must be set before the line that passes it on. For example, the repertory line
   * needs all three adapter fields filled, and the view model line needs the repertory field;
   * otherwise a factory would hold null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.getApiMaterialProvider =
        new cn_milafen_android_di_app_AppComponent_getApiMaterial(builder.appComponent);
    this.getApiSourceProvider =
        new cn_milafen_android_di_app_AppComponent_getApiSource(builder.appComponent);
    this.getPreferenceSourceProvider =
        new cn_milafen_android_di_app_AppComponent_getPreferenceSource(builder.appComponent);
    // Memoization makes the view model and anything else reading this field in the component share
    // one repertory, created on the first get().
    this.provideDownRepertoryProvider =
        DoubleCheck.provider(
            PictureOneModule_ProvideDownRepertoryFactory.create(
                builder.pictureOneModule,
                getApiMaterialProvider,
                getApiSourceProvider,
                getPreferenceSourceProvider));
    // The view model factory receives the repertory provider before PreferenceSource, matching its
    // create() parameter order.
    this.providePictureOneViewModelProvider =
        DoubleCheck.provider(
            PictureOneModule_ProvidePictureOneViewModelFactory.create(
                builder.pictureOneModule,
                provideDownRepertoryProvider,
                getPreferenceSourceProvider));
    this.pictureOneFragmentMembersInjector =
        PictureOneFragment_MembersInjector.create(providePictureOneViewModelProvider);
  }

  @Override
  public void inject(PictureOneFragment fragment) {
    // Fills the fragment's injected members from the view model provider; a second fragment
    // injected by this component receives the same cached view model.
    pictureOneFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private PictureOneModule pictureOneModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException when either input was never set, checking PictureOneModule
     * before AppComponent.
     */
    public PictureOneComponent build() {
      if (pictureOneModule == null) {
        throw new IllegalStateException(
            PictureOneModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPictureOneComponent(this);
    }

    public Builder pictureOneModule(PictureOneModule pictureOneModule) {
      // Null is rejected here with a NullPointerException, and a repeat call overwrites the
      // earlier module.
      this.pictureOneModule = Preconditions.checkNotNull(pictureOneModule);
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
      // Not cached: AppComponent is asked on each get(), and a null answer throws
      // NullPointerException with this message.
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
