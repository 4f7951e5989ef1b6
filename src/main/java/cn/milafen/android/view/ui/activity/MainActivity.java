/*
 * Launcher screen that keeps two tab fragments in one container and drives the startup dialogs.
 * onCreate adds both fragments, hides the profile one, and then either shows the privacy statement
 * (when isFirstOpen returns 1) or goes straight to checkStart, which fetches settings and the
 * version. The public methods let other code show and hide the material, update, clipboard and
 * download dialogs. Declining the update falls through to the clipboard prompt.
 */
package cn.milafen.android.view.ui.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import cn.milafen.android.R;
import cn.milafen.android.application.AppApplication;
import cn.milafen.android.databinding.ActivityMainBinding;
import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.di.main.DaggerMainComponent;
import cn.milafen.android.di.main.MainModule;
import cn.milafen.android.util.ClipUtils;
import cn.milafen.android.util.MToast;
import cn.milafen.android.util.ProgressDialogUtils;
import cn.milafen.android.view.ui.BaseActivity;
import cn.milafen.android.view.ui.dialog.ClipDialog;
import cn.milafen.android.view.ui.dialog.DialogGetMaterial;
import cn.milafen.android.view.ui.dialog.PrivacyStateDialog;
import cn.milafen.android.view.ui.dialog.TripDialog;
import cn.milafen.android.view.ui.fragment.HomeFragment;
import cn.milafen.android.view.ui.fragment.MineFragment;
import cn.milafen.android.viewmodel.MainViewModel;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;

import javax.inject.Inject;

/**
 * The launcher: the home and profile tabs, the privacy statement on the first open, then the
 * settings, the version check and the clipboard prompt.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private ActivityMainBinding binding;
    /**
     * Set by the injection in setupActivityComponent, and read by onCreate, so it must already be
     * set when onCreate asks isFirstOpen.
     */
    @Inject
    MainViewModel mainViewModel;
    /**
     * Both fragments live as long as the activity; switching tabs only hides and shows them, so
     * each keeps its views and state.
     */
    private HomeFragment homeFragment;
    private MineFragment mineFragment;
    /**
     * Holds only the latest material dialog; dismissDialogGetMaterial dereferences it, so
     * showDialogGetMaterial must have run first.
     */
    private DialogGetMaterial dialogGetMaterial;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerMainComponent.builder()
                .appComponent(appComponent)
                .mainModule(new MainModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        homeFragment = new HomeFragment();
        mineFragment = new MineFragment();
        // Both fragments are added to fl_content in one transaction and the profile one is hidden
        // in the same commit, so only home is visible at first.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, homeFragment)
                .add(R.id.fl_content, mineFragment)
                .hide(mineFragment)
                .commit();
        binding.tvHome.setSelected(true);
        binding.tvHome.setOnClickListener(this);
        binding.tvMine.setOnClickListener(this);
        // Only the value 1 counts as a first open; any other value skips the statement.
        if (mainViewModel.isFirstOpen() == 1) {
            showPrivacyDialog();
        } else {
            checkStart();
        }
    }

    /**
     * Reached only on a later open or after the statement is accepted, so no settings or version
     * are fetched before agreement.
     */
    private void checkStart() {
        mainViewModel.getConfig();
        mainViewModel.getVersion(getPackageName());
    }

    private void showPrivacyDialog() {
        new PrivacyStateDialog.Builder(this)
                .setContent("欢迎使用本应用。请您仔细阅读《用户协议》和《隐私政策》，同意后开始使用我们的服务。")
                .sureButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The agreement is recorded first, then the same fetches run as on a later
                        // open.
                        mainViewModel.setFirstOpen();
                        checkStart();
                    }
                })
                .cancelButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Declining closes the launcher itself.
                        finish();
                    }
                })
                .privacyButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(MainActivity.this, PrivacyActivity.class));
                    }
                })
                .agreeButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(MainActivity.this, AgreeActivity.class));
                    }
                })
                .show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_home:
                showTab(homeFragment, mineFragment);
                break;
            case R.id.tv_mine:
                showTab(mineFragment, homeFragment);
                break;
        }
    }

    /**
     * Hides one fragment and shows the other in a single transaction, then selects only the label
     * of the shown tab; for example, showTab(mineFragment, homeFragment) leaves tvMine selected
     * and tvHome not.
     */
    private void showTab(Fragment show, Fragment hide) {
        getSupportFragmentManager().beginTransaction().hide(hide).show(show).commit();
        binding.tvHome.setSelected(show == homeFragment);
        binding.tvMine.setSelected(show == mineFragment);
    }

    public void showDialogGetMaterial() {
        // A new dialog is built on every call and overwrites the field, so an earlier one still
        // showing can no longer be dismissed here.
        dialogGetMaterial = new DialogGetMaterial.Builder(this)
                .setContent("素材获取中.....")
                .create();
        dialogGetMaterial.show();
    }

    public void dismissDialogGetMaterial() {
        dialogGetMaterial.dismiss();
    }

    public void startMemberActivity() {
        startActivity(new Intent(this, MemberActivity.class));
    }

    public void showUpdateApkDialog(final String url) {
        new TripDialog.Builder(this)
                .setTitle("发现新版本")
                .setContent("有新版本可以更新，是否立即更新？")
                .setBtnSureText("立即更新")
                .setBtnCancelText("以后再说")
                .sureButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the cancel path goes on to the clipboard prompt; accepting starts
                        // the download instead.
                        mainViewModel.DownLoadApk(url);
                    }
                })
                .cancelButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showClipDialog();
                    }
                })
                .show();
    }

    /**
     * Prompts only for non-empty clipboard text that differs from the last recorded content and
     * passes isSureUrl, as MaterialActivity does.
     */
    public void showClipDialog() {
        ClipboardManager clipboardManager = (ClipboardManager) AppApplication.get(this).getSystemService(CLIPBOARD_SERVICE);
        // Final so the sure listener below can use the same text that was checked.
        final String clipContent = ClipUtils.getInstance().getClipContent(clipboardManager);
        if (!StringUtils.isEmpty(clipContent)) {
            ClipDialog.Builder clipDialog = new ClipDialog.Builder(this);
            clipDialog.setContent(clipContent);
            clipDialog.cancelButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            clipDialog.sureButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The network is checked first, then sign-in: when signed out the button opens
                    // LoginActivity instead of fetching, and with no network it shows an error
                    // toast.
                    if (NetworkUtils.isConnected()) {
                        if (mainViewModel.isLogin()) {
                            mainViewModel.getMaterial(clipContent);
                        } else {
                            startActivity(new Intent(MainActivity.this, LoginActivity.class));
                        }
                    } else {
                        MToast.showImageErrorToast(MainActivity.this, "当前网络异常，请检查网络");
                    }
                }
            });
            // getClipContent must not return null, since equals is called on it. Text equal to the
            // recorded content is not offered again. It is recorded only when signed in, and even
            // if isSureUrl then rejects it, so while signed out the same accepted text is offered
            // on every call.
            if (!mainViewModel.getClipContent().equals(clipContent)) {
                if (mainViewModel.isLogin()) {
                    mainViewModel.setClipContent(clipContent);
                }
                if (mainViewModel.isSureUrl(clipContent)) {
                    clipDialog.show();
                }
            }
        }
    }

    /**
     * The three download methods pass through to the shared ProgressDialogUtils instance; showing
     * makes this activity the dialog's owner.
     */
    public void showDownProgressDialog() {
        ProgressDialogUtils.getInstance().showDownProgressDialog(this);
    }

    public void setNowProgress(String progress) {
        ProgressDialogUtils.getInstance().setNowProgress(progress);
    }

    public void hideDownProgressDialog() {
        ProgressDialogUtils.getInstance().hideDownProgressDialog();
    }
}
