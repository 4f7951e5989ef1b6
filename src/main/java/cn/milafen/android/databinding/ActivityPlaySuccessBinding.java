// Binding of layout activity_play_success, in the form the data binding compiler generates;
// androidx.databinding.DataBindingUtil finds it by the layout's name.
package cn.milafen.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.milafen.android.R;

public class ActivityPlaySuccessBinding extends ViewDataBinding {
    public final TextView tvEffectiveTime;
    public final TextView tvGetMaterial;

    public ActivityPlaySuccessBinding(View root) {
        super(root);
        tvEffectiveTime = root.findViewById(R.id.tv_effective_time);
        tvGetMaterial = root.findViewById(R.id.tv_get_material);
    }
}
