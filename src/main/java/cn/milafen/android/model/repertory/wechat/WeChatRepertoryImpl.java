package cn.milafen.android.model.repertory.wechat;

import cn.milafen.android.model.api.ApiSource;
import cn.milafen.android.model.entity.BaseEntity;
import cn.milafen.android.model.entity.UserInfoEntity;
import cn.milafen.android.model.preference.PreferenceSource;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WeChatRepertoryImpl implements WeChatRepertory {
    private ApiSource apiSource;
    private PreferenceSource preferenceSource;

    public WeChatRepertoryImpl(ApiSource apiSource, PreferenceSource preferenceSource) {
        this.apiSource = apiSource;
        this.preferenceSource = preferenceSource;
    }

    /**
     * Passes code, timestamp and sign straight to ApiSource. The io scheduler runs the call, and the
     * user info arrives on the main thread.
     */
    @Override
    public Observable<BaseEntity<UserInfoEntity>> wxChatLogin(String code, String timestamp, String sign) {
        return apiSource.wxChatLogin(code, timestamp, sign).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

}
