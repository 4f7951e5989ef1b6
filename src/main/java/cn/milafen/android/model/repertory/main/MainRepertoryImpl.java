/*
 * Implements the main repository by delegating to two API interfaces: content comes from
 * apiMaterial, while config, vip info, version and downloads come from apiSource. Every call
 * subscribes on the RxJava IO scheduler; all but downloadFile observe on the Android main thread
 * so subscribers can update views.
 */
package cn.milafen.android.model.repertory.main;

import cn.milafen.android.model.api.ApiMaterial;
import cn.milafen.android.model.api.ApiSource;
import cn.milafen.android.model.entity.BaseEntity;
import cn.milafen.android.model.entity.ContentInfoEntity;
import cn.milafen.android.model.entity.SetEntity;
import cn.milafen.android.model.entity.VersionEntity;
import cn.milafen.android.model.entity.VipInfoEntity;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.BaseRepertoryImpl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class MainRepertoryImpl extends BaseRepertoryImpl implements MainRepertory {
    private ApiSource apiSource;
    private PreferenceSource preferenceSource;
    private ApiMaterial apiMaterial;

    /**
     * Takes apiSource before apiMaterial, the reverse of HomeRepertoryImpl.
     */
    public MainRepertoryImpl(ApiSource apiSource, ApiMaterial apiMaterial, PreferenceSource preferenceSource) {
        super(apiSource, preferenceSource);
        this.apiSource = apiSource;
        this.apiMaterial = apiMaterial;
        this.preferenceSource = preferenceSource;
    }

    @Override
    public Observable<BaseEntity<SetEntity>> getConfig(String version, String platform) {
        return apiSource.getConfig(version, platform).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<ContentInfoEntity>> getContent(String token, String link, String page, String limit) {
        return apiMaterial.getContent(token, link, page, limit).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<VipInfoEntity>> getVipInfo(String token) {
        // Replaces the version inherited from BaseRepertoryImpl within this class, calling
        // apiSource.getVipInfo with IO subscription and main-thread delivery.
        return apiSource.getVipInfo(token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<VersionEntity>> getVersion(String packageName) {
        // packageName goes to the API unchanged; no default is substituted for null.
        return apiSource.getVersion(packageName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBody> downloadFile(String url) {
        // Observes on IO rather than the main thread because reading a ResponseBody's stream is
        // blocking I/O; subscribers must post to the main thread themselves before touching views.
        return apiSource.downloadFile(url).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

}
