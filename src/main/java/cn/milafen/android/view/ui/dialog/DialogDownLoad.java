/*
 * Shows a loading dialog that the user cannot cancel, with a message text and a spinning progress
 * image on a transparent window. The builder makes the dialog and inflates its layout in the
 * constructor. setContent fills the text, and create attaches the spin animation and the layout
 * and blocks cancelling. show calls create and displays the result, and dismiss closes the same
 * instance, so one builder controls one dialog from start to finish.
 */
package cn.milafen.android.view.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.milafen.android.R;

public class DialogDownLoad extends Dialog {
    public DialogDownLoad(Context context) {
        super(context);
    }

    public DialogDownLoad(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private Context context;
        private View mLayout;
        private DialogDownLoad dialogDown;
        private TextView tv_content;
        private ImageView iv_progress;
        private Animation rotateAnimation;

        public Builder(Context context) {
            this.context = context;
            dialogDown = new DialogDownLoad(context, R.style.Theme_AppCompat_Dialog);
            // A transparent window background leaves the layout's own shapes as the only visible
            // frame.
            dialogDown.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mLayout = inflater.inflate(R.layout.dialog_picture_down, null, false);
            iv_progress = mLayout.findViewById(R.id.iv_progress);
            tv_content = mLayout.findViewById(R.id.tv_content);
        }

        /**
         * Writes straight into the inflated view, so it can be called before or after create.
         */
        public Builder setContent(String content) {
            tv_content.setText(content);
            return this;
        }

        /**
         * Attaches the animation to the progress image, sets the layout and blocks cancelling; it
         * returns the builder's single dialog, not a new one.
         */
        public DialogDownLoad create() {

            //旋转
            rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                    0.5f);
            rotateAnimation.setInterpolator(new LinearInterpolator());//不停顿
            //使用XML定义动画
            rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.xht_loading);
            iv_progress.setAnimation(rotateAnimation);

            dialogDown.setContentView(mLayout);
            // The back key and outside touches are ignored, so the caller must end the loading
            // state through dismiss.
            dialogDown.setCancelable(false);
            dialogDown.setCanceledOnTouchOutside(false);
            return dialogDown;
        }

        /**
         * Shows without checking isShowing, and calls create again each time.
         */
        public DialogDownLoad show() {
            DialogDownLoad dialog = create();
            dialog.show();
            return dialog;
        }

        /**
         * Closes the dialog that create and show returned.
         */
        public void dismiss() {
            dialogDown.dismiss();
        }
    }
}
