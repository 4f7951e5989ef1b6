// Binding of layout activity_cancellation, in the form the data binding compiler generates;
// androidx.databinding.DataBindingUtil finds it by the layout's name.
package cn.milafen.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import cn.milafen.android.R;

public class ActivityCancellationBinding extends ViewDataBinding {
    public final Button btnLoginOut;
    public final CheckBox checkBox;
    public final RelativeLayout rlBack;

    public ActivityCancellationBinding(View root) {
        super(root);
        btnLoginOut = root.findViewById(R.id.btn_login_out);
        checkBox = root.findViewById(R.id.check_box);
        rlBack = root.findViewById(R.id.rl_back);
    }
}
