// Binding of layout activty_agreement, in the form the data binding compiler generates;
// androidx.databinding.DataBindingUtil finds it by the layout's name.
package cn.milafen.android.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import cn.milafen.android.R;

public class ActivtyAgreementBinding extends ViewDataBinding {
    public final RelativeLayout rlBack;
    public final WebView webAgree;

    public ActivtyAgreementBinding(View root) {
        super(root);
        rlBack = root.findViewById(R.id.rl_back);
        webAgree = root.findViewById(R.id.web_agree);
    }
}
