/*
 * Displays a loading dialog with a message and a rotating image while material is fetched, and the
 * user cannot close it. The constructor creates the dialog with a transparent background, inflates
 * the layout and keeps the image and text views. create attaches the rotation and the content,
 * show calls create and displays the dialog, and dismiss closes it. One builder owns exactly one
 * dialog, so the caller should keep the builder to close what it showed.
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

public class DialogGetMaterial extends Dialog {
    public DialogGetMaterial(Context context) {
        super(context);
    }
    public DialogGetMaterial(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private Context context;
        private View mLayout;
        private DialogGetMaterial dialogGetMaterial;
        private TextView tv_content;
        private ImageView iv_progress;
        private Animation rotateAnimation;

        public Builder(Context context) {
            this.context = context;
            dialogGetMaterial = new DialogGetMaterial(context, R.style.Theme_AppCompat_Dialog);
            // The window background is cleared so only the inflated layout's drawing shows.
            dialogGetMaterial.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mLayout = inflater.inflate(R.layout.dialog_material_down, null, false);
            iv_progress = mLayout.findViewById(R.id.iv_progress);
            tv_content = mLayout.findViewById(R.id.tv_content);
        }

        /**
         * The text goes into the view at once, so a later call replaces the message on a visible
         * dialog.
         */
        public Builder setContent(String content) {
            tv_content.setText(content);
            return this;
        }

        /**
         * Sets the layout as content and turns off cancelling; repeated calls rework the same
         * dialog instead of making another.
         */
        public DialogGetMaterial create() {

            //旋转
            rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                    0.5f);
            rotateAnimation.setInterpolator(new LinearInterpolator());//不停顿
            //使用XML定义动画
            rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.xht_loading);
            // The image takes the animation loaded from R.anim.xht_loading.
            iv_progress.setAnimation(rotateAnimation);

            dialogGetMaterial.setContentView(mLayout);
            // Neither the back key nor an outside tap closes it, so dismiss is the only way out.
            dialogGetMaterial.setCancelable(false);
            dialogGetMaterial.setCanceledOnTouchOutside(false);
            return dialogGetMaterial;
        }

        /**
         * No visibility check here; each call runs create and then show on the same dialog.
         */
        public DialogGetMaterial show() {
            DialogGetMaterial dialog = create();
            dialog.show();
            return dialog;
        }

        /**
         * Closes the builder's dialog, which is the one show returned.
         */
        public void dismiss() {
            dialogGetMaterial.dismiss();
        }
    }
}
