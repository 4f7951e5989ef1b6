/*
 * Displays the privacy policy page in a WebView and closes when the back row is tapped.
 */
package cn.milafen.android.view.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import androidx.databinding.DataBindingUtil;

import cn.milafen.android.R;
import cn.milafen.android.databinding.ActivtyPrivacyBinding;
import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.view.ui.BaseActivity;

public class PrivacyActivity extends BaseActivity implements View.OnClickListener {
    private ActivtyPrivacyBinding binding;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activty_privacy);
        initView();
        setListener();
    }

    private void initView() {
        // Renders the WebView on a hardware layer; the settings below are applied in order, so a
        // later call on the same setting replaces an earlier one.
        binding.webPrivacy.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        binding.webPrivacy.getSettings().setDatabaseEnabled(false);
        binding.webPrivacy.getSettings().setDomStorageEnabled(false);
        binding.webPrivacy.getSettings().setGeolocationEnabled(false);
        binding.webPrivacy.getSettings().setJavaScriptEnabled(true);
        binding.webPrivacy.getSettings().setSupportZoom(true);////支持缩放，默认为true。是下面那个的前提。
        binding.webPrivacy.getSettings().setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
        // This call comes after the false above, so DOM storage ends up enabled for the page.
        binding.webPrivacy.getSettings().setDomStorageEnabled(true);
        binding.webPrivacy.getSettings().setPluginState(WebSettings.PluginState.ON);
        // Script may open windows, and the fixed URL below is loaded only after every setting is
        // in place so the page starts with them.
        binding.webPrivacy.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        binding.webPrivacy.loadUrl("https://www.app-site.example/asset/privacy-policy.html");//此处填写网站地址

    }

    private void setListener() {
        binding.rlBack.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // rl_back is the only view registered with this listener, so any other id falls through
        // with no action.
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
        }
    }
}
