/*
 * Shows a progress dialog that the user cannot cancel, with a spinning image and a text line, and
 * it sets itself up in either constructor through initLayout. Callers update the text with
 * setProgress and call show and dismiss on the dialog itself.
 */
package cn.milafen.android.view.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.milafen.android.R;

public class DownLoadProgressDialog extends Dialog {
    private ImageView imageView;
    private TextView textView;
    private Animation rotateAnimation;

    public DownLoadProgressDialog(Context context) {
        super(context);
        initLayout(context);
    }

    public DownLoadProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        initLayout(context);
    }


    private void initLayout(Context context) {
        // The content must be set before the findViewById calls below, because they search the
        // views just placed in the dialog.
        setContentView(R.layout.dialog_download_progress);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        imageView = findViewById(R.id.iv_progress);
        textView = findViewById(R.id.tv_progress);

        //旋转
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());//不停顿
        //使用XML定义动画
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.xht_loading);
        imageView.setAnimation(rotateAnimation);
        // Back key and outside taps are ignored, so the owner must dismiss the dialog.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }

    /**
     * Shows the string exactly as given; any formatting is up to the caller.
     */
    public void setProgress(String progress) {
        textView.setText(progress);
    }
}
