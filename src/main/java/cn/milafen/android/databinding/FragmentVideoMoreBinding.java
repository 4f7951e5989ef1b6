// Binding of layout fragment_video_more, in the form the data binding compiler generates;
// androidx.databinding.DataBindingUtil finds it by the layout's name.
package cn.milafen.android.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.milafen.android.R;

public class FragmentVideoMoreBinding extends ViewDataBinding {
    public final RelativeLayout rlMaterial;
    public final RecyclerView recyclerVideo;
    public final TextView btnSavePhone;
    public final TextView tvNoVideo;

    public FragmentVideoMoreBinding(View root) {
        super(root);
        rlMaterial = root.findViewById(R.id.rl_material);
        recyclerVideo = root.findViewById(R.id.recycler_video);
        btnSavePhone = root.findViewById(R.id.btn_save_phone);
        tvNoVideo = root.findViewById(R.id.tv_no_video);
    }
}
