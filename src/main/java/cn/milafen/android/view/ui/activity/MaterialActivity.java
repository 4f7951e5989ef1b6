/*
 * Shows material fetched for a link, split across four tabs, and lets the user request material
 * for a new link. onCreate reads the material list and link from the launching intent and asks
 * MaterialViewModel which tab to open. updateView then builds the four fragments from the view
 * model's per-type lists and wires them to the ViewPager and TabLayout. A request starts either
 * from the get-material button or from a clipboard dialog shown shortly after the activity
 * restarts. Both paths check the network and login first and send logged-out users to
 * LoginActivity, while the view model's stored clip content stops a clipboard link it already
 * holds from being offered again.
 */
package cn.milafen.android.view.ui.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import cn.milafen.android.R;
import cn.milafen.android.application.AppApplication;
import cn.milafen.android.databinding.ActivityMaterialBinding;
import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.di.material.DaggerMaterialComponent;
import cn.milafen.android.di.material.MaterialModule;
import cn.milafen.android.model.entity.MaterialEntity;
import cn.milafen.android.util.ActivityUtils;
import cn.milafen.android.util.ClipUtils;
import cn.milafen.android.util.MToast;
import cn.milafen.android.view.ui.BaseActivity;
import cn.milafen.android.view.ui.adapter.MaterialViewPagerAdapter;
import cn.milafen.android.view.ui.dialog.ClipDialog;
import cn.milafen.android.view.ui.dialog.DialogGetMaterial;
import cn.milafen.android.view.ui.fragment.PictureMoreFragment;
import cn.milafen.android.view.ui.fragment.PictureOneFragment;
import cn.milafen.android.view.ui.fragment.TextFragment;
import cn.milafen.android.view.ui.fragment.VideoOneFragment;
import cn.milafen.android.viewmodel.MaterialViewModel;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MaterialActivity extends BaseActivity implements View.OnClickListener {
    private ActivityMaterialBinding binding;
    private List<Fragment> fragmentList;
    private MaterialViewPagerAdapter materialViewPagerAdapter;
    /**
     * Material list passed in under the "content" extra; it is only used to pick the starting tab.
     */
    private List<MaterialEntity> mList;
    private String url = "";
    /**
     * Tab to select; it stays -1 when the intent carries no material.
     */
    private int position = -1;
    MyHandler myHandler;
    private DialogGetMaterial dialogGetMaterial;
    @Inject
    MaterialViewModel materialViewModel;
    /**
     * Rebuilt on each showClipDialog call that finds non-empty clipboard text.
     */
    ClipDialog.Builder clipDialog;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the material component from the app component and a MaterialModule bound to this
        // activity, then injects materialViewModel; onCreate reads that field, so injection must
        // be done before it runs.
        DaggerMaterialComponent.builder()
                .appComponent(appComponent)
                .materialModule(new MaterialModule(this))
                .build()
                .inject(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_material);
        Intent intent = getIntent();
        myHandler = new MyHandler(this);
        // Unchecked cast: the extra must be a serializable List of MaterialEntity, or absent,
        // which gives null and is handled below.
        mList = (List<MaterialEntity>) intent.getSerializableExtra("content");
        url = intent.getStringExtra("url");
        if (mList != null && mList.size() != 0) {
            // The returned value is used as a tab index, so it refers to the order built in
            // addFragment: 0 single picture, 1 multiple pictures, 2 video, 3 text.
            position = materialViewModel.getNetData(mList);
        }
        initView();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each return to this activity checks the clipboard again after 200 ms through the
        // handler, so a link copied elsewhere can be offered.
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showClipDialog();
            }
        }, 200);

    }



    public void initView() {
        setListener();
        updateView(position);
        binding.etUrl.setText(url);
    }

    private void setListener() {
        binding.rlBack.setOnClickListener(this);
        binding.rlGetMaterial.setOnClickListener(this);
    }

    /**
     * 刷新界面
     */
    public void updateView(int position) {
        // Each call builds new fragments and a new adapter, so the pages take the view model's
        // current lists.
        addFragment();
        materialViewPagerAdapter = new MaterialViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        binding.viewPager.setAdapter(materialViewPagerAdapter);
        this.position = position;
        // Tabs are created from the adapter's pages, so this must follow setAdapter and come
        // before the tab lookup below.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // TabLayout.getTabAt returns null for an out-of-range index such as -1, which skips the
        // selection and leaves the first page shown; position 2 selects the video tab.
        if (binding.tabLayout.getTabAt(this.position) != null) {
            binding.tabLayout.getTabAt(this.position).select();
        }
    }


    /**
     * 添加fragment
     */
    private void addFragment() {
        fragmentList = new ArrayList<>();
        // Both picture fragments receive the same picture list, under the keys "imageOne" and
        // "imageMore".
        fragmentList.add(initFragment(new PictureOneFragment(), "imageOne", materialViewModel.getPictureMaterial(), null, null));
        fragmentList.add(initFragment(new PictureMoreFragment(), "imageMore", materialViewModel.getPictureMaterial(), null, null));
        // Only the video fragment gets a second entry, the audio list under "audio".
        fragmentList.add(initFragment(new VideoOneFragment(), "video", materialViewModel.getVideoMaterial(), "audio", materialViewModel.getAudioMaterial()));
        fragmentList.add(initFragment(new TextFragment(), "text", materialViewModel.getTxtMaterial(), null, null));
    }

    /**
     * 把数据提前设置给fragment
     */
    public Fragment initFragment(Fragment fragment, String key, List<MaterialEntity> list, String secondKey, List<MaterialEntity> secondList) {
        // Each list goes in through putSerializable, so it must be a Serializable implementation
        // such as ArrayList or the cast throws ClassCastException; a null list is stored as null.
        Bundle arguments = new Bundle();
        arguments.putSerializable(key, (Serializable) list);
        // With a null second list the second key is left out even when one is given.
        if (secondList != null) {
            arguments.putSerializable(secondKey, (Serializable) secondList);
        }
        fragment.setArguments(arguments);
        return fragment;
    }


    public void dismissDialogGetMaterial() {
        // Requires showDialogGetMaterial to have run first; before that dialogGetMaterial is null.
        dialogGetMaterial.dismiss();
    }

    public void showDialogGetMaterial() {
        // A new "fetching material" dialog is built on every call and replaces the previous
        // reference, so only the latest one can be dismissed through dismissDialogGetMaterial.
        dialogGetMaterial = new DialogGetMaterial.Builder(this)
                .setContent("素材获取中.....")
                .create();
        dialogGetMaterial.show();
    }

    /**
     * 跳转到主界面
     */
    private void startMainActivity() {
        Intent mainIntent = new Intent(this, MainActivity.class);
        startActivity(mainIntent);
    }

    public void startMemberActivity() {
        Intent memberIntent = new Intent(this,MemberActivity.class);
        startActivity(memberIntent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                startMainActivity();
                ActivityUtils.getInstance().finishActivity();
                break;
            case R.id.rl_get_material:
                // Checks run in order: network, login, non-empty trimmed link, supported link. The
                // first failure shows its toast (no network, empty link, unsupported link) or
                // opens LoginActivity, and nothing is requested.
                if (NetworkUtils.isConnected()) {
                    if (materialViewModel.isLogin()) {
                        if (!StringUtils.isEmpty(binding.etUrl.getText().toString().trim())) {
                            if (materialViewModel.isSureUrl(binding.etUrl.getText().toString().trim())) {
                                // Storing the link as the clip content first means showClipDialog
                                // will not offer the same clipboard text again.
                                materialViewModel.setClipContent(binding.etUrl.getText().toString());
                                materialViewModel.getMaterial(binding.etUrl.getText().toString());
                            } else {
                                MToast.showImageErrorToast(this, "不支持当前链接");
                            }
                        } else {
                            MToast.showImageErrorToast(this, "链接不能为空");
                        }
                    } else {
                        startLoginActivity();
                    }
                } else {
                    MToast.showImageErrorToast(this, "当前网络异常，请检查网络");
                }
                break;
        }
    }

    public void startLoginActivity() {
        Intent loginIntent = new Intent(this, LoginActivity.class);
        startActivity(loginIntent);
    }


    public void showClipDialog() {
        // Reads the clipboard through the application context's ClipboardManager; ClipUtils
        // extracts the text.
        ClipboardManager clipboardManager = (ClipboardManager) AppApplication.get(this).getSystemService(CLIPBOARD_SERVICE);
        String clipContent = ClipUtils.getInstance().getClipContent(clipboardManager);
        // Empty or missing clipboard text ends here without building a dialog.
        if (!StringUtils.isEmpty(clipContent)) {
            clipDialog = new ClipDialog.Builder(this);
            clipDialog.setContent(clipContent);
            clipDialog.cancelButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            // Confirming repeats the network and login checks at click time, then requests
            // material for the clipboard text.
            clipDialog.sureButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NetworkUtils.isConnected()) {
                        if (materialViewModel.isLogin()) {
                            materialViewModel.getMaterial(clipContent);
                        } else {
                            startLoginActivity();
                        }
                    } else {
                        MToast.showImageErrorToast(MaterialActivity.this, "当前网络异常，请检查网络");
                    }
                }
            });
            // The dialog appears only when the clipboard differs from the stored clip content and
            // is a supported link; getClipContent must not return null. E.g. stored "A", clipboard
            // "B": when logged in "B" is stored, so the next restart with "B" shows nothing; when
            // logged out nothing is stored and "B" is offered on each restart.
            if (!materialViewModel.getClipContent().equals(clipContent)) {
                if (materialViewModel.isLogin()) {
                    materialViewModel.setClipContent(clipContent);
                }
                if (materialViewModel.isSureUrl(clipContent)) {
                    clipDialog.show();
                }
            }
        }
    }


    /**
     * Static and holding the activity only through a WeakReference, so the handler itself does not
     * keep the activity alive; handleMessage does nothing once it has been collected.
     */
    public static class MyHandler extends Handler {
        private final WeakReference<MaterialActivity> materialActivityWeakReference;

        public MyHandler(MaterialActivity materialActivity) {
            materialActivityWeakReference = new WeakReference<MaterialActivity>(materialActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            MaterialActivity materialActivity = materialActivityWeakReference.get();
            super.handleMessage(msg);
            if (materialActivity != null) {
                switch (msg.what) {

                }
            }
        }
    }


}
