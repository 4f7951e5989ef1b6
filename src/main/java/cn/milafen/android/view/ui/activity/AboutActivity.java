/*
 * Shows the about screen, bound to an AboutViewModel that is injected during
 * BaseActivity.onCreate, so it exists before the layout binding is created. Every onResume
 * refreshes the screen through initView. initView asks the view model to initialise, shows the
 * account-cancellation row only for a logged-in user, and attaches the click listeners. onClick
 * routes each row either to finishing the screen, to starting the agreement, privacy or
 * account-cancellation activity, or to the view model's share and copy actions.
 */
package cn.milafen.android.view.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cn.milafen.android.R;
import cn.milafen.android.databinding.ActivityAboutBinding;
import cn.milafen.android.di.about.AboutModule;
import cn.milafen.android.di.about.DaggerAboutComponent;
import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.util.MToast;
import cn.milafen.android.view.ui.BaseActivity;
import cn.milafen.android.viewmodel.AboutViewModel;

import javax.inject.Inject;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    private ActivityAboutBinding binding;

    @Inject AboutViewModel aboutViewModel;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // The module receives this activity, so objects built from it can refer back to the
        // screen.
        DaggerAboutComponent.builder().appComponent(appComponent).aboutModule(new AboutModule(this)).build().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this, R.layout.activity_about);
        // The injected view model is set on the binding so layout expressions can read it; this
        // relies on injection having run in super.onCreate.
        binding.setViewModel(aboutViewModel);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume rather than once, so the login-dependent row is rechecked when the
        // user returns from another screen such as account cancellation.
        initView();

    }

    /**
     * 初始化数据
     */
    private void initView(){
        aboutViewModel.initView();

        // GONE rather than INVISIBLE, so the row takes no space when the user is not logged in.
        binding.rlCancellation.setVisibility(aboutViewModel.isLogin()?View.VISIBLE:View.GONE);

        // Setting the same listener again on each resume replaces the previous one, so clicks are
        // not delivered twice.
        setListener();
    }

    /**
     * 设置监听器,将点击事件传递回activity处理！
     */
    private void setListener(){
        binding.rlBack.setOnClickListener(this);
        binding.rlAgree.setOnClickListener(this);
        binding.rlPrivacy.setOnClickListener(this);
        binding.rlShare.setOnClickListener(this);
        binding.rlWechat.setOnClickListener(this);
        binding.rlCancellation.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any view id not listed here is ignored.
        switch (v.getId()){
            case R.id.rl_back://返回键,退出页面
                finish();
                break;
            case R.id.rl_agree://小红兔服务协议，跳转到AgreeActivity
                startAgreeActivity();
                break;
            case R.id.rl_privacy://小红兔隐私政策，跳转到PrivacyActivity
                startPrivacyActivity();
                break;
            case R.id.rl_share://调用shareWX方法进行分享
                aboutViewModel.shareWX();
                break;
            case R.id.rl_wechat://调用clipWeChat方法，进行复制微信
                aboutViewModel.clipWeChat();
                break;
            case R.id.rl_cancellation://点击进入注销页面
                startAccountCancelActivity();
                break;
            default:
                break;
        }


    }

    /**
     * 启动注销账号界面
     */
    private void startAccountCancelActivity(){
        Intent intent = new Intent(AboutActivity.this,AccountCancelActivity.class);
        startActivity(intent);
    }

    /**
     * 启动服务协议界面AgreeActivity
     */
    private void startAgreeActivity() {
        Intent intent = new Intent(AboutActivity.this, AgreeActivity.class);
        startActivity(intent);
    }

    /**
     * 启动小红兔隐私政策页面
     */
    private void startPrivacyActivity() {
        Intent intent = new Intent(AboutActivity.this, PrivacyActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any toast shown through MToast is cancelled when the screen pauses.
        MToast.cancelToast();
    }
}
