// Binding of layout activty_privacy, in the form the data binding compiler generates;
// androidx.databinding.DataBindingUtil finds it by the layout's name.
package cn.milafen.android.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import cn.milafen.android.R;

public class ActivtyPrivacyBinding extends ViewDataBinding {
    public final RelativeLayout rlBack;
    public final WebView webPrivacy;

    public ActivtyPrivacyBinding(View root) {
        super(root);
        rlBack = root.findViewById(R.id.rl_back);
        webPrivacy = root.findViewById(R.id.web_privacy);
    }
}
