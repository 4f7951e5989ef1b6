// Binding of layout activity_main, in the form the data binding compiler generates;
// androidx.databinding.DataBindingUtil finds it by the layout's name.
package cn.milafen.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.milafen.android.R;

public class ActivityMainBinding extends ViewDataBinding {
    public final FrameLayout flContent;
    public final TextView tvHome;
    public final TextView tvMine;

    public ActivityMainBinding(View root) {
        super(root);
        flContent = root.findViewById(R.id.fl_content);
        tvHome = root.findViewById(R.id.tv_home);
        tvMine = root.findViewById(R.id.tv_mine);
    }
}
