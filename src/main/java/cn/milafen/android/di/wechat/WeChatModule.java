/*
 * Supplies the WeChat screen's repertory and view model. The activity passed to the constructor is
 * kept and given to each view model this module creates, so a module instance is tied to one
 * activity. ApiSource and PreferenceSource come in as method parameters, filled by the component
 * from the AppComponent.
 */
package cn.milafen.android.di.wechat;

import cn.milafen.android.di.Activity;
import cn.milafen.android.model.api.ApiSource;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.wechat.WeChatRepertory;
import cn.milafen.android.model.repertory.wechat.WeChatRepertoryImpl;
import cn.milafen.android.viewmodel.WXEntryViewModel;
import cn.milafen.android.wxapi.WXEntryActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class WeChatModule {

    private WXEntryActivity wxEntryActivity;    //保存了目标视图层实例，View的实例需要与VM一起传给VM层

    public WeChatModule(WXEntryActivity wxEntryActivity) {
        this.wxEntryActivity = wxEntryActivity;
    }

    @Provides
    @Activity
    WeChatRepertory provideWeChatRepertory(ApiSource apiSource, PreferenceSource preferenceSource) {
        return new WeChatRepertoryImpl(apiSource, preferenceSource);
    }

    @Provides
    @Activity
    WXEntryViewModel provideWXEntryViewModel(PreferenceSource preferenceSource, WeChatRepertory weChatRepertory) {
        // The view model receives three things: the preference source, the stored activity and the
        // repertory.
        return new WXEntryViewModel(preferenceSource, wxEntryActivity, weChatRepertory);
    }
}
