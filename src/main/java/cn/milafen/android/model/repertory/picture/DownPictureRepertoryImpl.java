/*
 * Implements picture download and image upload by delegating to ApiMaterial, while ApiSource and
 * PreferenceSource go to BaseRepertoryImpl. Unlike the member and material repositories, both
 * calls are observed on the io pool rather than the main thread. A subscriber may therefore read
 * the response body or write files without blocking the UI, but must switch threads itself before
 * touching views.
 */
package cn.milafen.android.model.repertory.picture;

import cn.milafen.android.model.api.ApiMaterial;
import cn.milafen.android.model.api.ApiSource;
import cn.milafen.android.model.entity.BaseEntity;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.BaseRepertoryImpl;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 描述：下载图片
 */
public class DownPictureRepertoryImpl extends BaseRepertoryImpl implements DownPictureRepertory {
    private ApiMaterial apiMaterial;
    private ApiSource apiSource;
    private PreferenceSource preferenceSource;

    public DownPictureRepertoryImpl(ApiMaterial apiMaterial, ApiSource apiSource, PreferenceSource preferenceSource) {
        super(apiSource, preferenceSource);
        this.apiMaterial = apiMaterial;
        this.apiSource = apiSource;
        this.preferenceSource = preferenceSource;
    }

    @Override
    public Observable<ResponseBody> downLoad(String url) {
        // The raw ResponseBody is returned unparsed, and the url is passed through as given.
        return apiMaterial.downloadFile(url).
                subscribeOn(Schedulers.io()). //请求在io线程中执行
                observeOn(Schedulers.io()); //请求完成后在io线程中执行
    }

    @Override
    public Observable<BaseEntity<String>> imageHandle(String operation, RequestBody token, MultipartBody.Part image) {
        return apiMaterial.imageHandle(operation, token,  image).
                subscribeOn(Schedulers.io()). //请求在io线程中执行
                observeOn(Schedulers.io()); //请求完成后在io线程中执行
    }
}
