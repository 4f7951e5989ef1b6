/*
 * Backs the profile tab by exposing observable strings for the layout and filling them from the
 * user cached in preferences and from a VIP info request. updateUserInfo sets the name, id and
 * avatar when logged in and resets every field otherwise, while getVipInfo fills the count and
 * membership text. loginOut clears the session and then reuses updateUserInfo to reset the
 * display. setImage is a static helper that loads an avatar URL, or a bundled default picture,
 * with Glide. A 401 reply clears the session in preferences and asks the fragment to open login.
 */
package cn.milafen.android.viewmodel;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import androidx.databinding.ObservableField;

import cn.milafen.android.R;
import cn.milafen.android.model.entity.BaseEntity;
import cn.milafen.android.model.entity.UserInfoEntity;
import cn.milafen.android.model.entity.VipInfoEntity;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.mine.MineRepertory;
import cn.milafen.android.util.MToast;
import cn.milafen.android.util.TencentUtils;
import cn.milafen.android.view.ui.fragment.MineFragment;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;

import io.reactivex.functions.Consumer;

public class MineViewModel extends BaseViewModel {
    private PreferenceSource preferenceSource;
    private MineFragment mineFragment;
    private MineRepertory mineRepertory;
    private UserInfoEntity userInfoEntity;

    public MineViewModel(PreferenceSource preferenceSource, MineFragment mineFragment, MineRepertory mineRepertory) {
        super(preferenceSource);
        this.preferenceSource = preferenceSource;
        this.mineFragment = mineFragment;
        this.mineRepertory = mineRepertory;
    }

    /**
     * The defaults are the logged-out texts; the count starts as a zero count, while the
     * logged-out branch of updateUserInfo sets it to an empty string.
     */
    public ObservableField<String> username = new ObservableField<>("未登录");
    public ObservableField<String> id = new ObservableField<>("");
    public ObservableField<String> avatarurl = new ObservableField<>("");
    public ObservableField<String> times = new ObservableField<>("0次");
    public ObservableField<String> memberTime = new ObservableField<>("开通VIP,包月会员");

    /**
     * Returns an empty string when the cached settings or the number are missing, and openQQ
     * treats that as nothing to open.
     */
    private String getServiceQQ() {
        if (preferenceSource.getSetEntity() != null){
            if (preferenceSource.getSetEntity().getServiceQq() != null){
                return preferenceSource.getSetEntity().getServiceQq();
            }
        }
        return "";
    }

    /**
     * isLogin comes from BaseViewModel. The logged-in branch leaves the count and membership text
     * for getVipInfo, and the logged-out branch resets all five fields.
     */
    public void updateUserInfo(){
        if (isLogin()){
            username.set(preferenceSource.getUserInfoEntity().getNickname());
            id.set("ID:"+preferenceSource.getUserInfoEntity().getUserid());
            avatarurl.set(preferenceSource.getUserInfoEntity().getAvatarurl());
        } else {
            username.set("未登录");
            id.set("");
            avatarurl.set("");
            times.set("");
            memberTime.set("开通VIP,包月会员");
        }
    }

    public void openQQ(){
        if (!StringUtils.isEmpty(getServiceQQ())) {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + getServiceQQ();
            // The QQ client check and the toast use the fragment's activity as their context,
            // while the intent is started from the fragment.
            if (TencentUtils.isQQClientAvailable(mineFragment.getActivity())) {
                mineFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } else {
                MToast.showImageErrorToast(mineFragment.getActivity(), "您还未安装QQ客户端");
            }
        }
    }

    public static void setImage(ImageView imageView, String url){
        // StringUtils.isEmpty is true for null and for an empty string, so both cases load the
        // default head image.
        if (StringUtils.isEmpty(url)) {
            Glide.with(imageView.getContext()).load(R.mipmap.xht_defalut_head).into(imageView);
        } else {
            Glide.with(imageView.getContext()).load(url).into(imageView);
        }
    }

    public void getVipInfo(){
        // No request is made while no token is stored, so a logged-out user triggers no network
        // call.
        if (!StringUtils.isEmpty(preferenceSource.getToken())) {
            mineRepertory.getVipInfo(preferenceSource.getToken()).subscribe(new Consumer<BaseEntity<VipInfoEntity>>() {
                @Override
                public void accept(BaseEntity<VipInfoEntity> vipInfoEntityBaseEntity) throws Exception {
                    if (vipInfoEntityBaseEntity.getCode() == 200) {
                        VipInfoEntity vipInfoEntity = vipInfoEntityBaseEntity.getData();
                        int level = vipInfoEntity.getVip();
                        // Level 0 shows the remaining uses and the purchase prompt, level 1 shows
                        // the uses and the expiry date, and any other level counts as permanent
                        // and shows no count; for example, level 1 with 3 uses left sets times to
                        // "3次".
                        if (level == 0) {
                            times.set(vipInfoEntity.getLeftTimes() + "次");
                            memberTime.set("开通VIP,包月会员");
                        } else if (level == 1) {
                            times.set(vipInfoEntity.getLeftTimes() + "次");
                            memberTime.set("到期时间: " + vipInfoEntity.getVipExpireTime());
                        } else {
                            times.set("");
                            memberTime.set("永久会员");
                        }
                    } else if (vipInfoEntityBaseEntity.getCode() == 401) {
                        // The session is cleared and the fragment opens login; no screen is
                        // finished here.
                        preferenceSource.setUserInfoEntity(null);
                        preferenceSource.setToken("");
                        mineFragment.startLoginActivity();
                        MToast.showImageErrorToast(mineFragment.getActivity(), "登录信息过期，请重新登录");
                    } else {
                        MToast.showImageErrorToast(mineFragment.getActivity(), vipInfoEntityBaseEntity.getMsg());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MToast.showImageErrorToast(mineFragment.getActivity(), "无法连接到服务器");
                }
            });
        }
    }

    public void loginOut(){
        // The session is cleared in memory and in preferences before updateUserInfo runs, so the
        // refresh reads the cleared state, and the fragment then hides its logout control.
        userInfoEntity = null;
        preferenceSource.setUserInfoEntity(null);
        preferenceSource.setToken("");
        updateUserInfo();
        mineFragment.hideLoginOut();
    }
}
