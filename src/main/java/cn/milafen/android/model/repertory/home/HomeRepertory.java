/*
 * Home-screen repository contract: app configuration by version and platform, and paged content
 * for a link, plus the inherited vip-info lookup.
 */
package cn.milafen.android.model.repertory.home;

import cn.milafen.android.model.entity.BaseEntity;
import cn.milafen.android.model.entity.ContentInfoEntity;
import cn.milafen.android.model.entity.SetEntity;
import cn.milafen.android.model.repertory.BaseRepertory;

import io.reactivex.Observable;

/**
 * Extending BaseRepertory means implementations must also provide getVipInfo.
 */
public interface HomeRepertory extends BaseRepertory {
    Observable<BaseEntity<SetEntity>> getConfig(String version, String platform);

    /**
     * page and limit are passed through unchanged to the content API.
     */
    Observable<BaseEntity<ContentInfoEntity>> getContent(String token,String link,String page,String limit);
}
