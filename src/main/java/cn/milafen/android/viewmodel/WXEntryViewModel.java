/*
 * Sends a WeChat auth code, timestamp and signature to the server and handles the login result. A
 * response code of 200 stores the returned user entity and its token in preferences, shows a
 * success toast and closes `LoginActivity`. Any other code shows an error toast and logs the
 * server message. Stream errors only show the error toast. `WXEntryActivity` calls this from a
 * worker thread it starts.
 */
package cn.milafen.android.viewmodel;

import cn.milafen.android.model.entity.BaseEntity;
import cn.milafen.android.model.entity.UserInfoEntity;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.wechat.WeChatRepertory;
import cn.milafen.android.util.ActivityUtils;
import cn.milafen.android.util.MLog;
import cn.milafen.android.util.MToast;
import cn.milafen.android.view.ui.activity.LoginActivity;
import cn.milafen.android.wxapi.WXEntryActivity;

import io.reactivex.functions.Consumer;

public class WXEntryViewModel extends BaseViewModel {
    private WeChatRepertory weChatRepertory;
    private PreferenceSource preferenceSource;
    private WXEntryActivity wxEntryActivity;

    public WXEntryViewModel(PreferenceSource preferenceSource, WXEntryActivity wxEntryActivity, WeChatRepertory weChatRepertory) {
        super(preferenceSource);
        this.preferenceSource = preferenceSource;
        this.wxEntryActivity = wxEntryActivity;
        this.weChatRepertory = weChatRepertory;
    }

    /**
     * `timestamp` and `sign` must be the pair the caller signed together, because both are passed
     * to the repository unchanged.
     */
    public void weChatLogin(String code,String timestamp,String sign){
        weChatRepertory.wxChatLogin(code,timestamp,sign).subscribe(new Consumer<BaseEntity<UserInfoEntity>>() {
            @Override
            public void accept(BaseEntity<UserInfoEntity> baseEntity) throws Exception {
                // Only code 200 counts as success; every other value, including other 2xx codes,
                // takes the failure branch.
                if (baseEntity.getCode()==200){
                    // The user entity is stored first and its token after, so both read from the
                    // same object returned in `data`.
                    final UserInfoEntity userInfoEntity=baseEntity.getData();
                   //保存这个用户信息到本地
                    preferenceSource.setUserInfoEntity(userInfoEntity);
                    //保存token
                    preferenceSource.setToken(userInfoEntity.getToken());
                    MToast.showImageSuccessToast(wxEntryActivity,"登录成功");
                    //关闭登录页
                    ActivityUtils.getInstance().finishActivity(LoginActivity.class);
                }else {
                    MToast.showImageErrorToast(wxEntryActivity,"登录失败");
                    // The server's message is logged for diagnosis, while the user only sees the
                    // generic failure toast.
                    MLog.e("TAG",baseEntity.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Network or parsing errors give the same toast as a rejected login, and the
                // throwable is not logged.
                MToast.showImageErrorToast(wxEntryActivity,"登录失败");
            }
        });
    }
}
