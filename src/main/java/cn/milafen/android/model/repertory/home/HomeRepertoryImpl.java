/*
 * Implements the home repository by forwarding each call to an API interface and fixing threads:
 * the request is subscribed on the RxJava IO scheduler and results are delivered on the Android
 * main thread. getVipInfo comes from BaseRepertoryImpl, which receives the same apiSource and
 * preferenceSource.
 */
package cn.milafen.android.model.repertory.home;

import cn.milafen.android.model.api.ApiMaterial;
import cn.milafen.android.model.api.ApiSource;
import cn.milafen.android.model.entity.BaseEntity;
import cn.milafen.android.model.entity.ContentInfoEntity;
import cn.milafen.android.model.entity.SetEntity;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.BaseRepertoryImpl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HomeRepertoryImpl extends BaseRepertoryImpl implements HomeRepertory {

    private ApiSource apiSource;
    private PreferenceSource preferenceSource;
    private ApiMaterial apiMaterial;


    /**
     * Argument order is apiMaterial, apiSource, preferenceSource, which differs from
     * MainRepertoryImpl's constructor.
     */
    public HomeRepertoryImpl(ApiMaterial apiMaterial, ApiSource apiSource, PreferenceSource preferenceSource) {
        super(apiSource, preferenceSource);
        this.apiMaterial = apiMaterial;
        this.apiSource = apiSource;
        this.preferenceSource = preferenceSource;
    }

    @Override
    public Observable<BaseEntity<SetEntity>> getConfig(String version, String platform) {
        // subscribeOn keeps the network call off the main thread; observeOn lets subscribers touch
        // views directly.
        return apiSource.getConfig(version, platform).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<ContentInfoEntity>> getContent(String token, String link, String page, String limit) {
        return apiMaterial.getContent(token, link, page, limit).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
