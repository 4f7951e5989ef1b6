/*
 * Logs the user out from the account cancellation screen by clearing the stored login data and
 * closing the activity.
 */
package cn.milafen.android.viewmodel;

import cn.milafen.android.model.entity.UserInfoEntity;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.view.ui.activity.AccountCancelActivity;

public class AccountCancelViewModel extends BaseViewModel {

    private UserInfoEntity userInfoEntity;

    private AccountCancelActivity accountCancelView;

    private PreferenceSource preferenceSource;

    public AccountCancelViewModel(AccountCancelActivity accountCancelActivity,PreferenceSource preferenceSource) {
        super(preferenceSource);
        this.accountCancelView = accountCancelActivity;
        this.preferenceSource = preferenceSource;
    }



    /**
     * Clearing the stored user entity makes BaseViewModel.isLogin return false; the token is set
     * to an empty string, not null.
     */
    public void loginOut() {
        userInfoEntity = null;
        preferenceSource.setUserInfoEntity(null);
        preferenceSource.setToken("");
        accountCancelView.finish();
    }
}
