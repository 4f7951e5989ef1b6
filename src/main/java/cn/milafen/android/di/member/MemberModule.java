/*
 * Supplies the member repertory and view model for one MemberActivity. The activity is kept so
 * that it can be passed into the view model.
 */
package cn.milafen.android.di.member;

import cn.milafen.android.di.Activity;
import cn.milafen.android.model.api.ApiSource;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.member.MemberRepertory;
import cn.milafen.android.model.repertory.member.MemberRepertoryImpl;
import cn.milafen.android.view.ui.activity.MemberActivity;
import cn.milafen.android.viewmodel.MemberViewModel;

import dagger.Provides;

@dagger.Module
public class MemberModule {

  /**
   * Set once by the constructor and given to every view model this module creates.
   */
  private MemberActivity memberView;

  public MemberModule(MemberActivity memberView) {
    this.memberView = memberView;
  }

  @Activity
  @Provides
  MemberRepertory provideMemberRepertory(ApiSource apiSource, PreferenceSource preferenceSource) {
    // Returns a new MemberRepertoryImpl on each call. The component's caching decides whether one
    // instance is shared.
    return new MemberRepertoryImpl(apiSource, preferenceSource);
  }

  @Activity
  @Provides
  MemberViewModel provideMemberViewModel(MemberRepertory repertory, PreferenceSource preferenceSource) {
    // The activity goes in as the last argument, after the repertory and the preference source.
    return new MemberViewModel(repertory, preferenceSource, memberView);
  }

}
