/*
 * Supplies the account-cancel screen's view model, built from the activity given to the
 * constructor and the app-wide PreferenceSource.
 */
package cn.milafen.android.di.accountcancel;

import cn.milafen.android.di.Activity;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.view.ui.activity.AccountCancelActivity;
import cn.milafen.android.viewmodel.AccountCancelViewModel;

import dagger.Provides;

/**
 * DESCRIPTION:
 * 注销模块Module
 */
@dagger.Module
public class AccountCancelModule {

    /**
     * The activity this module serves, held for the module's lifetime and passed into each view
     * model it creates.
     */
    private AccountCancelActivity accountCancelView ;

    public AccountCancelModule(AccountCancelActivity view){
        this.accountCancelView = view;
    }

    @Activity
    @Provides
    AccountCancelViewModel provideAccountCancelViewModel(PreferenceSource preferenceSource){
        // The view model takes the activity first and the preference source second.
        return new AccountCancelViewModel(accountCancelView,preferenceSource);
    }

}
