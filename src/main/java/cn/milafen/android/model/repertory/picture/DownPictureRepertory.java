package cn.milafen.android.model.repertory.picture;

import cn.milafen.android.model.entity.BaseEntity;
import cn.milafen.android.model.repertory.BaseRepertory;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 描述：下载图片
 */
public interface DownPictureRepertory extends BaseRepertory {
    /**
     * 下载图片
     */
    Observable<ResponseBody> downLoad(String url);

    /**
     *  图片文件处理接口
     */
    Observable<BaseEntity<String>> imageHandle(String operation, RequestBody token, MultipartBody.Part image);

}
