/*
 * Implements the membership calls by passing each one's arguments unchanged to the matching
 * ApiSource method. Every call follows one threading rule: the request is subscribed on the RxJava
 * io pool and its emissions are observed on the Android main thread, so subscribers can update
 * views directly. The same ApiSource and PreferenceSource are also handed to the BaseRepertoryImpl
 * constructor.
 */
package cn.milafen.android.model.repertory.member;

import cn.milafen.android.model.api.ApiSource;
import cn.milafen.android.model.entity.BaseEntity;
import cn.milafen.android.model.entity.CheckOrderEntity;
import cn.milafen.android.model.entity.ProductEntity;
import cn.milafen.android.model.entity.VipInfoEntity;
import cn.milafen.android.model.entity.bean.WxPayBean;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.BaseRepertoryImpl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MemberRepertoryImpl extends BaseRepertoryImpl implements MemberRepertory {

    private ApiSource apiSource;
    private PreferenceSource preferenceSource;

    /**
     * super takes the same two sources, so inherited calls and the calls below share one ApiSource
     * instance.
     */
    public MemberRepertoryImpl(ApiSource apiSource, PreferenceSource preferenceSource) {
        super(apiSource, preferenceSource);
        this.apiSource = apiSource;
        this.preferenceSource = preferenceSource;
    }

    /**
     * Arguments go in productId-then-token order, the reverse of every other call here. Both are
     * strings, so swapping them still compiles and goes unnoticed.
     */
    @Override
    public Observable<BaseEntity<WxPayBean>> createOrder(String productId, String token) {
        return apiSource.createOrder(productId, token).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<List<ProductEntity>>> getProductList(String token, String platform) {
        return apiSource.getProductList(token, platform).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<VipInfoEntity>> getVipInfo(String token) {
        return apiSource.getVipInfo(token).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Token comes first and order id second, matching the WeChatPayRepertory declaration.
     */
    @Override
    public Observable<BaseEntity<CheckOrderEntity>> CheckOrder(String token, String orderId) {
        return apiSource.CheckOrder(token, orderId).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<String>> getGifts(String token) {
        return apiSource.getGifts(token).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }
}
