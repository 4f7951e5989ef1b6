/*
 * Builds the object graph that fills a VideoOneFragment's injected members. The Builder must
 * receive both a VideoOneModule and an AppComponent before build() succeeds. initialize chains
 * providers in dependency order: AppComponent adapters for the two API sources and the preference
 * source, then a DownVideoRepertory provider fed by those three, then a VideoOneViewModel provider
 * fed by the repertory and the preference source, then the members injector. The repertory and
 * view model providers are wrapped in DoubleCheck, so each object is built at most once per
 * component instance.
 */
package cn.milafen.android.di.video;

import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.model.api.ApiMaterial;
import cn.milafen.android.model.api.ApiSource;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.video.DownVideoRepertory;
import cn.milafen.android.view.ui.fragment.VideoOneFragment;
import cn.milafen.android.view.ui.fragment.VideoOneFragment_MembersInjector;
import cn.milafen.android.viewmodel.VideoOneViewModel;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVideoOneComponent implements VideoOneComponent {
  /**
   * Delegates to the AppComponent on each get(); there is no caching here.
   */
  private Provider<ApiMaterial> getApiMaterialProvider;

  private Provider<ApiSource> getApiSourceProvider;

  private Provider<PreferenceSource> getPreferenceSourceProvider;

  /**
   * Memoized: the first get() creates the repertory, and later calls return it.
   */
  private Provider<DownVideoRepertory> provideDownVideoRepertoryImplProvider;

  /**
   * Memoized, so every inject call through this component uses one view model instance.
   */
  private Provider<VideoOneViewModel> provideVideoOneViewModelProvider;

  private MembersInjector<VideoOneFragment> videoOneFragmentMembersInjector;

  /**
   * Private; Builder.build() calls it only after confirming that both required parts are set.
   */
  private DaggerVideoOneComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // These assignments must run in this order, because each later factory receives the fields set
    // above it; swapping them would pass null providers.
    this.getApiMaterialProvider =
        new cn_milafen_android_di_app_AppComponent_getApiMaterial(builder.appComponent);

    this.getApiSourceProvider =
        new cn_milafen_android_di_app_AppComponent_getApiSource(builder.appComponent);

    this.getPreferenceSourceProvider =
        new cn_milafen_android_di_app_AppComponent_getPreferenceSource(builder.appComponent);

    // DoubleCheck keeps one repertory; without it, each get() would build a new
    // DownVideoRepertoryImpl.
    this.provideDownVideoRepertoryImplProvider =
        DoubleCheck.provider(
            VideoOneModule_ProvideDownVideoRepertoryImplFactory.create(
                builder.videoOneModule,
                getApiMaterialProvider,
                getApiSourceProvider,
                getPreferenceSourceProvider));

    // Takes the memoized repertory provider, so the view model shares the component's single
    // repertory.
    this.provideVideoOneViewModelProvider =
        DoubleCheck.provider(
            VideoOneModule_ProvideVideoOneViewModelFactory.create(
                builder.videoOneModule,
                provideDownVideoRepertoryImplProvider,
                getPreferenceSourceProvider));

    this.videoOneFragmentMembersInjector =
        VideoOneFragment_MembersInjector.create(provideVideoOneViewModelProvider);
  }

  @Override
  public void inject(VideoOneFragment fragment) {
    // The injected view model is bound to the fragment stored in the VideoOneModule. A different
    // fragment injected through this component receives the same view model, tied to that module
    // fragment.
    videoOneFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private VideoOneModule videoOneModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks the module before the AppComponent. The first one missing raises
     * IllegalStateException naming its class.
     */
    public VideoOneComponent build() {
      if (videoOneModule == null) {
        throw new IllegalStateException(VideoOneModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVideoOneComponent(this);
    }

    public Builder videoOneModule(VideoOneModule videoOneModule) {
      // Rejects null immediately with NullPointerException rather than leaving the field unset.
      this.videoOneModule = Preconditions.checkNotNull(videoOneModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Provider adapter over AppComponent.getApiMaterial. It delegates on every get() and throws
   * NullPointerException if the result is null.
   */
  private static class cn_milafen_android_di_app_AppComponent_getApiMaterial
      implements Provider<ApiMaterial> {
    private final AppComponent appComponent;

    cn_milafen_android_di_app_AppComponent_getApiMaterial(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiMaterial get() {
      return Preconditions.checkNotNull(
          appComponent.getApiMaterial(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for ApiSource, with the same null rejection and no caching.
   */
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

  /**
   * Same adapter for PreferenceSource. Both the repertory and the view model draw from it when
   * they are created.
   */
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
