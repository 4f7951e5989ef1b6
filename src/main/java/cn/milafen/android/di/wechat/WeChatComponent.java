/*
 * Declares the activity-scoped component for the WeChat entry screen; it combines sources the
 * AppComponent exposes with WeChatModule's bindings to fill WXEntryActivity's fields.
 */
package cn.milafen.android.di.wechat;

import cn.milafen.android.di.Activity;
import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.wxapi.WXEntryActivity;

import dagger.Component;

@Activity
@Component(dependencies = {AppComponent.class}, modules = {WeChatModule.class})     //使用dependencies指定了对App级Component的依赖
public interface WeChatComponent {

    void inject(WXEntryActivity wxEntryActivity);
}
