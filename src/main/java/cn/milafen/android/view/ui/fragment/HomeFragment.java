/*
 * Home screen that gets its HomeViewModel injected through a component built from the app
 * component, then inflates its layout and wires the click and editor listeners. Each image-tool
 * tile checks login and, on Android M and later, storage permission, then opens
 * ChoosePictureActivity with a fixed int as the "position" extra. The material tile and the
 * search, go or next keyboard action both run the URL field through network, login, emptiness and
 * isSureUrl checks before handing the text to the view model, but the two paths check in a
 * different order. The loading dialog is opened and closed by two public methods that share the
 * dialogGetMaterial field.
 */
package cn.milafen.android.view.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import cn.milafen.android.R;
import cn.milafen.android.databinding.FragmentHomeBinding;
import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.di.home.DaggerHomeComponent;
import cn.milafen.android.di.home.HomeModule;
import cn.milafen.android.util.MToast;
import cn.milafen.android.view.ui.BaseFragment;
import cn.milafen.android.view.ui.activity.ChoosePictureActivity;
import cn.milafen.android.view.ui.activity.LoginActivity;
import cn.milafen.android.view.ui.dialog.DialogGetMaterial;
import cn.milafen.android.viewmodel.HomeViewModel;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;

import javax.inject.Inject;

public class HomeFragment extends BaseFragment implements View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * Package-private so the members injector in this package can assign it; it stays null until
     * setupFragmentComponent has run, yet onResume and the click and editor handlers dereference
     * it.
     */
    @Inject
    HomeViewModel homeViewModel;
    private FragmentHomeBinding binding;
    /**
     * Holds only the dialog from the latest showDialogGetMaterial call, and
     * dismissDialogGetMaterial relies on a show having set it first.
     */
    private DialogGetMaterial dialogGetMaterial;

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        // Builds the home component from the shared app component plus a HomeModule wrapping this
        // fragment, then injects homeViewModel into this instance.
        DaggerHomeComponent
                .builder()
                .appComponent(appComponent)
                .homeModule(new HomeModule(this))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself; initView and setListener need binding, so they follow this line.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        initView();
        setListener();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the hint and button text show the view model's current values
        // and any URL typed before leaving the screen is cleared.
        binding.etUrl.setHint(homeViewModel.getUrlTip());
        binding.tvMaterial.setText(homeViewModel.getSearchButton());
        binding.etUrl.setText("");
    }

    private void setListener() {
        binding.rlMaterial.setOnClickListener(this);
        binding.rlColorBoost.setOnClickListener(this);
        binding.rlColoring.setOnClickListener(this);
        binding.rlDefog.setOnClickListener(this);
        binding.rlDenoise.setOnClickListener(this);
        binding.rlEnlarge.setOnClickListener(this);
        binding.rlStretching.setOnClickListener(this);
    }

    private void initView() {
        binding.etUrl.setOnEditorActionListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each image-tool tile maps to a fixed int that reaches ChoosePictureActivity unchanged,
        // e.g. tapping rl_defog passes 1 and rl_stretching passes 0; rl_material runs the URL flow
        // instead.
        switch (v.getId()) {
            case R.id.rl_color_boost:
                startPictureActivity(3);
                break;
            case R.id.rl_coloring:
                startPictureActivity(5);
                break;
            case R.id.rl_defog:
                startPictureActivity(1);
                break;
            case R.id.rl_denoise:
                startPictureActivity(4);
                break;
            case R.id.rl_enlarge:
                startPictureActivity(2);
                break;
            case R.id.rl_material:
                // Checks run in this order: network, login, non-empty trimmed text, supported URL,
                // and the first failure shows its toast or opens login and stops. Validation uses
                // the trimmed text while setClipContent and getMaterial get the text as typed,
                // e.g. "  abc " is checked as "abc" but passed with its spaces.
                if (NetworkUtils.isConnected()) {
                    if (homeViewModel.isLogin()) {
                        if (!StringUtils.isEmpty(binding.etUrl.getText().toString().trim())) {
                            if (homeViewModel.isSureUrl(binding.etUrl.getText().toString().trim())) {
                                homeViewModel.setClipContent(binding.etUrl.getText().toString());
                                homeViewModel.getMaterial(binding.etUrl.getText().toString());
                            } else {
                                MToast.showImageErrorToast(getActivity(), "不支持当前链接");
                            }
                        } else {
                            MToast.showImageErrorToast(getActivity(), "链接不能为空");
                        }
                    } else {
                        startLoginActivity();
                    }
                } else {
                    MToast.showImageErrorToast(getActivity(), "当前网络异常，请检查网络");
                }
                break;
            case R.id.rl_stretching:
                startPictureActivity(0);
                break;
            default:
                break;
        }
    }

    /**
     * Login is checked before permissions, so a logged-out user goes to login without a permission
     * prompt. Below Android M storage needs no runtime grant and the chooser opens at once; from M
     * on, read and write must both be granted already, or they are requested and the chooser opens
     * only from onGranted.
     */
    private void startPictureActivity(final int position) {
        if (homeViewModel.isLogin()) {
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) &&
                    !PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                            .READ_EXTERNAL_STORAGE)) {
                PermissionUtils
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                                .READ_EXTERNAL_STORAGE)
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                startPictureChooseActivity(position);
                            }

                            @Override
                            public void onDenied() {
                                // After the toast, the app's system settings page opens so storage
                                // access can be granted by hand.
                                MToast.showImageErrorToast(getActivity(), "手机存储权限没有开启，请开启权限");
                                PermissionUtils.launchAppDetailsSettings();
                            }
                        })
                        .request();
            } else {
                startPictureChooseActivity(position);
            }
        } else {
            startLoginActivity();
        }
    }

    public void dismissDialogGetMaterial() {
        dialogGetMaterial.dismiss();
    }

    public void showDialogGetMaterial() {
        // Each call builds a fresh dialog and overwrites the field, so a later dismiss closes only
        // the newest one.
        dialogGetMaterial = new DialogGetMaterial
                .Builder(getActivity())
                .setContent("素材获取中.....")
                .create();
        dialogGetMaterial.show();
    }

    private void startLoginActivity() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    private void startPictureChooseActivity(int position) {
        Intent intent = new Intent(getActivity(), ChoosePictureActivity.class);
        // The key "position" must match what ChoosePictureActivity reads; the value is the tile's
        // int chosen in onClick.
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Search, go and next are handled alike; any other action id skips all of this and returns
        // false.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_NEXT) {
            //隐藏软键盘
            InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                //如果开启
                imm.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
            }
            // Unlike the tile click, empty text is ignored without a toast, emptiness is tested on
            // the untrimmed text, and the network check comes after it; login and isSureUrl are
            // then checked as in onClick.
            if (!StringUtils.isEmpty(textView.getText().toString())) {
                if (NetworkUtils.isConnected()) {
                    if (homeViewModel.isLogin()) {
                        if (homeViewModel.isSureUrl(textView.getText().toString())) {
                            homeViewModel.setClipContent(textView.getText().toString());
                            homeViewModel.getMaterial(textView.getText().toString());
                        } else {
                            MToast.showImageErrorToast(getActivity(), "不支持当前链接");
                        }
                    } else {
                        startLoginActivity();
                    }
                } else {
                    MToast.showImageErrorToast(getActivity(), "当前网络异常，请检查网络");
                }
            }
            // Returning false leaves the action unconsumed, so the text view's default handling
            // for it still runs.
            return false;
        }
        return false;
    }
}
