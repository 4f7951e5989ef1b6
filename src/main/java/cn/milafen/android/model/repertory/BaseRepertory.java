/*
 * Shared contract for repositories: fetching vip info for a token as an Rx Observable.
 */
package cn.milafen.android.model.repertory;

import cn.milafen.android.model.entity.BaseEntity;
import cn.milafen.android.model.entity.VipInfoEntity;

import io.reactivex.Observable;

public interface BaseRepertory {
    Observable<BaseEntity<VipInfoEntity>> getVipInfo(String token);
}
