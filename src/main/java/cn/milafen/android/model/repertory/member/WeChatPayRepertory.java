/*
 * Declares only the order lookup on top of BaseRepertory, for callers that need it without the
 * other membership calls.
 */
package cn.milafen.android.model.repertory.member;

import cn.milafen.android.model.entity.BaseEntity;
import cn.milafen.android.model.entity.CheckOrderEntity;
import cn.milafen.android.model.repertory.BaseRepertory;

import io.reactivex.Observable;

public interface WeChatPayRepertory extends BaseRepertory {
    /**
     * 查看订单
     */
    Observable<BaseEntity<CheckOrderEntity>> CheckOrder(String token, String orderId);
}
