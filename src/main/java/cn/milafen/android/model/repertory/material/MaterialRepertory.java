/*
 * Declares the one material-content query: the server's wrapped content info for a token, link,
 * page and limit.
 */
package cn.milafen.android.model.repertory.material;

import cn.milafen.android.model.entity.BaseEntity;
import cn.milafen.android.model.entity.ContentInfoEntity;

import io.reactivex.Observable;

public interface MaterialRepertory {

    /**
     *  素材接口数据
     */
    Observable<BaseEntity<ContentInfoEntity>> getContent(String token, String link, String page, String limit);

}
