/*
 * Wires the picture screen's object graph and injects it into ChoosePictureActivity. The Builder
 * collects a ChoosePictureModule and an AppComponent. initialize() then links providers in
 * dependency order: three adapters read API and preference objects from AppComponent, the
 * repository factory consumes them, the view model factory consumes the repository, and the
 * members injector consumes the view model. Repository and view model providers are wrapped in
 * DoubleCheck, so each component instance hands out at most one of each. Calling inject() more
 * than once on the same component gives each activity the same view model.
 */
package cn.milafen.android.di.choose;

import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.model.api.ApiMaterial;
import cn.milafen.android.model.api.ApiSource;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.picture.DownPictureRepertory;
import cn.milafen.android.view.ui.activity.ChoosePictureActivity;
import cn.milafen.android.view.ui.activity.ChoosePictureActivity_MembersInjector;
import cn.milafen.android.viewmodel.ChoosePictureViewModel;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChoosePictureComponent implements ChoosePictureComponent {
  private Provider<ApiMaterial> getApiMaterialProvider;

  private Provider<ApiSource> getApiSourceProvider;

  private Provider<PreferenceSource> getPreferenceSourceProvider;

  private Provider<DownPictureRepertory> provideDownPictureRepertoryProvider;

  private Provider<ChoosePictureViewModel> provideChoosePictureViewModelProvider;

  private MembersInjector<ChoosePictureActivity> choosePictureActivityMembersInjector;

  private DaggerChoosePictureComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // These three adapters do not cache; each get() calls AppComponent again, so reuse across
    // calls depends on AppComponent itself.
    this.getApiMaterialProvider = new ApiMaterialProvider(builder.appComponent);
    this.getApiSourceProvider = new ApiSourceProvider(builder.appComponent);
    this.getPreferenceSourceProvider = new PreferenceSourceProvider(builder.appComponent);
    // This must come before the view model provider, which is built on top of this field. Wrapping
    // it in DoubleCheck means the view model always receives the repository cached here.
    this.provideDownPictureRepertoryProvider = DoubleCheck.provider(ChoosePictureModule_ProvideDownPictureRepertoryFactory.create(builder.choosePictureModule, getApiMaterialProvider, getApiSourceProvider, getPreferenceSourceProvider));
    // The preference source goes to the view model through the same uncached adapter the
    // repository uses, so the two may or may not receive the same object, depending on
    // AppComponent.
    this.provideChoosePictureViewModelProvider = DoubleCheck.provider(ChoosePictureModule_ProvideChoosePictureViewModelFactory.create(builder.choosePictureModule, provideDownPictureRepertoryProvider, getPreferenceSourceProvider));
    // The injector is the last link and takes only the cached view model provider, so every
    // injection goes through the DoubleCheck above.
    this.choosePictureActivityMembersInjector = ChoosePictureActivity_MembersInjector.create(provideChoosePictureViewModelProvider);
  }

  @Override
  public void inject(ChoosePictureActivity activity) {
    // Calls into the providers first on the initial injection, which is when the repository and
    // view model are actually built.
    choosePictureActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ChoosePictureModule choosePictureModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both values must be set before building. Each setter already rejects null, so these checks
     * only catch a setter that was never called. The failure is an IllegalStateException naming
     * the missing type.
     */
    public ChoosePictureComponent build() {
      if (choosePictureModule == null) {
        throw new IllegalStateException(ChoosePictureModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChoosePictureComponent(this);
    }

    public Builder choosePictureModule(ChoosePictureModule choosePictureModule) {
      this.choosePictureModule = Preconditions.checkNotNull(choosePictureModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.getApiMaterial to a Provider and turns a null result into a
   * NullPointerException. The two classes below do the same for the API source and the preference
   * source.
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
