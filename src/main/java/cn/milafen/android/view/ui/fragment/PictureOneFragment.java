/*
 * Shows a swipeable pager of pictures taken from the fragment arguments and saves the picture
 * currently in view to the device. onCreateView inflates the layout and reads the list. initView
 * then either wires up the pager and its page counter, or hides the material area behind a
 * placeholder when the list is missing or empty. A page listener keeps currentPosition in step
 * with the pager, and the save button reads that index to choose whose source goes to the injected
 * view model. Before saving, the code checks storage permission on Android 6.0 and later, then the
 * network, then storage, with an error toast for each failure.
 */
package cn.milafen.android.view.ui.fragment;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import cn.milafen.android.R;
import cn.milafen.android.databinding.FragmentOnePictureBinding;
import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.di.picture.DaggerPictureOneComponent;
import cn.milafen.android.di.picture.PictureOneModule;
import cn.milafen.android.model.entity.MaterialEntity;
import cn.milafen.android.util.FileSDCardUtil;
import cn.milafen.android.util.MToast;
import cn.milafen.android.view.ui.BaseFragment;
import cn.milafen.android.view.ui.adapter.PhotoViewAdapter;
import cn.milafen.android.view.ui.dialog.DialogDownLoad;
import cn.milafen.android.viewmodel.PictureOneViewModel;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PictureOneFragment extends BaseFragment implements View.OnClickListener {

    private FragmentOnePictureBinding binding;

    /**
     * Created anew on each showDialogGetPictureMaterial call and null until then, which
     * dismissDialogGetPictureMaterial checks for.
     */
    private DialogDownLoad dialogGetPictureMaterial;

    /**
     * onCreateView overwrites this empty list with the "imageOne" argument, which leaves it null
     * when that key is absent.
     */
    private List<MaterialEntity> pictureList = new ArrayList<>();

    private PhotoViewAdapter photoViewAdapter;

    //当前图片position
    private int currentPosition = 0;

    /**
     * Filled by the Dagger inject call in setupFragmentComponent. It is package-private so the
     * members injector in this package can assign it directly.
     */
    @Inject
    PictureOneViewModel pictureOneViewModel;

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        // Builds the picture component on top of the shared app component, hands this fragment to
        // the module, and injects pictureOneViewModel, which onClick needs.
        DaggerPictureOneComponent
                .builder()
                .appComponent(appComponent)
                .pictureOneModule(new PictureOneModule(this))
                .build()
                .inject(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_one_picture, container, false);
        // Unchecked cast of the serializable argument. The fragment must be created with
        // arguments, since getArguments() is dereferenced directly.
        pictureList = (List<MaterialEntity>) getArguments().getSerializable("imageOne");
        // initView needs both binding and pictureList, so it runs only after both are assigned.
        initView();
        return binding.getRoot();
    }

    private void initView() {
        // With a null or empty list no adapter is created, and the no-picture placeholder replaces
        // the pager.
        if (pictureList != null && pictureList.size() != 0) {
            photoViewAdapter = new PhotoViewAdapter(pictureList, getActivity());
            // The counter is one-based: at position 0 with 5 pictures it reads 1/5.
            binding.tvCurrent.setText((currentPosition + 1) + "/" + pictureList.size());
            binding.pvpPicture.setAdapter(photoViewAdapter);
            binding.pvpPicture.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // Records the visible page so the save button downloads the picture the user
                    // is looking at. For example, swiping to the third page stores 2 and the
                    // counter shows 3/5.
                    currentPosition = position;
                    binding.tvCurrent.setText((currentPosition + 1) + "/" + pictureList.size());
                }
            });
        } else {
            binding.rlMaterial.setVisibility(View.GONE);
            binding.tvNoPicture.setVisibility(View.VISIBLE);
        }
        // The save button listener is attached in both branches, including the placeholder case.
        setListener();
    }

    private void setListener() {
        binding.btnSavePhone.setOnClickListener(this);
    }


    /**
     * Builds and shows a fresh dialog on every call and keeps only the latest one in the field,
     * which is the one dismissDialogGetPictureMaterial closes.
     */
    public void showDialogGetPictureMaterial() {
        dialogGetPictureMaterial = new DialogDownLoad.Builder(getActivity())
                .setContent("图片保存中.....")
                .create();
        dialogGetPictureMaterial.show();
    }

    /**
     * Does nothing when no dialog has been shown yet.
     */
    public void dismissDialogGetPictureMaterial() {
        if (dialogGetPictureMaterial != null) {
            dialogGetPictureMaterial.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_save_phone) {
            //下载当前图片
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // On Android 6.0 and later, if either storage permission is missing, the download
                // waits for the grant callback. Otherwise the else branch runs the same checks at
                // once.
                PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                // The network is checked before storage, so with neither available
                                // only the network toast appears.
                                if (NetworkUtils.isConnected()) {
                                    if (FileSDCardUtil.isSDCardEnable()) {
                                        // currentPosition is read when permission is granted, not
                                        // at the moment of the tap.
                                        pictureOneViewModel.downLoadOne(pictureList.get(currentPosition).getSrc());
                                    } else {
                                        MToast.showImageErrorToast(getActivity(), "手机存储不可用");
                                    }
                                } else {
                                    MToast.showImageErrorToast(getActivity(), "当前网络异常，请检查网络");
                                }
                            }

                            @Override
                            public void onDenied() {
                                MToast.showImageErrorToast(getActivity(), "手机存储权限没有开启，请开启权限");
                                // After a denial the user is sent to this app's system settings
                                // page to grant storage by hand.
                                PermissionUtils.launchAppDetailsSettings();
                            }
                        })
                        .request();
            } else {
                // The same network-then-storage checks as the grant callback, for devices below
                // Android 6.0 or when both permissions are already held.
                if (NetworkUtils.isConnected()) {
                    if (FileSDCardUtil.isSDCardEnable()) {
                        pictureOneViewModel.downLoadOne(pictureList.get(currentPosition).getSrc());
                    } else {
                        MToast.showImageErrorToast(getActivity(), "手机存储不可用");
                    }
                } else {
                    MToast.showImageErrorToast(getActivity(), "当前网络异常，请检查网络");
                }
            }


        }
    }


}
