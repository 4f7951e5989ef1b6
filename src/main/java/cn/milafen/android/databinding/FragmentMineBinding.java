// Binding of layout fragment_mine, in the form the data binding compiler generates;
// androidx.databinding.DataBindingUtil finds it by the layout's name.
package cn.milafen.android.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import cn.milafen.android.R;
import cn.milafen.android.view.widget.RoundImageView;
import cn.milafen.android.viewmodel.MineViewModel;

/**
 * Finds the profile screen's views by id and, once given a view model, keeps four text fields and
 * the avatar in step with its observable values.
 */
public class FragmentMineBinding extends ViewDataBinding {
    public final RelativeLayout rlUserinfo;
    public final RoundImageView ivAvatar;
    public final TextView tvUsername;
    public final TextView tvId;
    public final RelativeLayout rlVip;
    public final TextView tvMemberTime;
    public final RelativeLayout rlTimes;
    public final TextView tvTimes;
    public final RelativeLayout rlContact;
    public final RelativeLayout rlCache;
    public final TextView tvCacheSize;
    public final RelativeLayout rlAbout;
    /**
     * btnLoginOut is a TextView, not a Button, so clicks are handled through a plain View
     * listener.
     */
    public final TextView btnLoginOut;

    public FragmentMineBinding(View root) {
        super(root);
        rlUserinfo = root.findViewById(R.id.rl_userinfo);
        ivAvatar = root.findViewById(R.id.iv_avatar);
        tvUsername = root.findViewById(R.id.tv_username);
        tvId = root.findViewById(R.id.tv_id);
        rlVip = root.findViewById(R.id.rl_vip);
        tvMemberTime = root.findViewById(R.id.tv_member_time);
        rlTimes = root.findViewById(R.id.rl_times);
        tvTimes = root.findViewById(R.id.tv_times);
        rlContact = root.findViewById(R.id.rl_contact);
        rlCache = root.findViewById(R.id.rl_cache);
        tvCacheSize = root.findViewById(R.id.tv_cache_size);
        rlAbout = root.findViewById(R.id.rl_about);
        btnLoginOut = root.findViewById(R.id.btn_login_out);
    }

    /**
     * Each bound value is shown immediately and then on every later change. Calling this again
     * adds a second set of callbacks on the same fields, each writing to these views.
     */
    public void setViewModel(final MineViewModel viewModel) {
        bindText(viewModel.username, tvUsername);
        bindText(viewModel.id, tvId);
        bindText(viewModel.times, tvTimes);
        bindText(viewModel.memberTime, tvMemberTime);
        // The avatar goes through MineViewModel.setImage rather than setText; whatever avatarurl
        // holds, null included, is passed to setImage unchanged.
        MineViewModel.setImage(ivAvatar, viewModel.avatarurl.get());
        viewModel.avatarurl.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                MineViewModel.setImage(ivAvatar, viewModel.avatarurl.get());
            }
        });
    }

    /**
     * Shared by the four text bindings. It sets the view from the field, then registers a callback
     * that rereads field.get() on each change, so the text shows the latest value rather than one
     * captured when the callback was registered.
     */
    private static void bindText(final ObservableField<String> field, final TextView view) {
        view.setText(field.get());
        field.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                view.setText(field.get());
            }
        });
    }
}
