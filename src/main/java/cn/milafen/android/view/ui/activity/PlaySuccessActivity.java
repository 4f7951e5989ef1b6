/*
 * Confirms a successful trial: shows the validity time passed in the "time" extra and offers a
 * link to MainActivity, while the hardware back key is swallowed so the user can only leave
 * through that link.
 */
package cn.milafen.android.view.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cn.milafen.android.R;
import cn.milafen.android.databinding.ActivityPlaySuccessBinding;
import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.view.ui.BaseActivity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 体验成功
 */
public class PlaySuccessActivity extends BaseActivity {

    private String effectiveTime = "";
    private ActivityPlaySuccessBinding binding;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets bar settings left by earlier screens, then uses dark status bar icons, keeps the
        // layout out of full screen and sets a fixed navigation bar colour.
        ImmersionBar.with(this).reset().statusBarDarkFont(true).fullScreen(false).navigationBarColor("#ffffff").init();
        binding = DataBindingUtil.setContentView(this,R.layout.activity_play_success);
        effectiveTime = getIntent().getStringExtra("time");
        initView();
    }

    private void initView() {
        binding.tvEffectiveTime.setText(effectiveTime);
        binding.tvGetMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMainActivity();
            }
        });
    }

    public void startMainActivity() {
        Intent intent = new Intent(this,MainActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both the press and the release of back are consumed here, before any view or
        // onBackPressed sees them.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
