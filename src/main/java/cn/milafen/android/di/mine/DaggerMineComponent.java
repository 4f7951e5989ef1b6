/*
 * Builds the object graph for MineFragment. The builder collects a MineModule and an AppComponent,
 * the constructor wires the providers once, and inject() hands the fragment its MineViewModel.
 * ApiSource and PreferenceSource are fetched from AppComponent on every request. The repertory and
 * the view model are each wrapped in DoubleCheck, so one component instance creates each at most
 * once and reuses it. Repeated inject() calls on the same component therefore share one view
 * model, built from that component's single repertory.
 */
package cn.milafen.android.di.mine;

import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.model.api.ApiSource;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.mine.MineRepertory;
import cn.milafen.android.view.ui.fragment.MineFragment;
import cn.milafen.android.view.ui.fragment.MineFragment_MembersInjector;
import cn.milafen.android.viewmodel.MineViewModel;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMineComponent implements MineComponent {
  private Provider<ApiSource> getApiSourceProvider;

  private Provider<PreferenceSource> getPreferenceSourceProvider;

  private Provider<MineRepertory> provideMineRepertoryImplProvider;

  private Provider<MineViewModel> provideMineViewModelProvider;

  private MembersInjector<MineFragment> mineFragmentMembersInjector;

  private DaggerMineComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters because each factory captures the current value of the provider
   * fields it is given. Moving a line below its first use would hand null to that factory, and the
   * failure would only show when get() runs.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.getPreferenceSourceProvider =
        new cn_milafen_android_di_app_AppComponent_getPreferenceSource(builder.appComponent);
    this.getApiSourceProvider =
        new cn_milafen_android_di_app_AppComponent_getApiSource(builder.appComponent);
    // DoubleCheck defers creation until the first get() and then returns that same MineRepertory
    // on every later call, so the module's provide method runs at most once per component.
    this.provideMineRepertoryImplProvider =
        DoubleCheck.provider(
            MineModule_ProvideMineRepertoryImplFactory.create(
                builder.mineModule, getApiSourceProvider, getPreferenceSourceProvider));
    this.provideMineViewModelProvider =
        DoubleCheck.provider(
            MineModule_ProvideMineViewModelFactory.create(
                builder.mineModule, getPreferenceSourceProvider, provideMineRepertoryImplProvider));
    this.mineFragmentMembersInjector = MineFragment_MembersInjector.create(provideMineViewModelProvider);
  }

  @Override
  public void inject(MineFragment fragment) {
    // Delegates to the injector prepared in initialize, which reads from the memoized view model
    // provider.
    mineFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private MineModule mineModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required, and build() throws IllegalStateException naming the canonical type
     * name of the first one missing, checking the module before AppComponent.
     */
    public MineComponent build() {
      if (mineModule == null) {
        throw new IllegalStateException(MineModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMineComponent(this);
    }

    public Builder mineModule(MineModule mineModule) {
      // Rejects null at once with a NullPointerException, so build() only sees null when this
      // setter was never called; a second call replaces the earlier module.
      this.mineModule = Preconditions.checkNotNull(mineModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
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
      // Calls AppComponent again on every get() without caching; if that returns null, a
      // NullPointerException with this message is thrown instead of passing null on to the
      // repertory or view model.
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
