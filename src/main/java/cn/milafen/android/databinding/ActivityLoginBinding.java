// Binding of layout activity_login, in the form the data binding compiler generates;
// androidx.databinding.DataBindingUtil finds it by the layout's name.
package cn.milafen.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import cn.milafen.android.R;

public class ActivityLoginBinding extends ViewDataBinding {
    public final Button btnWxLogin;
    public final RelativeLayout rlBack;

    public ActivityLoginBinding(View root) {
        super(root);
        btnWxLogin = root.findViewById(R.id.btn_wx_login);
        rlBack = root.findViewById(R.id.rl_back);
    }
}
