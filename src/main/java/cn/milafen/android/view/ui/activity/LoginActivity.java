/*
 * Sign-in screen whose view model comes by injection: setupActivityComponent builds a login
 * component on top of the app component and injects this activity, which is the only place
 * loginViewModel is set. onCreate binds the layout and sends both the back row and the sign-in
 * button to onClick, which tells them apart by view id.
 */
package cn.milafen.android.view.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cn.milafen.android.R;
import cn.milafen.android.databinding.ActivityLoginBinding;
import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.di.login.DaggerLoginComponent;
import cn.milafen.android.di.login.LoginModule;
import cn.milafen.android.view.ui.BaseActivity;
import cn.milafen.android.viewmodel.LoginViewModel;

import javax.inject.Inject;

/**
 * Sign-in screen: its one action is the WeChat sign-in. WXEntryActivity closes it once signed in.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private ActivityLoginBinding binding;
    @Inject
    LoginViewModel loginViewModel;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerLoginComponent.builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        binding.rlBack.setOnClickListener(this);
        binding.btnWxLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the two registered in onCreate fall through with no action.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_wx_login:
                // Only starts the sign-in; nothing here closes this screen, whatever the result.
                loginViewModel.wxLogin();
                break;
        }
    }
}
