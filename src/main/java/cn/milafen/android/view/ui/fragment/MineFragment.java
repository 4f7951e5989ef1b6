/*
 * Profile screen that gets MineViewModel injected, binds it into the layout, and refreshes VIP
 * info, user info, logout-button visibility and cache size whenever it resumes or is shown again.
 * Clicks lead to logout, cache clearing, contact, the about screen, or the member or login screen
 * depending on login state. totalCacheSize is shared between the refresh, which stores the
 * measured cache size in it, and the clear action, which passes it back to DataCleanManager.
 */
package cn.milafen.android.view.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import cn.milafen.android.R;
import cn.milafen.android.databinding.FragmentMineBinding;
import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.di.mine.DaggerMineComponent;
import cn.milafen.android.di.mine.MineModule;
import cn.milafen.android.util.DataCleanManager;
import cn.milafen.android.util.MToast;
import cn.milafen.android.view.ui.BaseFragment;
import cn.milafen.android.view.ui.activity.AboutActivity;
import cn.milafen.android.view.ui.activity.LoginActivity;
import cn.milafen.android.view.ui.activity.MemberActivity;
import cn.milafen.android.viewmodel.MineViewModel;

import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

public class MineFragment extends BaseFragment implements View.OnClickListener {

    @Inject
    MineViewModel mineViewModel;
    private FragmentMineBinding binding;
    /**
     * Empty until initView stores the cache size; the clear action hands this value to
     * clearAllCache, and it is not reset after a clear.
     */
    private String totalCacheSize = "";

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        DaggerMineComponent
                .builder()
                .appComponent(appComponent)
                .mineModule(new MineModule(this))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine, container, false);
        // Binding the view model lets the layout's expressions read from it, so this must follow
        // inflation and needs mineViewModel already injected.
        binding.setViewModel(mineViewModel);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refresh and listener setup both run on every resume; setting the same listener again
        // just replaces the previous one.
        initView();
        setListener();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show transactions do not trigger onResume, so showing the fragment again
        // refreshes here; the listeners are already in place from onResume.
        if (!hidden) {
            initView();
        }
    }

    private void initView() {
        mineViewModel.getVipInfo();
        mineViewModel.updateUserInfo();
        // The logout button shows only while logged in; hideLoginOut can hide it later without
        // checking login again.
        binding.btnLoginOut.setVisibility(mineViewModel.isLogin() ? View.VISIBLE : View.GONE);
        // If measuring the cache throws, the stack trace is printed and the label keeps its
        // previous text.
        try {
            totalCacheSize = DataCleanManager.getTotalCacheSize(getActivity());
            binding.tvCacheSize.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setListener() {
        binding.rlUserinfo.setOnClickListener(this);
        binding.rlContact.setOnClickListener(this);
        binding.rlTimes.setOnClickListener(this);
        binding.rlVip.setOnClickListener(this);
        binding.rlAbout.setOnClickListener(this);
        binding.rlCache.setOnClickListener(this);
        binding.btnLoginOut.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login_out:
                mineViewModel.loginOut();
                break;
            case R.id.rl_about:
                startAboutActivity();
                break;
            case R.id.rl_cache:
                MobclickAgent.onEvent(getActivity(), "clear_cache");
                try {
                    MToast.showImageSuccessToast(getActivity(), "正在清理缓存");
                    // If clearAllCache throws, the in-progress toast has already shown but the
                    // success toast and the "0.00KB" label are skipped; on success the label is
                    // set directly, not measured again.
                    DataCleanManager.clearAllCache(getActivity(), totalCacheSize);
                    MToast.showImageSuccessToast(getActivity(), "成功清理缓存");
                    binding.tvCacheSize.setText("0.00KB");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_contact:
                mineViewModel.openQQ();
                break;
            // The VIP and times rows share one branch: member screen when logged in, otherwise
            // login.
            case R.id.rl_vip:
            case R.id.rl_times:
                if (mineViewModel.isLogin()) {
                    startMemberActivity();
                } else {
                    startLoginActivity();
                }
                break;
            case R.id.rl_userinfo:
                // A tap on the user-info row does nothing while logged in.
                if (!mineViewModel.isLogin()) {
                    startLoginActivity();
                }
                break;
            default:
                break;
        }
    }

    public void hideLoginOut() {
        binding.btnLoginOut.setVisibility(View.GONE);
    }

    private void startAboutActivity() {
        startActivity(new Intent(getActivity(), AboutActivity.class));
    }

    private void startMemberActivity() {
        startActivity(new Intent(getActivity(), MemberActivity.class));
    }

    public void startLoginActivity() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }
}
