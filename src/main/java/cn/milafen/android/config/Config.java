package cn.milafen.android.config;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * App-wide settings and shared state.
 */
public class Config {
    /**
     * The backend's address. The system property "milafen.server" replaces it; by default it is the
     * backend stand-in on this machine.
     */
    public static String SERVER_URL = System.getProperty("milafen.server", "http://127.0.0.1:8765/");

    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    public static IWXAPI wx_api;

    //是否提示更新APK
    public static boolean UPDATE_APK = true;

    //当前支付的订单号
    public static String ORDER_ID = "";
}
