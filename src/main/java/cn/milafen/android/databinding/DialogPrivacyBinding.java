// Binding of layout dialog_privacy, in the form the data binding compiler generates;
// androidx.databinding.DataBindingUtil finds it by the layout's name.
package cn.milafen.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.milafen.android.R;

public class DialogPrivacyBinding extends ViewDataBinding {
    public final TextView tvContent;
    public final TextView tvAgree;
    public final TextView tvPrivacy;
    public final TextView btnCancel;
    public final TextView btnSure;

    public DialogPrivacyBinding(View root) {
        super(root);
        tvContent = root.findViewById(R.id.tv_content);
        tvAgree = root.findViewById(R.id.tv_agree);
        tvPrivacy = root.findViewById(R.id.tv_privacy);
        btnCancel = root.findViewById(R.id.btn_cancel);
        btnSure = root.findViewById(R.id.btn_sure);
    }
}
