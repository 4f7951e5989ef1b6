package cn.milafen.android.model.repertory.video;

import cn.milafen.android.model.repertory.BaseRepertory;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 *  描述：下载视频
 */
public interface DownVideoRepertory extends BaseRepertory {
    /**
     * 下载视频
     */
    Observable<ResponseBody> downLoad(String videoUrl);

    /**
     *  下载视频文件
     */
    Observable<ResponseBody> downloadVideoFile(String url, String referer);
}
