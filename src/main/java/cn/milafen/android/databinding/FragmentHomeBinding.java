// Binding of layout fragment_home, in the form the data binding compiler generates;
// androidx.databinding.DataBindingUtil finds it by the layout's name.
package cn.milafen.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.milafen.android.R;

/**
 * Holds the home fragment's views by id: a URL input, a material row with its label, and six rows
 * named for image operations. Only lookups happen here, and a field is null where the layout lacks
 * its id.
 */
public class FragmentHomeBinding extends ViewDataBinding {
    public final EditText etUrl;
    public final RelativeLayout rlMaterial;
    public final TextView tvMaterial;
    public final RelativeLayout rlEnlarge;
    public final RelativeLayout rlColoring;
    public final RelativeLayout rlDefog;
    public final RelativeLayout rlDenoise;
    public final RelativeLayout rlColorBoost;
    public final RelativeLayout rlStretching;

    /**
     * Lookups run once, so these fields point at the views under this root only; a new inflation
     * needs a new binding.
     */
    public FragmentHomeBinding(View root) {
        super(root);
        etUrl = root.findViewById(R.id.et_url);
        rlMaterial = root.findViewById(R.id.rl_material);
        tvMaterial = root.findViewById(R.id.tv_material);
        rlEnlarge = root.findViewById(R.id.rl_enlarge);
        rlColoring = root.findViewById(R.id.rl_coloring);
        rlDefog = root.findViewById(R.id.rl_defog);
        rlDenoise = root.findViewById(R.id.rl_denoise);
        rlColorBoost = root.findViewById(R.id.rl_color_boost);
        rlStretching = root.findViewById(R.id.rl_stretching);
    }
}
