/*
 * Implements the material-content query by passing every argument unchanged to ApiMaterial and
 * fixing the threads. The request runs on the RxJava io pool, and results reach subscribers on the
 * Android main thread.
 */
package cn.milafen.android.model.repertory.material;

import cn.milafen.android.model.api.ApiMaterial;
import cn.milafen.android.model.api.ApiSource;
import cn.milafen.android.model.entity.BaseEntity;
import cn.milafen.android.model.entity.ContentInfoEntity;
import cn.milafen.android.model.preference.PreferenceSource;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MaterialRepertoryImpl implements MaterialRepertory {
    private ApiMaterial apiMaterial;
    private ApiSource apiSource;
    private PreferenceSource preferenceSource;

    public MaterialRepertoryImpl(ApiMaterial apiMaterial, ApiSource apiSource, PreferenceSource preferenceSource) {
        this.apiMaterial = apiMaterial;
        this.apiSource = apiSource;
        this.preferenceSource = preferenceSource;
    }

    @Override
    public Observable<BaseEntity<ContentInfoEntity>> getContent(String token, String link, String page, String limit) {
        // Nothing is sent until a subscriber arrives. Page and limit are passed as the strings
        // given, with no parsing or range check here.
        return apiMaterial.getContent(token, link, page, limit).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }
}
