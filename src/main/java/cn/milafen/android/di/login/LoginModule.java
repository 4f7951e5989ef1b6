/*
 * Supplies a LoginViewModel to the login component by pairing the application-level
 * PreferenceSource with the activity given to the constructor.
 */
package cn.milafen.android.di.login;

import cn.milafen.android.di.Activity;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.view.ui.activity.LoginActivity;
import cn.milafen.android.viewmodel.LoginViewModel;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginModule {

    private LoginActivity loginActivity;    //保存了目标视图层实例，View的实例需要与VM一起传给VM层

    /**
     * The activity is stored as given, with no null check, and is handed unchanged to each view
     * model this module creates.
     */
    public LoginModule(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Provides
    @Activity
    LoginViewModel provideLoginViewModel(PreferenceSource preferenceSource) { //App级Component提供的PreferenceSource可以在此使用
        return new LoginViewModel(preferenceSource, loginActivity);
    }
}
