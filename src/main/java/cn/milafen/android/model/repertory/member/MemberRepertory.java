/*
 * Declares the membership calls built on BaseRepertory: listing products for a platform, creating
 * an order for a product, reading VIP info, checking an order by id and claiming gifts. Each
 * returns an Observable of the server's BaseEntity wrapper.
 */
package cn.milafen.android.model.repertory.member;

import cn.milafen.android.model.entity.BaseEntity;
import cn.milafen.android.model.entity.CheckOrderEntity;
import cn.milafen.android.model.entity.ProductEntity;
import cn.milafen.android.model.entity.VipInfoEntity;
import cn.milafen.android.model.entity.bean.WxPayBean;
import cn.milafen.android.model.repertory.BaseRepertory;

import io.reactivex.Observable;

import java.util.List;

/**
 * BaseRepertory already has getVipInfo(String), and it is restated below with the same signature.
 * createOrder alone takes productId before token.
 */
public interface MemberRepertory extends BaseRepertory {
    /**
     * 请求权益列表
     */
    Observable<BaseEntity<List<ProductEntity>>> getProductList(String token, String platform);

    /**
     * 创建订单
     */
    Observable<BaseEntity<WxPayBean>> createOrder(String productId, String token);

    /**
     * 我的会员
     */
    @Override
    Observable<BaseEntity<VipInfoEntity>> getVipInfo(String token);

    /**
     * 查看订单
     */
    Observable<BaseEntity<CheckOrderEntity>> CheckOrder(String token, String orderId);

    /**
     * 领取礼品套餐
     */
    Observable<BaseEntity<String>> getGifts(String token);
}
