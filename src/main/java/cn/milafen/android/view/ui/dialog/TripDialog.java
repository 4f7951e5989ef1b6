/*
 * Builds a prompt dialog that the user cannot cancel, with a title, a content text and two buttons
 * whose labels can be changed, reaching the views through a data-binding object. The constructor
 * inflates and binds the layout and adds it to the dialog once. The setters either write text into
 * the bound views at once or store click listeners. create wires both buttons to dismiss the
 * dialog and then call their listener. show displays the dialog only when it is hidden, and
 * dismiss closes it only when it is visible.
 */
package cn.milafen.android.view.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import cn.milafen.android.R;
import cn.milafen.android.databinding.DialogTripBinding;

public class TripDialog extends Dialog {
    public TripDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public TripDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private View mLayout;
        private DialogTripBinding binding;
        private TripDialog tripDialog;
        private View.OnClickListener sureButtonClickListener;
        private View.OnClickListener cancelButtonClickListener;

        public Builder(Context context) {
            tripDialog = new TripDialog(context, R.style.PrivacyDialog);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mLayout = inflater.inflate(R.layout.dialog_trip, null, false);
            binding = DataBindingUtil.bind(mLayout);
            // This is the only place the layout enters the dialog; create does not set the content
            // again.
            tripDialog.addContentView(binding.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        public Builder sureButtonClickListener(View.OnClickListener sureButtonClickListener) {
            this.sureButtonClickListener = sureButtonClickListener;
            return this;
        }

        public Builder cancelButtonClickListener(View.OnClickListener cancelButtonClickListener) {
            this.cancelButtonClickListener = cancelButtonClickListener;
            return this;
        }

        /**
         * 提示文字
         */
        public Builder setContent(String content) {
            // This and the other text setters write to the live views, so calling them after show
            // changes the visible dialog.
            binding.tvContent.setText(content);
            return this;
        }

        /**
         * 提示标题
         */
        public Builder setTitle(String title) {
            binding.tvTitle.setText(title);
            return this;
        }

        /**
         * 确定按钮文字
         */
        public Builder setBtnSureText(String content) {
            binding.btnSure.setText(content);
            return this;
        }

        /**
         * 取消按钮文字
         */
        public Builder setBtnCancelText(String content) {
            binding.btnCancel.setText(content);
            return this;
        }

        /**
         * The handlers read the listener fields when clicked, so the listeners may be set after
         * create but must be set before a click.
         */
        public TripDialog create() {
            binding.btnSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing before the callback lets the listener open something else without
                    // this dialog staying on top.
                    tripDialog.dismiss();
                    sureButtonClickListener.onClick(v);
                }
            });
            binding.btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tripDialog.dismiss();
                    cancelButtonClickListener.onClick(v);
                }
            });
            // The buttons are the only way to close the dialog, since back and outside touches are
            // ignored.
            tripDialog.setCancelable(false);
            tripDialog.setCanceledOnTouchOutside(false);
            return tripDialog;
        }


        /**
         * Runs create on each call, which reattaches the button handlers, and shows only when not
         * already visible.
         */
        public TripDialog show() {
            TripDialog tripDialog = create();
            if (!tripDialog.isShowing()) {
                tripDialog.show();
            }
            return tripDialog;
        }

        public void dismiss() {
            // Does nothing if the dialog is not showing. The builder keeps its dialog, so show,
            // create and dismiss still work after this.
            if (tripDialog.isShowing()) {
                tripDialog.dismiss();
            }
        }
    }

}
