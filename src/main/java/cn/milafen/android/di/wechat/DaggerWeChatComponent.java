/*
 * Builds the object graph for the WeChat entry screen. The builder collects a WeChatModule and an
 * AppComponent. initialize then wires providers that fetch ApiSource and PreferenceSource from the
 * AppComponent and passes them into the module's repertory and view-model factories. The
 * view-model provider goes to the activity's members injector. The repertory and view model are
 * wrapped in DoubleCheck, so one component instance creates each at most once and reuses it.
 * inject only works on a component obtained from build, because build runs initialize through the
 * constructor.
 */
package cn.milafen.android.di.wechat;

import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.model.api.ApiSource;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.wechat.WeChatRepertory;
import cn.milafen.android.viewmodel.WXEntryViewModel;
import cn.milafen.android.wxapi.WXEntryActivity;
import cn.milafen.android.wxapi.WXEntryActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWeChatComponent implements WeChatComponent {
  private Provider<ApiSource> getApiSourceProvider;

  private Provider<PreferenceSource> getPreferenceSourceProvider;

  private Provider<WeChatRepertory> provideWeChatRepertoryProvider;

  private Provider<WXEntryViewModel> provideWXEntryViewModelProvider;

  private MembersInjector<WXEntryActivity> wXEntryActivityMembersInjector;

  private DaggerWeChatComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Holds no value itself: every get asks the AppComponent again.
    this.getApiSourceProvider = new ApiSourceProvider(builder.appComponent);
    this.getPreferenceSourceProvider = new PreferenceSourceProvider(builder.appComponent);
    // DoubleCheck makes the first get build the repertory and every later get return that same
    // object, so the view model below shares it.
    this.provideWeChatRepertoryProvider =
        DoubleCheck.provider(
            WeChatModule_ProvideWeChatRepertoryFactory.create(
                builder.weChatModule, getApiSourceProvider, getPreferenceSourceProvider));
    // This must come after the repertory provider is assigned, because create captures the field's
    // value at this moment; swapping the two assignments would hand the factory a null provider.
    this.provideWXEntryViewModelProvider =
        DoubleCheck.provider(
            WeChatModule_ProvideWXEntryViewModelFactory.create(
                builder.weChatModule, getPreferenceSourceProvider, provideWeChatRepertoryProvider));
    // The injector keeps the view-model provider, so each inject call reads the cached view model
    // rather than building a new one.
    this.wXEntryActivityMembersInjector = WXEntryActivity_MembersInjector.create(provideWXEntryViewModelProvider);
  }

  @Override
  public void inject(WXEntryActivity wxEntryActivity) {
    // The first inject on a component is what actually creates the repertory and view model,
    // through the DoubleCheck providers.
    wXEntryActivityMembersInjector.injectMembers(wxEntryActivity);
  }

  public static final class Builder {
    private WeChatModule weChatModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required. A missing one fails here with an IllegalStateException naming its
     * type, instead of a NullPointerException later inside a provider.
     */
    public WeChatComponent build() {
      if (weChatModule == null) {
        throw new IllegalStateException(WeChatModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWeChatComponent(this);
    }

    public Builder weChatModule(WeChatModule weChatModule) {
      // checkNotNull throws NullPointerException for null, so the setters reject null before
      // build's checks are reached.
      this.weChatModule = Preconditions.checkNotNull(weChatModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class ApiSourceProvider implements Provider<ApiSource> {
    private final AppComponent appComponent;

    ApiSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiSource get() {
      // A null from the AppComponent becomes a NullPointerException carrying this message.
      return Preconditions.checkNotNull(
          appComponent.getApiSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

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
