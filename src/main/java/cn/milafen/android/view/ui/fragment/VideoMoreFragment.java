/*
 * Shows the videos from the "video" argument in a two-column grid and downloads the ones the user
 * has ticked. onCreateView reads the list and a referer string from the arguments. initView then
 * wires up the grid adapter, or shows a placeholder when the list is missing or empty. On tap, the
 * adapter's per-row flags pick entries by index from videoList. After the storage permission and
 * network checks, the chosen entries and the referer go to the injected view model, and an empty
 * selection ends with an error toast instead.
 */
package cn.milafen.android.view.ui.fragment;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.milafen.android.R;
import cn.milafen.android.databinding.FragmentVideoMoreBinding;
import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.di.video.DaggerVideoMoreComponent;
import cn.milafen.android.di.video.VideoMoreModule;
import cn.milafen.android.model.entity.MaterialEntity;
import cn.milafen.android.util.MToast;
import cn.milafen.android.view.ui.BaseFragment;
import cn.milafen.android.view.ui.adapter.VideoMoreRecycleViewAdapter;
import cn.milafen.android.viewmodel.VideoMoreViewModel;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VideoMoreFragment extends BaseFragment implements View.OnClickListener {

    private FragmentVideoMoreBinding binding;

    /**
     * Set by the Dagger inject call in setupFragmentComponent. It is package-private so the
     * members injector can assign it directly.
     */
    @Inject
    VideoMoreViewModel videoMoreViewModel;

    private List<MaterialEntity> videoList = new ArrayList<>();

    /**
     * Passed unchanged with every batch download. onCreateView replaces it from the "referer"
     * argument, which leaves it null if that key is missing.
     */
    private String referer = "";

    private VideoMoreRecycleViewAdapter videoRecycleViewAdapter;

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        // Builds the video component on the app component with a module holding this fragment,
        // then injects videoMoreViewModel.
        DaggerVideoMoreComponent.builder()
                .appComponent(appComponent)
                .videoMoreModule(new VideoMoreModule(this))
                .build()
                .inject(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Unchecked cast of the serializable argument. The fragment must be created with
        // arguments, since the bundle is dereferenced directly.
        videoList = (List<MaterialEntity>) bundle.getSerializable("video");
        referer = bundle.getString("referer");

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_more, container, false);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        if (videoList != null && videoList.size() != 0) {
            // Two columns: with 5 videos the grid lays out three rows, and the last row holds one
            // item.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            binding.recyclerVideo.setLayoutManager(gridLayoutManager);
            // The adapter is created only in this branch and is the source of the selection flags
            // that onClick reads.
            videoRecycleViewAdapter = new VideoMoreRecycleViewAdapter(videoList, getActivity());
            binding.recyclerVideo.setAdapter(videoRecycleViewAdapter);
        } else {
            binding.rlMaterial.setVisibility(View.GONE);
            binding.tvNoVideo.setVisibility(View.VISIBLE);
        }
        setListener();
    }

    private void setListener() {
        binding.btnSavePhone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_save_phone) {
            // booleanList is index-aligned with videoList: a true flag at i picks
            // videoList.get(i). For example, flags [true, false, true] pick entries 0 and 2, in
            // list order.
            List<Boolean> booleanList = videoRecycleViewAdapter.getBooleanList();
            // The selection is fixed at tap time and captured by the callback below, so it is not
            // re-read after permission is granted.
            List<MaterialEntity> materialList = new ArrayList<>();
            for (int i = 0; i < booleanList.size(); i++) {
                if (booleanList.get(i)) {
                    materialList.add(videoList.get(i));
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // On Android 6.0 and later, if either storage permission is missing, the download
                // goes through this request. Its grant callback repeats the checks of the else
                // branch.
                PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                if (NetworkUtils.isConnected()) {
                                    // The network is checked before the selection, so with no
                                    // network an empty selection still shows only the network
                                    // toast.
                                    if (materialList.size() == 0) {
                                        MToast.showImageErrorToast(getActivity(), "没有选择视频");
                                    } else {
                                        videoMoreViewModel.downLoadVideoAudioMore(materialList, referer);
                                    }
                                } else {
                                    MToast.showImageErrorToast(getActivity(), "当前网络异常，请检查网络");
                                }
                            }

                            @Override
                            public void onDenied() {
                                MToast.showImageErrorToast(getActivity(), "手机存储权限没有开启，请开启权限");
                                // After a denial the user is sent to this app's system settings
                                // page.
                                PermissionUtils.launchAppDetailsSettings();
                            }
                        })
                        .rationale(new PermissionUtils.OnRationaleListener() {
                            @Override
                            public void rationale(final UtilsTransActivity activity, final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                                // This listener shows no explanation and tells the library to
                                // request the permissions again.
                                shouldRequest.again(true);
                            }
                        })
                        .request();
            } else {
                // The same network and selection checks as the grant callback, for devices below
                // Android 6.0 or when both permissions are held.
                if (NetworkUtils.isConnected()) {
                    if (materialList.size() == 0) {
                        MToast.showImageErrorToast(getActivity(), "没有选择视频");
                    } else {
                        videoMoreViewModel.downLoadVideoAudioMore(materialList, referer);
                    }
                } else {
                    MToast.showImageErrorToast(getActivity(), "当前网络异常，请检查网络");
                }
            }
        }
    }
}
