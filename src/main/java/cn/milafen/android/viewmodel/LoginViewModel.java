/*
 * Starts an authorization login for the login screen: if Config.wx_api reports that the client app
 * is not installed it shows an error toast, otherwise it builds a SendAuth request and sends it
 * through that API.
 */
package cn.milafen.android.viewmodel;

import cn.milafen.android.config.Config;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.util.MToast;
import cn.milafen.android.view.ui.activity.LoginActivity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class LoginViewModel extends BaseViewModel {

    private LoginActivity loginActivity;
    private PreferenceSource preferenceSource;

    public LoginViewModel(PreferenceSource preferenceSource, LoginActivity loginActivity) {
        super(preferenceSource);
        this.loginActivity = loginActivity;
        this.preferenceSource = preferenceSource;
    }


    public void wxLogin() {
        if (!Config.wx_api.isWXAppInstalled()) {
            MToast.showImageErrorToast(loginActivity, "您还未安装微信客户端");
        } else {
            SendAuth.Req req = new SendAuth.Req();
            // The scope asks for user-info access; state is an opaque value the SDK hands back
            // with the auth response.
            req.scope = "snsapi_userinfo";
            req.state = "cn.milafen.android";
            Config.wx_api.sendReq(req);
        }
    }


}
