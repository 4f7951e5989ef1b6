// Binding of layout fragment_video_one_no_quality, in the form the data binding compiler generates;
// androidx.databinding.DataBindingUtil finds it by the layout's name.
package cn.milafen.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.milafen.android.R;

public class FragmentVideoOneNoQualityBinding extends ViewDataBinding {
    public final RelativeLayout rlMaterial;
    public final ImageView ivNoQualityCover;
    public final TextView btnSavePhone;
    public final TextView tvNoVideo;

    public FragmentVideoOneNoQualityBinding(View root) {
        super(root);
        rlMaterial = root.findViewById(R.id.rl_material);
        ivNoQualityCover = root.findViewById(R.id.iv_no_quality_cover);
        btnSavePhone = root.findViewById(R.id.btn_save_phone);
        tvNoVideo = root.findViewById(R.id.tv_no_video);
    }
}
