/*
 * Account-cancellation screen. Cancellation is gated by a checkbox: its listener keeps isCheck in
 * step with the box and swaps the button background between the selected and normal shapes.
 * Pressing the cancel button does nothing until the box is ticked. Once it is ticked, the press
 * opens a confirmation dialog whose confirm action calls loginOut on the injected view model.
 */
package cn.milafen.android.view.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import cn.milafen.android.R;
import cn.milafen.android.databinding.ActivityCancellationBinding;
import cn.milafen.android.di.accountcancel.AccountCancelModule;
import cn.milafen.android.di.accountcancel.DaggerAccountCancelComponent;
import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.view.ui.BaseActivity;
import cn.milafen.android.view.ui.dialog.TripDialog;
import cn.milafen.android.viewmodel.AccountCancelViewModel;

import javax.inject.Inject;

/**
 * 注销账号
 */
public class AccountCancelActivity extends BaseActivity implements View.OnClickListener {

    private ActivityCancellationBinding binding;

    @Inject
    AccountCancelViewModel accountCancelViewModel;

    //提示是否注销的弹窗
    private TripDialog.Builder tripDialog;

    /**
     * Mirrors the checkbox state and starts unticked, so the button has no effect until the user
     * ticks the box.
     */
    private boolean isCheck = false;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerAccountCancelComponent.builder().appComponent(appComponent).accountCancelModule(new AccountCancelModule(this)).build().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cancellation);

        initListener();
    }

    /**
     * 设置用户注销按钮的初始化状态
     */
    private void initView(boolean isCheckBox) {
        // Only the background changes; the button stays clickable either way, and onClick checks
        // isCheck.
        if (isCheckBox) {
            binding.btnLoginOut.setBackground(getResources().getDrawable(R.drawable.shape_account_cancellation_btn_select_bg));
        } else {
            binding.btnLoginOut.setBackground(getResources().getDrawable(R.drawable.shape_account_cancellation_btn_nor_bg));
        }
    }

    /**
     * 添加监听器
     */
    private void initListener() {
        binding.btnLoginOut.setOnClickListener(this);
        binding.rlBack.setOnClickListener(this);
        // Registered in onCreate, so isCheck and the button look are updated on every tick or
        // untick.
        binding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheck = isChecked;
                initView(isChecked);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_login_out:

                // When the box is unticked the press is ignored silently.
                if (isCheck) {
                    showTripDialog();
                }

                break;
        }
    }

    /**
     * 展示tripdialog
     */
    private void showTripDialog() {

        // A new builder is created on each press, so every dialog gets fresh listeners.
        tripDialog = new TripDialog.Builder(this);
        // Cancelling does nothing here beyond what the dialog itself does.
        tripDialog.cancelButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消注销

            }
        });
        tripDialog.sureButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //确认注销
                accountCancelViewModel.loginOut();
            }
        });

        tripDialog.show();
    }

}
