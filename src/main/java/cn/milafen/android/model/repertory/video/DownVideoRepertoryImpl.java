/*
 * Implements video download through ApiMaterial in two forms: a plain fetch by URL, and a fetch
 * that also sends a referer. Both are subscribed and delivered on the io pool, because the
 * returned ResponseBody is a raw stream meant to be read off the main thread. UI updates need an
 * explicit switch to the main thread.
 */
package cn.milafen.android.model.repertory.video;

import cn.milafen.android.model.api.ApiMaterial;
import cn.milafen.android.model.api.ApiSource;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.BaseRepertoryImpl;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

/**
 *  描述：下载视频
 */
public class DownVideoRepertoryImpl extends BaseRepertoryImpl implements DownVideoRepertory {
    private ApiMaterial apiMaterial;
    private ApiSource apiSource;
    private PreferenceSource preferenceSource;

    public DownVideoRepertoryImpl(ApiMaterial apiMaterial, ApiSource apiSource, PreferenceSource preferenceSource) {
        super(apiSource, preferenceSource);
        this.apiMaterial = apiMaterial;
        this.apiSource = apiSource;
        this.preferenceSource = preferenceSource;
    }

    @Override
    public Observable<ResponseBody> downLoad(String videoUrl) {
        return apiMaterial.downloadFile(videoUrl).
                subscribeOn(Schedulers.io()). //请求在io线程中执行
                observeOn(Schedulers.io()); //请求完成后在io线程中执行
    }

    @Override
    public Observable<ResponseBody> downloadVideoFile(String url, String referer) {
        // The referer goes through unchanged next to the url; downLoad above sends no referer.
        return apiMaterial.downloadVideoFile(url, referer).
                subscribeOn(Schedulers.io()). //请求在io线程中执行
                observeOn(Schedulers.io()); //请求完成后在io线程中执行
    }
}
