// Binding of layout fragment_more_picture, in the form the data binding compiler generates;
// androidx.databinding.DataBindingUtil finds it by the layout's name.
package cn.milafen.android.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.milafen.android.R;

/**
 * Holds the multi-picture fragment's views: a select-all checkbox, the picture list, a save button
 * and the tvNoPicture label. Deciding whether the list or the label shows is left to the caller.
 */
public class FragmentMorePictureBinding extends ViewDataBinding {
    public final RelativeLayout rlMaterial;
    public final CheckBox cbAll;
    public final RecyclerView recyclerPicture;
    public final TextView btnSavePhone;
    public final TextView tvNoPicture;

    public FragmentMorePictureBinding(View root) {
        super(root);
        rlMaterial = root.findViewById(R.id.rl_material);
        cbAll = root.findViewById(R.id.cb_all);
        // The RecyclerView gets no layout manager or adapter here, and it shows nothing until the
        // caller sets both.
        recyclerPicture = root.findViewById(R.id.recycler_picture);
        btnSavePhone = root.findViewById(R.id.btn_save_phone);
        tvNoPicture = root.findViewById(R.id.tv_no_picture);
    }
}
