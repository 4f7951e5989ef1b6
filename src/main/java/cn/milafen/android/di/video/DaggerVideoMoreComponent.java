/*
 * Builds the object graph that fills a VideoMoreFragment's injected members. The Builder collects
 * a VideoMoreModule and an AppComponent, and build() refuses to go on unless both are set.
 * initialize then wires providers in dependency order: three adapters that read ApiMaterial,
 * ApiSource and PreferenceSource from the AppComponent, then a DownVideoRepertory provider fed by
 * all three, then a VideoMoreViewModel provider fed by the repertory and the preference source,
 * and finally the members injector. DoubleCheck wraps the repertory and view model providers, so
 * each object is created at most once per component and reused by every later inject call.
 */
package cn.milafen.android.di.video;

import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.model.api.ApiMaterial;
import cn.milafen.android.model.api.ApiSource;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.video.DownVideoRepertory;
import cn.milafen.android.view.ui.fragment.VideoMoreFragment;
import cn.milafen.android.view.ui.fragment.VideoMoreFragment_MembersInjector;
import cn.milafen.android.viewmodel.VideoMoreViewModel;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVideoMoreComponent implements VideoMoreComponent {
  /**
   * Asks the AppComponent again on every get(); nothing is cached at this level.
   */
  private Provider<ApiMaterial> getApiMaterialProvider;

  private Provider<ApiSource> getApiSourceProvider;

  private Provider<PreferenceSource> getPreferenceSourceProvider;

  /**
   * Memoized: the first get() builds the repertory and later calls return that same object.
   */
  private Provider<DownVideoRepertory> provideDownVideoRepertoryImplProvider;

  /**
   * Memoized like the repertory provider, so every fragment injected through this component
   * receives one shared view model.
   */
  private Provider<VideoMoreViewModel> provideVideoMoreViewModelProvider;

  private MembersInjector<VideoMoreFragment> videoMoreFragmentMembersInjector;

  /**
   * Reachable only through Builder.build(), which has already checked that both required parts are
   * present.
   */
  private DaggerVideoMoreComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The order of these assignments matters: each provider field is read by a later step, and
    // reading it before assignment would pass null into the factory.
    this.getApiMaterialProvider =
        new cn_milafen_android_di_app_AppComponent_getApiMaterial(builder.appComponent);

    this.getApiSourceProvider =
        new cn_milafen_android_di_app_AppComponent_getApiSource(builder.appComponent);

    this.getPreferenceSourceProvider =
        new cn_milafen_android_di_app_AppComponent_getPreferenceSource(builder.appComponent);

    // Without DoubleCheck, each get() would build a new DownVideoRepertoryImpl.
    this.provideDownVideoRepertoryImplProvider =
        DoubleCheck.provider(
            VideoMoreModule_ProvideDownVideoRepertoryImplFactory.create(
                builder.videoMoreModule,
                getApiMaterialProvider,
                getApiSourceProvider,
                getPreferenceSourceProvider));

    // Receives the memoized repertory provider, so the view model and any later repertory request
    // share one instance.
    this.provideVideoMoreViewModelProvider =
        DoubleCheck.provider(
            VideoMoreModule_ProvideVideoMoreViewModelFactory.create(
                builder.videoMoreModule,
                provideDownVideoRepertoryImplProvider,
                getPreferenceSourceProvider));

    this.videoMoreFragmentMembersInjector =
        VideoMoreFragment_MembersInjector.create(provideVideoMoreViewModelProvider);
  }

  @Override
  public void inject(VideoMoreFragment fragment) {
    // The view model is created with the fragment held by the VideoMoreModule, not with the
    // fragment passed here. Injecting a second fragment through the same component therefore hands
    // it the first view model, which is bound to the module's fragment.
    videoMoreFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private VideoMoreModule videoMoreModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks the module first, then the AppComponent. The first missing one throws
     * IllegalStateException naming its class.
     */
    public VideoMoreComponent build() {
      if (videoMoreModule == null) {
        throw new IllegalStateException(VideoMoreModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVideoMoreComponent(this);
    }

    public Builder videoMoreModule(VideoMoreModule videoMoreModule) {
      // A null argument fails here with NullPointerException, so build() can only report a part
      // that was never set.
      this.videoMoreModule = Preconditions.checkNotNull(videoMoreModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.getApiMaterial to a Provider. Every get() delegates anew, and a null
   * result throws NullPointerException with the message below.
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
   * Same delegation for ApiSource: no caching, and a null result from the AppComponent is
   * rejected.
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
   * Same delegation for PreferenceSource. The repertory and the view model each pull a value from
   * it when they are first created.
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
