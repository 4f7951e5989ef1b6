// Binding of layout activity_choose_picture, in the form the data binding compiler generates;
// androidx.databinding.DataBindingUtil finds it by the layout's name.
package cn.milafen.android.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import cn.milafen.android.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ActivityChoosePictureBinding extends ViewDataBinding {
    public final XRecyclerView pictureView;
    public final RelativeLayout rlBack;

    public ActivityChoosePictureBinding(View root) {
        super(root);
        pictureView = root.findViewById(R.id.picture_view);
        rlBack = root.findViewById(R.id.rl_back);
    }
}
