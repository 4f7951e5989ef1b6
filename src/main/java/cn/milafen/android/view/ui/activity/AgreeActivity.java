/*
 * Shows the service agreement. It configures the WebView and loads agreement.html from the app's
 * assets folder. The back row finishes the activity.
 */
package cn.milafen.android.view.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import androidx.databinding.DataBindingUtil;

import cn.milafen.android.R;
import cn.milafen.android.databinding.ActivtyAgreementBinding;
import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.view.ui.BaseActivity;

/**
 * 服务协议说明界面
 */
public class AgreeActivity extends BaseActivity implements View.OnClickListener {

    private ActivtyAgreementBinding binding;

    /**
     * This screen injects nothing, so the hook is left empty while BaseActivity.onCreate still
     * calls it.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before initView and setListener, because both read views from it.
        binding = DataBindingUtil.setContentView(this,R.layout.activty_agreement);

        initView();

        setListener();

    }

    /**
     * 初始化数据
     */
    private void initView(){

        //设置Web视图
        binding.webAgree.setLayerType(View.LAYER_TYPE_HARDWARE,null);
        // Database storage, geolocation and saved form data are switched off, while JavaScript is
        // switched on for the loaded page.
        binding.webAgree.getSettings().setDatabaseEnabled(false);
        binding.webAgree.getSettings().setDomStorageEnabled(false);
        binding.webAgree.getSettings().setGeolocationEnabled(false);
        binding.webAgree.getSettings().setSaveFormData(false);
        binding.webAgree.getSettings().setSavePassword(false);
        binding.webAgree.getSettings().setJavaScriptEnabled(true);
        binding.webAgree.getSettings().setSupportZoom(true);//这行代码和下面一行代码使得网页支持放大缩小
        binding.webAgree.getSettings().setBuiltInZoomControls(true);
        // This later call overrides the false set above, so DOM storage ends up enabled.
        binding.webAgree.getSettings().setDomStorageEnabled(true);//允许DOM储存
        binding.webAgree.getSettings().setPluginState(WebSettings.PluginState.ON);
        //此句代码可以解决通过window.open()打开的窗口会被拦截的情况
        binding.webAgree.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        String fileName  ="agreement.html";
        binding.webAgree.loadUrl("file:///android_asset/" + fileName);

    }

    /**
     * 设置监听器
     */
    private void setListener(){

        binding.rlBack.setOnClickListener(this);

    }


    /**
     * 监听点击事件
     */
    @Override
    public void onClick(View v) {
        // Only the back row has a listener, so other ids never arrive here.
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
        }
    }
}
