/*
 * Builds a confirmation dialog with a content text and two buttons, and the dialog cannot be
 * closed by back key or by touching outside it. The builder creates one dialog in its constructor,
 * inflates the layout and looks up the views. Setters store the click listeners or write the text.
 * create then wires each button to dismiss the dialog and call the stored listener, which must be
 * set before that button is clicked.
 */
package cn.milafen.android.view.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.milafen.android.R;

public class ClipDialog extends Dialog {

    public ClipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private View mLayout;
        private TextView btn_cancel, btn_sure;
        private TextView tv_content;
        private ClipDialog clipDialog;
        private View.OnClickListener sureButtonClickListener;
        private View.OnClickListener cancelButtonClickListener;

        public Builder(Context context) {
            // The dialog is made once per builder, so create, show and dismiss all act on this
            // same instance.
            clipDialog = new ClipDialog(context, R.style.Theme_AppCompat_Dialog);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mLayout = inflater.inflate(R.layout.dialog_clip, null, false);
            // The layout fills the dialog's width and takes only the height its content needs.
            clipDialog.addContentView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            btn_cancel = mLayout.findViewById(R.id.btn_cancel);
            btn_sure = mLayout.findViewById(R.id.btn_sure);
            tv_content = mLayout.findViewById(R.id.tv_content);
        }

        public Builder sureButtonClickListener(View.OnClickListener sureButtonClickListener) {
            this.sureButtonClickListener = sureButtonClickListener;
            return this;
        }

        public Builder cancelButtonClickListener(View.OnClickListener cancelButtonClickListener) {
            this.cancelButtonClickListener = cancelButtonClickListener;
            return this;
        }

        public Builder setContent(String content) {
            tv_content.setText(content);
            return this;
        }


        /**
         * The click handlers read the listener fields when a click happens, not when create runs,
         * so a listener set after create still takes effect.
         */
        public ClipDialog create() {
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first means the listener runs with this dialog already closing,
                    // so it can open another dialog without stacking on this one.
                    clipDialog.dismiss();
                    sureButtonClickListener.onClick(v);
                }
            });
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clipDialog.dismiss();
                    cancelButtonClickListener.onClick(v);
                }
            });
            clipDialog.setContentView(mLayout);
            // With both flags off, the two buttons are the only way to close the dialog.
            clipDialog.setCancelable(false);
            clipDialog.setCanceledOnTouchOutside(false);
            return clipDialog;
        }


        /**
         * Runs create on every call, so the buttons are rewired each time, but show is skipped
         * while the dialog is already visible.
         */
        public ClipDialog show() {
            ClipDialog clipDialog = create();
            if (!clipDialog.isShowing()) {
                clipDialog.show();
            }
            return clipDialog;
        }

        /**
         * Returns the builder's dialog whether or not it was showing.
         */
        public ClipDialog dismiss() {
            if (clipDialog.isShowing()) {
                clipDialog.dismiss();
            }
            return clipDialog;
        }
    }

}
