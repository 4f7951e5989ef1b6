/*
 * Main-screen repository contract: configuration, paged content, vip info, version lookup by
 * package name and raw file download, each as an Observable.
 */
package cn.milafen.android.model.repertory.main;

import cn.milafen.android.model.entity.BaseEntity;
import cn.milafen.android.model.entity.ContentInfoEntity;
import cn.milafen.android.model.entity.SetEntity;
import cn.milafen.android.model.entity.VersionEntity;
import cn.milafen.android.model.entity.VipInfoEntity;
import cn.milafen.android.model.repertory.BaseRepertory;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface MainRepertory extends BaseRepertory {
    Observable<BaseEntity<SetEntity>> getConfig(String version, String platform);
    /**
     * Re-declares the inherited getVipInfo with the same signature, so one implementation
     * satisfies both interfaces.
     */
    @Override
    Observable<BaseEntity<VipInfoEntity>> getVipInfo(String token);
    Observable<BaseEntity<ContentInfoEntity>> getContent(String token,String link,String page,String limit);
    Observable<BaseEntity<VersionEntity>> getVersion(String packageName);
    /**
     * Returns the raw body so callers read the bytes themselves.
     */
    public Observable<ResponseBody> downloadFile(String url);
}
