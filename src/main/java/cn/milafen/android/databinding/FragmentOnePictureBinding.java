// Binding of layout fragment_one_picture, in the form the data binding compiler generates;
// androidx.databinding.DataBindingUtil finds it by the layout's name.
package cn.milafen.android.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.milafen.android.R;

/**
 * Holds the single-picture fragment's views: a ViewPager of pictures, the tvCurrent label, a save
 * button and tvNoPicture. Nothing here connects the pager's position to tvCurrent.
 */
public class FragmentOnePictureBinding extends ViewDataBinding {
    public final RelativeLayout rlMaterial;
    public final ViewPager pvpPicture;
    public final TextView tvCurrent;
    public final TextView btnSavePhone;
    public final TextView tvNoPicture;

    public FragmentOnePictureBinding(View root) {
        super(root);
        rlMaterial = root.findViewById(R.id.rl_material);
        // The pager has no adapter after construction; the caller must set one before any pages
        // appear.
        pvpPicture = root.findViewById(R.id.pvp_picture);
        tvCurrent = root.findViewById(R.id.tv_current);
        btnSavePhone = root.findViewById(R.id.btn_save_phone);
        tvNoPicture = root.findViewById(R.id.tv_no_picture);
    }
}
