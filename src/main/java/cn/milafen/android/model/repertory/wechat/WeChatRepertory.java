/*
 * Declares WeChat login: a code, timestamp and sign go in, and the user info comes back wrapped.
 */
package cn.milafen.android.model.repertory.wechat;

import cn.milafen.android.model.entity.BaseEntity;
import cn.milafen.android.model.entity.UserInfoEntity;

import io.reactivex.Observable;

public interface WeChatRepertory {
    Observable<BaseEntity<UserInfoEntity>> wxChatLogin( String code, String timestamp, String sign);
}
