/*
 * Retrofit interface whose calls each return an RxJava Observable that sends the request only when
 * subscribed.
 */
package cn.milafen.android.model.api;

import cn.milafen.android.model.entity.BaseEntity;
import cn.milafen.android.model.entity.ContentInfoEntity;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The backend's material calls: a post's content, media downloads and picture handling.
 */
public interface ApiMaterial {

    /**
     * FormUrlEncoded sends token, link, page and limit as form fields in the POST body; page and
     * limit travel as strings.
     */
    @FormUrlEncoded
    @POST("api/content")
    Observable<BaseEntity<ContentInfoEntity>> getContent(@Field("token") String token, @Field("link") String link,
                                                         @Field("page") String page, @Field("limit") String limit);

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    /**
     * Works like downloadFile but also sends a Referer header with the given value.
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadVideoFile(@Url String url, @Header("Referer") String referer);

    /**
     * The operation goes in the query string, while the token and the image travel as separate
     * multipart parts.
     */
    @Multipart
    @POST("api/image/handle")
    Observable<BaseEntity<String>> imageHandle(@Query("operation") String operation, @Part("token") RequestBody token,
                                               @Part MultipartBody.Part image);
}
