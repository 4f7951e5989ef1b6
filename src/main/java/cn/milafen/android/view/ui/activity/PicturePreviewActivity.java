/*
 * Shows a processed image so the user can keep or discard it. The new image path comes from the
 * intent extra "newPath" and the previous one from "oldPath". The new image loads into the preview
 * on start, and pressing and holding the compare view swaps in the old image until the finger
 * lifts. Cancel deletes the new file and closes, Sure hands the file to FileUtils.scanFile and
 * shows a toast, and Back does nothing, so the two buttons are the only way out.
 */
package cn.milafen.android.view.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cn.milafen.android.R;
import cn.milafen.android.databinding.ActivityPicturePreviewBinding;
import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.di.picture.DaggerPicturePreviewComponent;
import cn.milafen.android.di.picture.PicturePreviewModule;
import cn.milafen.android.util.FileUtils;
import cn.milafen.android.util.MToast;
import cn.milafen.android.view.ui.BaseActivity;
import cn.milafen.android.viewmodel.PicturePreviewViewModel;

import com.bumptech.glide.Glide;

import javax.inject.Inject;

public class PicturePreviewActivity extends BaseActivity implements View.OnClickListener {

    private String oldImgPath = "";
    private String cacheImgPath = "";
    private boolean seeOld = false;
    private ActivityPicturePreviewBinding binding;

    /**
     * Filled by the injector through the component built in setupActivityComponent.
     */
    @Inject
    PicturePreviewViewModel picturePreviewViewModel;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerPicturePreviewComponent.builder().appComponent(appComponent).picturePreviewModule(new PicturePreviewModule(this)).build().inject(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_picture_preview);
        Intent intent = getIntent();
        // Both paths come only from the launching intent; a missing extra leaves the field null
        // rather than the empty default.
        oldImgPath = intent.getStringExtra("oldPath");
        cacheImgPath = intent.getStringExtra("newPath");
        initView();
        setListener();
    }

    private void initView() {
        Glide.with(PicturePreviewActivity.this).load(cacheImgPath).into(binding.ivPicturePreview);
    }

    private void setListener() {

        binding.btnCancel.setOnClickListener(this);
        binding.btnSure.setOnClickListener(this);
        binding.ivOldPictureSee.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes ACTION_DOWN, which lets this view go on to receive the
                // matching ACTION_UP; other actions such as moves change nothing.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Glide.with(PicturePreviewActivity.this).load(oldImgPath).into(binding.ivPicturePreview);
                        break;
                    case MotionEvent.ACTION_UP:
                        Glide.with(PicturePreviewActivity.this).load(cacheImgPath).into(binding.ivPicturePreview);
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        //禁止返回
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_cancel:
                // Cancel removes the new file from disk before closing, so a discarded image is
                // not left behind.
                com.blankj.utilcode.util.FileUtils.delete(cacheImgPath);
                finish();
                break;
            case R.id.btn_sure:
                //通知相册
                FileUtils.scanFile(PicturePreviewActivity.this, cacheImgPath);
                MToast.showImageSuccessToast(PicturePreviewActivity.this, "保存成功");
                finish();
                break;
        }
    }
}
