// Binding of layout activity_material, in the form the data binding compiler generates;
// androidx.databinding.DataBindingUtil finds it by the layout's name.
package cn.milafen.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.milafen.android.R;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds the material screen's views found by id: the URL input, the back and rl_get_material rows,
 * and the tab strip with its pager. findViewById gives null for any id the inflated layout lacks.
 */
public class ActivityMaterialBinding extends ViewDataBinding {
    public final EditText etUrl;
    public final RelativeLayout rlBack;
    public final RelativeLayout rlGetMaterial;
    public final TabLayout tabLayout;
    /**
     * The tabs and pager are only held here; nothing in this class links them to each other.
     */
    public final ViewPager viewPager;

    public ActivityMaterialBinding(View root) {
        super(root);
        etUrl = root.findViewById(R.id.et_url);
        rlBack = root.findViewById(R.id.rl_back);
        rlGetMaterial = root.findViewById(R.id.rl_get_material);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
    }
}
