/*
 * Builds a privacy dialog that the user cannot cancel, reaching its views through a data-binding
 * object bound to the inflated layout. Four views respond to clicks: the sure and cancel buttons
 * and the privacy and agree texts. Setters store one listener for each, and create attaches them.
 * Only the sure button dismisses the dialog before calling its listener. The other three leave the
 * dialog open, so their listeners decide whether it closes. The builder owns one dialog, which
 * create, show and dismiss all reuse.
 */
package cn.milafen.android.view.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import cn.milafen.android.R;
import cn.milafen.android.databinding.DialogPrivacyBinding;

public class PrivacyStateDialog extends Dialog {
    public PrivacyStateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public PrivacyStateDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private View mLayout;
        private DialogPrivacyBinding binding;
        private PrivacyStateDialog privacyStateDialog;
        private View.OnClickListener sureButtonClickListener;
        private View.OnClickListener privacyButtonClickListener;
        private View.OnClickListener agreeButtonClickListener;
        private View.OnClickListener cancelButtonClickListener;

        public Builder(Context context) {
            // The dialog is created once here with the PrivacyDialog style, and every later call
            // acts on it.
            privacyStateDialog = new PrivacyStateDialog(context, R.style.PrivacyDialog);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mLayout = inflater.inflate(R.layout.dialog_privacy, null, false);
            // bind attaches a generated binding to the already inflated root, so views are reached
            // as fields such as tvContent and btnSure.
            binding = DataBindingUtil.bind(mLayout);
            // The layout fills the dialog's width and wraps its height.
            privacyStateDialog.addContentView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        public Builder sureButtonClickListener(View.OnClickListener sureButtonClickListener) {
            this.sureButtonClickListener = sureButtonClickListener;
            return this;
        }

        public Builder privacyButtonClickListener(View.OnClickListener privacyButtonClickListener) {
            this.privacyButtonClickListener = privacyButtonClickListener;
            return this;
        }

        public Builder cancelButtonClickListener(View.OnClickListener cancelButtonClickListener) {
            this.cancelButtonClickListener = cancelButtonClickListener;
            return this;
        }

        public Builder agreeButtonClickListener(View.OnClickListener agreeButtonClickListener) {
            this.agreeButtonClickListener = agreeButtonClickListener;
            return this;
        }

        /**
         * Writes straight into the bound text view, so it works before or after create.
         */
        public Builder setContent(String content) {
            binding.tvContent.setText(content);
            return this;
        }


        /**
         * Each handler reads its listener field at click time, so a listener can be set after
         * create, but it must be set before its view is clicked.
         */
        public PrivacyStateDialog create() {
            binding.btnSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only this path closes the dialog before handing the click on.
                    privacyStateDialog.dismiss();
                    sureButtonClickListener.onClick(v);
                }
            });
            binding.btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog stays open here; the cancel listener must call dismiss if the
                    // dialog should close.
                    cancelButtonClickListener.onClick(v);
                }
            });
            binding.tvPrivacy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the privacy text only forwards the click and leaves the dialog
                    // showing.
                    privacyButtonClickListener.onClick(v);
                }
            });
            binding.tvAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the agree text likewise forwards the click without closing the
                    // dialog.
                    agreeButtonClickListener.onClick(v);
                }
            });
            privacyStateDialog.setContentView(mLayout);
            // Back and outside touches do nothing, so the dialog closes only through the sure
            // button or an explicit dismiss.
            privacyStateDialog.setCancelable(false);
            privacyStateDialog.setCanceledOnTouchOutside(false);
            return privacyStateDialog;
        }


        /**
         * Rewires all four views through create on every call, and skips show when the dialog is
         * already visible.
         */
        public PrivacyStateDialog show() {
            PrivacyStateDialog privacyStateDialog = create();
            if (!privacyStateDialog.isShowing()) {
                privacyStateDialog.show();
            }
            return privacyStateDialog;
        }

        /**
         * Returns the same dialog whether or not it was open.
         */
        public PrivacyStateDialog dismiss() {
            if (privacyStateDialog.isShowing()) {
                privacyStateDialog.dismiss();
            }
            return privacyStateDialog;
        }
    }

}
