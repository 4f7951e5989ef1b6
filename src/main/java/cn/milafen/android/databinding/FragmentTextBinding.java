// Binding of layout fragment_text, in the form the data binding compiler generates;
// androidx.databinding.DataBindingUtil finds it by the layout's name.
package cn.milafen.android.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.milafen.android.R;

public class FragmentTextBinding extends ViewDataBinding {
    public final RelativeLayout rlMaterial;
    public final TextView tvText;
    public final TextView btnSavePhone;
    public final TextView tvNoText;

    public FragmentTextBinding(View root) {
        super(root);
        rlMaterial = root.findViewById(R.id.rl_material);
        tvText = root.findViewById(R.id.tv_text);
        btnSavePhone = root.findViewById(R.id.btn_save_phone);
        tvNoText = root.findViewById(R.id.tv_no_text);
    }
}
