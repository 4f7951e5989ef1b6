/*
 * A repertory that fetches membership info through ApiSource; the sources arrive through the
 * constructor.
 */
package cn.milafen.android.model.repertory;

import cn.milafen.android.model.api.ApiSource;
import cn.milafen.android.model.entity.BaseEntity;
import cn.milafen.android.model.entity.VipInfoEntity;
import cn.milafen.android.model.preference.PreferenceSource;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BaseRepertoryImpl implements BaseRepertory {
    private ApiSource apiSource;
    private PreferenceSource preferenceSource;

    public BaseRepertoryImpl(ApiSource apiSource, PreferenceSource preferenceSource) {
        this.apiSource = apiSource;
        this.preferenceSource = preferenceSource;
    }

    @Override
    public Observable<BaseEntity<VipInfoEntity>> getVipInfo(String token) {
        // subscribeOn runs the request on the IO scheduler, and observeOn delivers results on the
        // Android main thread so subscribers can update views. Nothing runs until something
        // subscribes.
        return apiSource.getVipInfo(token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
