/*
 * Shows a two-column grid of MaterialEntity items passed in under the "imageMore" argument and
 * saves the selected ones to the device. The adapter keeps one Boolean per item, and the
 * select-all checkbox and the adapter's OnCheckedAllListener keep each other in step through the
 * notCheckedAll flag. The save button checks storage permission on Android M and later, then
 * network, a non-empty selection and SD card availability, before it shows the progress dialog and
 * calls downLoadMore on the injected view model. When the list is null or empty, a no-picture
 * message replaces the grid and no listeners are set.
 */
package cn.milafen.android.view.ui.fragment;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.milafen.android.R;
import cn.milafen.android.databinding.FragmentMorePictureBinding;
import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.di.picture.DaggerPictureMoreComponent;
import cn.milafen.android.di.picture.PictureMoreModule;
import cn.milafen.android.model.entity.MaterialEntity;
import cn.milafen.android.util.FileSDCardUtil;
import cn.milafen.android.util.MToast;
import cn.milafen.android.view.ui.BaseFragment;
import cn.milafen.android.view.ui.adapter.PictureRecycleViewAdapter;
import cn.milafen.android.view.ui.dialog.DialogDownLoad;
import cn.milafen.android.viewmodel.PictureMoreViewModel;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PictureMoreFragment extends BaseFragment implements View.OnClickListener {
    private List<Integer> list = new ArrayList<>();
    @Inject
    PictureMoreViewModel pictureMoreViewModel;
    private FragmentMorePictureBinding binding;
    private PictureRecycleViewAdapter pictureRecycleViewAdapter;
    /**
     * Replaced in onCreateView by the "imageMore" argument; its indexes line up with the adapter's
     * Boolean list when the selection is collected.
     */
    private List<MaterialEntity> pictureList = new ArrayList<>();
    private DialogDownLoad dialogGetPictureMaterial;
    /**
     * While true, unchecking the select-all box clears every item; the adapter callback sets it
     * false when it reports not-all-checked, so the uncheck that callback causes keeps the
     * remaining selections.
     */
    private Boolean notCheckedAll = true;
    private String referer = "";

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        DaggerPictureMoreComponent
                .builder()
                .appComponent(appComponent)
                .pictureMoreModule(new PictureMoreModule(this))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_more_picture, container, false);
        // Needs arguments holding a serializable list under "imageMore"; the cast is unchecked, so
        // element types are not verified here.
        pictureList = (List<MaterialEntity>) getArguments().getSerializable("imageMore");
        initView();
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void initView() {
        // Null and empty are handled alike: the material area is hidden, the no-picture text is
        // shown, and neither the adapter nor any listener is created, so btnSavePhone gets no
        // click listener.
        if (pictureList == null || pictureList.size() == 0) {
            binding.rlMaterial.setVisibility(View.GONE);
            binding.tvNoPicture.setVisibility(View.VISIBLE);
        } else {
            // Span count 2 puts two items per row, e.g. five items fill three rows with one cell
            // left empty.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);

            binding.recyclerPicture.setLayoutManager(gridLayoutManager);
            pictureRecycleViewAdapter = new PictureRecycleViewAdapter(pictureList, getActivity(),
                    new PictureRecycleViewAdapter.OnCheckedAllListener() {
                        @Override
                        public void isCheckedAll(boolean isAllChecked) {
                            // Example: if the box is checked and the adapter reports false,
                            // notCheckedAll becomes false and setChecked(false) fires
                            // onCheckedChanged(false), which then skips unSelectAll so the other
                            // items stay selected.
                            if (!isAllChecked) {
                                notCheckedAll = false;
                            }
                            binding.cbAll.setChecked(isAllChecked);
                        }
                    });
            binding.recyclerPicture.setAdapter(pictureRecycleViewAdapter);
            setListener();
        }
    }

    private void setListener() {
        binding.btnSavePhone.setOnClickListener(this);
        binding.cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking resets notCheckedAll to true, so a later uncheck by the user clears all
                // items; setChecked(true) from the adapter callback also lands here and selects
                // all.
                if (isChecked) {
                    notCheckedAll = true;
                    pictureRecycleViewAdapter.selectAll();
                } else if (notCheckedAll) {
                    pictureRecycleViewAdapter.unSelectAll();
                }
            }
        });
    }

    public void showDialogGetPictureMaterial() {
        // A new dialog replaces the field on each call; dismissDialogGetPictureMaterial
        // null-checks it, so a dismiss before any show does nothing.
        dialogGetPictureMaterial = new DialogDownLoad
                .Builder(getActivity())
                .setContent("图片保存中.....")
                .create();
        dialogGetPictureMaterial.show();
    }

    public void dismissDialogGetPictureMaterial() {
        if (dialogGetPictureMaterial != null) {
            dialogGetPictureMaterial.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save_phone:
                // The granted callback and the direct branch below run the same sequence of
                // network, selection and SD card checks, and the first one that fails shows its
                // toast.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && !PermissionUtils.isGranted(Manifest
                        .permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    PermissionUtils
                            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                                    .READ_EXTERNAL_STORAGE)
                            .callback(new PermissionUtils.SimpleCallback() {
                                @Override
                                public void onGranted() {
                                    if (NetworkUtils.isConnected()) {
                                        // The selection is rebuilt by index: with booleanList
                                        // [true, false, true], items 0 and 2 of pictureList are
                                        // collected, so booleanList must be no longer than
                                        // pictureList.
                                        List<Boolean> booleanList = pictureRecycleViewAdapter.getBooleanList();
                                        List<MaterialEntity> materialEntityList = new ArrayList<>();
                                        for (int i = 0; i < booleanList.size(); i++) {
                                            if (booleanList.get(i)) {
                                                materialEntityList.add(pictureList.get(i));
                                            }
                                        }
                                        if (materialEntityList.size() == 0) {
                                            MToast.showImageErrorToast(getActivity(), "没有选择图片");
                                        } else {
                                            if (FileSDCardUtil.isSDCardEnable()) {
                                                // The progress dialog opens before the download
                                                // starts; closing it is left to
                                                // dismissDialogGetPictureMaterial.
                                                showDialogGetPictureMaterial();
                                                pictureMoreViewModel.downLoadMore(materialEntityList);
                                            } else {
                                                MToast.showImageErrorToast(getActivity(), "手机存储不可用");
                                            }
                                        }
                                    } else {
                                        MToast.showImageErrorToast(getActivity(), "当前网络异常，请检查网络");
                                    }
                                }

                                @Override
                                public void onDenied() {
                                    MToast.showImageErrorToast(getActivity(), "手机存储权限没有开启，请开启权限");
                                    // After a denial the app settings page opens so storage access
                                    // can be granted by hand.
                                    PermissionUtils.launchAppDetailsSettings();
                                }
                            })
                            .request();
                } else {
                    if (NetworkUtils.isConnected()) {
                        List<Boolean> booleanList = pictureRecycleViewAdapter.getBooleanList();
                        List<MaterialEntity> materialEntityList = new ArrayList<>();
                        for (int i = 0; i < booleanList.size(); i++) {
                            if (booleanList.get(i)) {
                                materialEntityList.add(pictureList.get(i));
                            }
                        }
                        if (materialEntityList.size() == 0) {
                            MToast.showImageErrorToast(getActivity(), "没有选择图片");
                        } else {
                            if (FileSDCardUtil.isSDCardEnable()) {
                                showDialogGetPictureMaterial();
                                pictureMoreViewModel.downLoadMore(materialEntityList);
                            } else {
                                MToast.showImageErrorToast(getActivity(), "手机存储不可用");
                            }
                        }
                    } else {
                        MToast.showImageErrorToast(getActivity(), "当前网络异常，请检查网络");
                    }
                }
                break;
            default:
                break;
        }
    }
}
