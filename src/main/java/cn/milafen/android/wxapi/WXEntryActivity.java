/*
 * Receives results that the WeChat SDK sends back to the app through the shared `Config.wx_api`.
 * `onCreate` hands the launch intent to the API with this activity as handler, which delivers
 * results to `onResp`. A successful login response yields an auth code, which is signed with a
 * timestamp and passed to the view model on a new thread. Share results and cancellations show
 * toasts. Every response ends by finishing the activity. `setupActivityComponent` builds the
 * WeChat component around this activity and fills `wxEntryViewModel`, which must be set before a
 * login response is handled.
 */
package cn.milafen.android.wxapi;

import android.os.Bundle;

import cn.milafen.android.config.Config;
import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.di.wechat.DaggerWeChatComponent;
import cn.milafen.android.di.wechat.WeChatModule;
import cn.milafen.android.util.MToast;
import cn.milafen.android.view.ui.BaseActivity;
import cn.milafen.android.viewmodel.WXEntryViewModel;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import javax.inject.Inject;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";
    /**
     * Compared with `resp.getType()` to tell a share result from a login result.
     */
    private static final int RETURN_MSG_TYPE_SHARE = 2;// 分享类型

    private static final int RETURN_MSG_TYPE_LOGIN = 1;// 登录类型
    @Inject
    WXEntryViewModel wxEntryViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This activity only exists to receive this intent; without this call `onResp` is never
        // invoked.
        Config.wx_api.handleIntent(getIntent(), this);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The module receives this activity, so the injected view model can show toasts against
        // it.
        DaggerWeChatComponent.builder()
                .appComponent(appComponent)
                .weChatModule(new WeChatModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                switch (resp.getType()) {
                    // Only login responses are cast to `SendAuth.Resp`, because that is the
                    // response type that carries the auth code.
                    case RETURN_MSG_TYPE_LOGIN:
                        //拿到微信返回的code后去服务端登录
                        String code=((SendAuth.Resp) resp).code;
                        // The signing and network call run off the main thread. The activity
                        // finishes right after this thread starts, so the outcome is reported
                        // through the view model's toasts.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                //签名：时间戳加前后缀后取MD5小写
                                String timestamp = String.valueOf(TimeUtils.date2Millis(TimeUtils.getNowDate()));
                                String signTemp = "APP_SIGN_PREFIX" + timestamp + "APP_SIGN_SALT";
                                // The MD5 hex string is lowercased so the server, recomputing from
                                // the same timestamp, compares against 32 lowercase hex
                                // characters.
                                String sign= EncryptUtils.encryptMD5ToString(signTemp).toLowerCase();
                                // The exact timestamp that was signed is sent along with it, so
                                // the signature can be checked.
                                wxEntryViewModel.weChatLogin(code,timestamp,sign);
                            }
                        }).start();

                        break;
                    case RETURN_MSG_TYPE_SHARE:
                        MToast.showImageSuccessToast(this,"分享成功");
                        break;
                    default:
                        break;
                }
                break;
            // A cancel toast is shown only for share or login types; other types cancel silently.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //发送取消
                if (RETURN_MSG_TYPE_SHARE==resp.getType()){
                    MToast.showImageErrorToast(this,"分享失败");
                }
                if (RETURN_MSG_TYPE_LOGIN==resp.getType()){
                    MToast.showImageErrorToast(this,"登录失败");
                }
                this.finish();
                break;
            // A denied authorization shows nothing and falls through to the `finish` call below.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                //发送被拒绝
                break;
            default:
                break;
        }
        // Reached after every `errCode` branch, so no response leaves this activity open.
        this.finish();
    }

}
