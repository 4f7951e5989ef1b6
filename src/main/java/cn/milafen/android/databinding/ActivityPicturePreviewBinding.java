// Binding of layout activity_picture_preview, in the form the data binding compiler generates;
// androidx.databinding.DataBindingUtil finds it by the layout's name.
package cn.milafen.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.milafen.android.R;

public class ActivityPicturePreviewBinding extends ViewDataBinding {
    public final Button btnCancel;
    public final Button btnSure;
    public final TextView ivOldPictureSee;
    public final ImageView ivPicturePreview;

    public ActivityPicturePreviewBinding(View root) {
        super(root);
        btnCancel = root.findViewById(R.id.btn_cancel);
        btnSure = root.findViewById(R.id.btn_sure);
        ivOldPictureSee = root.findViewById(R.id.iv_old_picture_see);
        ivPicturePreview = root.findViewById(R.id.iv_picture_preview);
    }
}
