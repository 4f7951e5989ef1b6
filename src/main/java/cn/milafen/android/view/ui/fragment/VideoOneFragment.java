/*
 * Shows the cover of the first video from the "video" argument and downloads that video when the
 * save button is tapped. onCreateView reads the list and a referer string. initView then loads the
 * cover with rounded corners, or shows a placeholder when the list is missing or empty. On tap,
 * the code checks storage permission on Android 6.0 and later, then the network. It then hands the
 * entry's source, the referer and its convert flag to the injected view model.
 */
package cn.milafen.android.view.ui.fragment;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import cn.milafen.android.R;
import cn.milafen.android.databinding.FragmentVideoOneNoQualityBinding;
import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.di.video.DaggerVideoOneComponent;
import cn.milafen.android.di.video.VideoOneModule;
import cn.milafen.android.model.entity.MaterialEntity;
import cn.milafen.android.util.MToast;
import cn.milafen.android.view.ui.BaseFragment;
import cn.milafen.android.viewmodel.VideoOneViewModel;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import javax.inject.Inject;

public class VideoOneFragment extends BaseFragment implements View.OnClickListener {

    private FragmentVideoOneNoQualityBinding binding;

    /**
     * Set by the Dagger inject call in setupFragmentComponent. It is package-private so the
     * members injector can assign it directly.
     */
    @Inject
    VideoOneViewModel videoOneViewModel;

    /**
     * Stays null until onCreateView assigns the "video" argument.
     */
    private List<MaterialEntity> videoList;

    /**
     * Index of the entry to download. Nothing in this class changes it from 0, so the first entry
     * is the one downloaded.
     */
    private int mPosition = 0;

    /**
     * Replaced from the "referer" argument in onCreateView and passed unchanged to the download
     * call.
     */
    private String referer = "";

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        // Builds the video component on the app component with a module holding this fragment,
        // then injects videoOneViewModel.
        DaggerVideoOneComponent.builder()
                .appComponent(appComponent)
                .videoOneModule(new VideoOneModule(this))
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

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_one_no_quality, container, false);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        if (videoList != null && videoList.size() != 0) {
            // Glide's RoundedCorners takes its radius in pixels, so the cover gets 20-pixel
            // corners whatever the screen density.
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(20));
            // The load is bound to the host activity, so Glide ties the request to that activity's
            // lifecycle.
            Glide.with(getActivity())
                    .load(videoList.get(0).getCover())
                    .apply(requestOptions)
                    .into(binding.ivNoQualityCover);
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
            videoList.get(0).getAudio();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // On Android 6.0 and later, if either storage permission is missing, the download
                // goes through this request. Its grant callback makes the same call as the else
                // branch.
                PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                if (NetworkUtils.isConnected()) {
                                    // The source and convert flag are read when permission is
                                    // granted, using mPosition as it stands then.
                                    String src = videoList.get(mPosition).getSrc();
                                    videoOneViewModel.downLoadVideoAudioOne(src, referer, videoList.get(mPosition).isConvert());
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
                                // No explanation is shown, and the library is told to request the
                                // permissions again.
                                shouldRequest.again(true);
                            }
                        })
                        .request();
            } else {
                // The same network check and call as the grant callback, for devices below Android
                // 6.0 or when both permissions are already held.
                if (NetworkUtils.isConnected()) {
                    String src = videoList.get(mPosition).getSrc();
                    videoOneViewModel.downLoadVideoAudioOne(src, referer, videoList.get(mPosition).isConvert());
                } else {
                    MToast.showImageErrorToast(getActivity(), "当前网络异常，请检查网络");
                }
            }
        }
    }
}
