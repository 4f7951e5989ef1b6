/*
 * Declares the Dagger graph for the account-cancel screen, under the @Activity scope, that takes
 * app-wide objects from AppComponent and the view model from AccountCancelModule.
 */
package cn.milafen.android.di.accountcancel;

import cn.milafen.android.di.Activity;
import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.view.ui.activity.AccountCancelActivity;

import dagger.Component;

/**
 * DESCRIPTION:
 * 注销界面的Component
 */
@Activity
@Component(
        dependencies = {
                AppComponent.class
        },
        modules = {
                AccountCancelModule.class
        })
public interface AccountCancelComponent {

    // Fills the injectable fields of the given activity from this graph.
    void inject(AccountCancelActivity accountCancelActivity);
}
