/*
 * Drives the membership purchase screen: it loads the VIP status and the product list from the
 * repository, creates an order for a chosen product, passes the returned payment fields to the
 * WeChat SDK, and later confirms that order. The calls share two pieces of state.
 * productEntityList is filled by getProductList and indexed by createOrder. The static
 * Config.ORDER_ID is set by createOrder and read by checkOrder, so getProductList must succeed
 * before createOrder does anything, and createOrder must run before checkOrder. Every server reply
 * is branched on its code: 200 is success, 401 clears the cached user and token in preferences,
 * and any other code shows the server's message.
 */
package cn.milafen.android.viewmodel;

import android.content.Intent;
import android.net.Uri;

import cn.milafen.android.config.Config;
import cn.milafen.android.model.entity.BaseEntity;
import cn.milafen.android.model.entity.CheckOrderEntity;
import cn.milafen.android.model.entity.ProductEntity;
import cn.milafen.android.model.entity.SetEntity;
import cn.milafen.android.model.entity.UserInfoEntity;
import cn.milafen.android.model.entity.VipInfoEntity;
import cn.milafen.android.model.entity.bean.WxPayBean;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.member.MemberRepertory;
import cn.milafen.android.util.ActivityUtils;
import cn.milafen.android.util.MToast;
import cn.milafen.android.util.TencentUtils;
import cn.milafen.android.view.ui.activity.LoginActivity;
import cn.milafen.android.view.ui.activity.MemberActivity;

import com.blankj.utilcode.util.StringUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.functions.Consumer;

import java.util.List;

public class MemberViewModel extends BaseViewModel {
    private MemberRepertory memberRepertory;
    private UserInfoEntity userInfoEntity;
    /**
     * Set only by a successful getProductList; createOrder reads it by the position the screen
     * passes, so that position must follow the order of the list given to initProductData.
     */
    private List<ProductEntity> productEntityList;
    private SetEntity setEntity;
    private PreferenceSource preferenceSource;
    /**
     * The activity is used as the context for toasts and intents and also receives results
     * directly through its init and start methods.
     */
    private MemberActivity memberView;

    public MemberViewModel(MemberRepertory memberRepertory, PreferenceSource preferenceSource, MemberActivity memberActivity) {
        super(preferenceSource);
        this.memberRepertory = memberRepertory;
        this.preferenceSource = preferenceSource;
        this.memberView = memberActivity;
    }



    /**
     * Reads the cached settings from preferences on each call. It returns an empty string when the
     * settings or the number are absent, and openQQ then does nothing.
     */
    public String getServiceQQ() {
        if (preferenceSource.getSetEntity() != null){
            if (preferenceSource.getSetEntity().getServiceQq() != null){
                return preferenceSource.getSetEntity().getServiceQq();
            }
        }
        return "";
    }

    public void openQQ(){
        if (!StringUtils.isEmpty(getServiceQQ())) {
            // The support number is appended as the chat target; the link is opened only if the QQ
            // client is detected, otherwise an error toast is shown.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + getServiceQQ();
            if (TencentUtils.isQQClientAvailable(memberView)) {
                memberView.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } else {
                MToast.showImageErrorToast(memberView,"您还未安装QQ客户端");
            }
        }
    }

    /**
     * Asks the server to create an order for the product at pos and starts payment with the
     * returned fields; nothing happens while no product list has been loaded.
     */
    public void createOrder(int pos){
        if (productEntityList != null) {
            memberRepertory.createOrder(productEntityList.get(pos).getProductId(), preferenceSource.getToken()).subscribe(new Consumer<BaseEntity<WxPayBean>>() {
                @Override
                public void accept(BaseEntity<WxPayBean> wxPayBeanBaseEntity) throws Exception {
                    if (wxPayBeanBaseEntity.getCode()==200) {
                        WxPayBean wxPayBean = wxPayBeanBaseEntity.getData();
                        if (wxPayBean !=null){
                            startWeChatPay(wxPayBean);
                            // Stored after payment is launched so checkOrder can query this order
                            // later; this line also runs when startWeChatPay returned early
                            // because the client is missing.
                            Config.ORDER_ID = wxPayBean.getOrderNumber();
                        } else {
                            MToast.showImageErrorToast(memberView,"请重新点击购买");
                        }
                    } else if (wxPayBeanBaseEntity.getCode() == 401) {
                        // A 401 means the token was rejected: the cached user and token are
                        // cleared, then the login screen is opened and this screen is finished.
                        preferenceSource.setUserInfoEntity(null);
                        preferenceSource.setToken("");
                        MToast.showImageErrorToast(memberView,wxPayBeanBaseEntity.getMsg());
                        Intent intent = new Intent(memberView, LoginActivity.class);
                        memberView.startActivity(intent);
                        ActivityUtils.getInstance().finishActivity(memberView);
                    } else {
                        MToast.showImageErrorToast(memberView, wxPayBeanBaseEntity.getMsg());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // A request failure shows the same retry message as a successful reply without
                    // a payload.
                    MToast.showImageErrorToast(memberView,"请重新点击购买");
                }
            });
        }
    }

    /**
     * Fetches the VIP level, expiry and remaining uses and passes them to initUserTime; checkOrder
     * also calls it after a confirmed payment.
     */
    public void getVipInfo(){
        memberRepertory.getVipInfo(preferenceSource.getToken()).subscribe(new Consumer<BaseEntity<VipInfoEntity>>() {
            @Override
            public void accept(BaseEntity<VipInfoEntity> vipInfoEntityBaseEntity) throws Exception {
                if (vipInfoEntityBaseEntity.getCode() == 200){
                    VipInfoEntity vipInfoEntity = vipInfoEntityBaseEntity.getData();
                    String expireDate = vipInfoEntity.getVipExpireTime();
                    int level = vipInfoEntity.getVip();
                    int times = vipInfoEntity.getLeftTimes();
                    memberView.initUserTime(level,expireDate,times);
                } else if (vipInfoEntityBaseEntity.getCode() == 401) {
                    preferenceSource.setUserInfoEntity(null);
                    preferenceSource.setToken("");
                    Intent intent = new Intent(memberView, LoginActivity.class);
                    memberView.startActivity(intent);
                    MToast.showImageErrorToast(memberView, "登录信息过期，请重新登录");
                    ActivityUtils.getInstance().finishActivity(memberView);
                } else {
                    MToast.showImageErrorToast(memberView, vipInfoEntityBaseEntity.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MToast.showImageErrorToast(memberView, "无法连接到服务器，请稍后再试");
            }
        });
    }

    public void getProductList(){
        // Requests the products for the platform tag "android" and keeps the result for
        // createOrder.
        memberRepertory.getProductList(preferenceSource.getToken(),"android").subscribe(new Consumer<BaseEntity<List<ProductEntity>>>() {
            @Override
            public void accept(BaseEntity<List<ProductEntity>> productEntityBaseEntity) throws Exception {
                if (productEntityBaseEntity.getCode() == 200) {
                    productEntityList = productEntityBaseEntity.getData();
                    memberView.initProductData(productEntityList);
                }else if (productEntityBaseEntity.getCode() == 401){
                    // Unlike the other calls, a 401 here clears the session and shows a toast but
                    // stays on this screen without opening login.
                    preferenceSource.setUserInfoEntity(null);
                    preferenceSource.setToken("");
                    MToast.showImageErrorToast(memberView, "登录信息过期，请重新登录");
                }else {
                    MToast.showImageErrorToast(memberView, productEntityBaseEntity.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MToast.showImageErrorToast(memberView, "无法连接到服务器，请稍后再试");
            }
        });
    }

    /**
     * Copies each server-supplied field one to one onto a PayReq and sends it through the shared
     * API object in Config; this method does not wait for the payment outcome, which is confirmed
     * later through checkOrder.
     */
    private void startWeChatPay(WxPayBean wxPayBean){
        // Checked first so that no request is built or sent when the client is not installed.
        if (!Config.wx_api.isWXAppInstalled()){
            MToast.showImageErrorToast(memberView,"您还未安装微信客户端");
            return;
        }
        PayReq request = new PayReq();
        request.appId = wxPayBean.getAppid();
        request.partnerId = wxPayBean.getPartnerid();
        request.prepayId= wxPayBean.getPrepayid();
        request.packageValue = wxPayBean.getWxpackage();
        request.nonceStr= wxPayBean.getNoncestr();
        request.timeStamp= wxPayBean.getTimestamp();
        request.sign= wxPayBean.getSign();
        Config.wx_api.sendReq(request);
    }

    /**
     * Confirms the order held in Config.ORDER_ID; pos is the product position chosen earlier and
     * only selects the success text.
     */
    public void checkOrder(int pos){
        memberRepertory.CheckOrder(preferenceSource.getToken(),Config.ORDER_ID).subscribe(new Consumer<BaseEntity<CheckOrderEntity>>() {
            @Override
            public void accept(BaseEntity<CheckOrderEntity> checkOrderEntityBaseEntity) throws Exception {
                if (checkOrderEntityBaseEntity.getCode() == 200){
                    String expireTime = checkOrderEntityBaseEntity.getData().getVipExpireTime();
                    int level = checkOrderEntityBaseEntity.getData().getVip();
                    int times = checkOrderEntityBaseEntity.getData().getResidual_times();
                    // Refreshes the VIP info before the order id is cleared and the screen is
                    // finished.
                    getVipInfo();
                    // Cleared in all four outcomes, so a later checkOrder asks about this order
                    // again only if createOrder stores a new number.
                    Config.ORDER_ID = "";
                    // Level 2 counts as permanent membership. For other levels, positions 0 to 2
                    // report the expiry date and any other position reports the remaining uses:
                    // level 1 with pos 1 shows the expiry time, and level 0 with pos 4 shows the
                    // remaining count.
                    if (level == 2){
                        memberView.startPlaySuccessActivity("你成为了永久会员");
                    } else {
                        if (pos==0 || pos ==1 || pos == 2) {
                            memberView.startPlaySuccessActivity("你的会员到期时间: "+expireTime);
                        } else {
                            memberView.startPlaySuccessActivity("你的剩余次数为: "+times);
                        }
                    }
                    ActivityUtils.getInstance().finishActivity(memberView);
                } else if (checkOrderEntityBaseEntity.getCode() == 401){
                    Config.ORDER_ID = "";
                    preferenceSource.setUserInfoEntity(null);
                    preferenceSource.setToken("");
                    Intent intent = new Intent(memberView, LoginActivity.class);
                    memberView.startActivity(intent);
                    MToast.showImageErrorToast(memberView, "登录信息过期，请重新登录");
                    ActivityUtils.getInstance().finishActivity(memberView);
                } else {
                    Config.ORDER_ID = "";
                    MToast.showImageErrorToast(memberView,"支付失败");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Config.ORDER_ID = "";
                MToast.showImageErrorToast(memberView,"支付失败");
            }
        });
    }

    public UserInfoEntity getUserInfoEntity() {
        return userInfoEntity;
    }

    /**
     * Null until getProductList has succeeded.
     */
    public List<ProductEntity> getProductEntityList() {
        return productEntityList;
    }
}
