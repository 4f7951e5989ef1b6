// Binding of layout activity_about, in the form the data binding compiler generates;
// androidx.databinding.DataBindingUtil finds it by the layout's name.
package cn.milafen.android.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import cn.milafen.android.R;
import cn.milafen.android.viewmodel.AboutViewModel;

/**
 * Looks up the About screen's views once, by id, from the inflated root; a field is null if the
 * layout lacks that id.
 */
public class ActivityAboutBinding extends ViewDataBinding {
    public final RelativeLayout rlAgree;
    public final RelativeLayout rlBack;
    public final RelativeLayout rlCancellation;
    public final RelativeLayout rlPrivacy;
    public final RelativeLayout rlShare;
    public final RelativeLayout rlWechat;
    public final TextView tvWechat;

    public ActivityAboutBinding(View root) {
        super(root);
        rlAgree = root.findViewById(R.id.rl_agree);
        rlBack = root.findViewById(R.id.rl_back);
        rlCancellation = root.findViewById(R.id.rl_cancellation);
        rlPrivacy = root.findViewById(R.id.rl_privacy);
        rlShare = root.findViewById(R.id.rl_share);
        rlWechat = root.findViewById(R.id.rl_wechat);
        tvWechat = root.findViewById(R.id.tv_wechat);
    }

    /**
     * Copies the view model's wechat text into tvWechat now, and again on every change. Each call
     * adds another callback and this class removes none, so the view model's field keeps a
     * reference to this view.
     */
    public void setViewModel(final AboutViewModel viewModel) {
        // The current value is set first because the callback fires only on later changes.
        tvWechat.setText(viewModel.wechat.get());
        viewModel.wechat.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                tvWechat.setText(viewModel.wechat.get());
            }
        });
    }
}
