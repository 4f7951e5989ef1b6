/*
 * Builds the dependencies of a MemberActivity: the ApiSource and PreferenceSource come from an
 * AppComponent and feed a MemberRepertory, and that repertory plus the PreferenceSource feed a
 * MemberViewModel that is injected into the activity. The Builder needs both a MemberModule and an
 * AppComponent before build(). The constructor wires the providers once, and inject() uses them
 * afterwards. The repertory and the view model are each built on the first request and reused for
 * this component instance.
 */
package cn.milafen.android.di.member;

import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.model.api.ApiSource;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.member.MemberRepertory;
import cn.milafen.android.view.ui.activity.MemberActivity;
import cn.milafen.android.view.ui.activity.MemberActivity_MembersInjector;
import cn.milafen.android.viewmodel.MemberViewModel;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMemberComponent implements MemberComponent {
  /**
   * Not cached, so each get() calls AppComponent.getApiSource() again.
   */
  private Provider<ApiSource> getApiSourceProvider;

  private Provider<PreferenceSource> getPreferenceSourceProvider;

  /**
   * DoubleCheck makes the first get() build the repertory and every later call return that
   * instance.
   */
  private Provider<MemberRepertory> provideMemberRepertoryProvider;

  private Provider<MemberViewModel> provideMemberViewModelProvider;

  private MembersInjector<MemberActivity> memberActivityMembersInjector;

  private DaggerMemberComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The AppComponent adapters come first because the factories below capture these field values
    // at creation. A field read before it is assigned would be null.
    this.getApiSourceProvider = new AppComponentApiSourceProvider(builder.appComponent);

    this.getPreferenceSourceProvider =
        new AppComponentPreferenceSourceProvider(builder.appComponent);

    this.provideMemberRepertoryProvider =
        DoubleCheck.provider(
            MemberModule_ProvideMemberRepertoryFactory.create(
                builder.memberModule,
                getApiSourceProvider,
                getPreferenceSourceProvider));

    // Reuses the cached repertory provider, so the view model receives the shared repertory rather
    // than building its own.
    this.provideMemberViewModelProvider =
        DoubleCheck.provider(
            MemberModule_ProvideMemberViewModelFactory.create(
                builder.memberModule,
                provideMemberRepertoryProvider,
                getPreferenceSourceProvider));

    // Created last because it depends on the view model provider assigned just above.
    this.memberActivityMembersInjector =
        MemberActivity_MembersInjector.create(provideMemberViewModelProvider);
  }

  @Override
  public void inject(MemberActivity activity) {
    memberActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private MemberModule memberModule;

    private AppComponent appComponent;

    private Builder() {}

    public MemberComponent build() {
      // Throws IllegalStateException naming the missing type when a setter was never called. A
      // null argument is already rejected by the setters.
      if (memberModule == null) {
        throw new IllegalStateException(MemberModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMemberComponent(this);
    }

    public Builder memberModule(MemberModule memberModule) {
      this.memberModule = Preconditions.checkNotNull(memberModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // checkNotNull throws NullPointerException immediately on a null AppComponent.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Turns a null from AppComponent.getApiSource() into a NullPointerException with a message at
   * the point of request.
   */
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
