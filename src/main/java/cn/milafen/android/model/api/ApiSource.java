/*
 * Retrofit interface whose calls each return an RxJava Observable that sends the request only when
 * subscribed; replies are parsed into BaseEntity with the typed payload.
 */
package cn.milafen.android.model.api;

import cn.milafen.android.model.entity.BaseEntity;
import cn.milafen.android.model.entity.CheckOrderEntity;
import cn.milafen.android.model.entity.ProductEntity;
import cn.milafen.android.model.entity.SetEntity;
import cn.milafen.android.model.entity.UserInfoEntity;
import cn.milafen.android.model.entity.VersionEntity;
import cn.milafen.android.model.entity.VipInfoEntity;
import cn.milafen.android.model.entity.bean.WxPayBean;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The backend's account, settings and membership calls.
 */
public interface ApiSource {

    /**
     * Both values are sent as query parameters on a GET.
     */
    @GET("api/config")
    Observable<BaseEntity<SetEntity>> getConfig(@Query("version") String version, @Query("platform") String platform);

    @GET("api/version")
    Observable<BaseEntity<VersionEntity>> getVersion(@Query("package_name") String packageName);

    @GET("api/vip/info")
    Observable<BaseEntity<VipInfoEntity>> getVipInfo(@Query("token") String token);

    /**
     * The payload is a list, so the reply parses into BaseEntity<List<ProductEntity>>.
     */
    @GET("api/products")
    Observable<BaseEntity<List<ProductEntity>>> getProductList(@Query("token") String token, @Query("platform") String platform);

    /**
     * The reply carries the pay request fields in WxPayBean, which are handed to WeChat, plus the
     * order number.
     */
    @FormUrlEncoded
    @POST("api/order/create")
    Observable<BaseEntity<WxPayBean>> createOrder(@Field("product_id") String productId, @Field("token") String token);

    /**
     * The token and order id are sent as query parameters.
     */
    @GET("api/order/check")
    Observable<BaseEntity<CheckOrderEntity>> CheckOrder(@Query("token") String token, @Query("order_id") String orderId);

    @FormUrlEncoded
    @POST("api/gifts")
    Observable<BaseEntity<String>> getGifts(@Field("token") String token);

    /**
     * Posts the sign-in code, a timestamp and a sign as form fields; the reply holds the signed-in
     * user.
     */
    @FormUrlEncoded
    @POST("api/wechat/login")
    Observable<BaseEntity<UserInfoEntity>> wxChatLogin(@Field("code") String code, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);
}
