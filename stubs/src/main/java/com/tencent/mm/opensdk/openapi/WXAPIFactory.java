// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk): creates the app's line to WeChat.
// The line plays the installed WeChat app: a sign-in answers a one-time code of WeChat account
// "wx_test_user" ("wxcode_wx_test_user_<digits>"), a share succeeds and a payment answers unpaid.
// Answers reach the app's <package>.wxapi.WXEntryActivity / WXPayEntryActivity as intent extras,
// which handleIntent turns back into the answer objects.
package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.concurrent.atomic.AtomicInteger;

public class WXAPIFactory {
    private static final String ACCOUNT = "wx_test_user";
    private static final AtomicInteger CODES = new AtomicInteger();

    /**
     * Both appId and checkSignature are ignored in this stub, unlike the WeChat Open SDK, where
     * checkSignature decides whether the installed WeChat app's signature is verified.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WeChat(context.getApplicationContext());
    }

    private static final class WeChat implements IWXAPI {
        private final Context context;
        private String registeredAppId;

        WeChat(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            registeredAppId = appId;
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            // This stub always returns true, unlike the WeChat Open SDK, which reports whether the
            // WeChat app is actually installed on the device.
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (registeredAppId == null) {
                return false;
            }
            Intent answer;
            if (req instanceof SendAuth.Req) {
                answer = answer("WXEntryActivity", req, BaseResp.ErrCode.ERR_OK, null);
                answer.putExtra("wx_code", "wxcode_" + ACCOUNT + "_" + System.currentTimeMillis()
                        + CODES.incrementAndGet());
                answer.putExtra("wx_state", ((SendAuth.Req) req).state);
            } else if (req instanceof SendMessageToWX.Req && ((SendMessageToWX.Req) req).message != null) {
                answer = answer("WXEntryActivity", req, BaseResp.ErrCode.ERR_OK, null);
            } else if (req instanceof PayReq) {
                answer = answer("WXPayEntryActivity", req, BaseResp.ErrCode.ERR_USER_CANCEL, "unpaid");
            } else {
                return false;
            }
            context.startActivity(answer);
            return true;
        }

        private Intent answer(String activity, BaseReq req, int errCode, String errStr) {
            String pkg = context.getPackageName();
            return new Intent()
                    .setComponent(new ComponentName(pkg, pkg + ".wxapi." + activity))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("wx_type", req.getType())
                    .putExtra("wx_errCode", errCode)
                    .putExtra("wx_errStr", errStr)
                    .putExtra("wx_transaction", req.transaction);
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra("wx_type")) {
                return false;
            }
            BaseResp resp;
            switch (intent.getIntExtra("wx_type", 0)) {
                case ConstantsAPI.COMMAND_SENDAUTH:
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra("wx_code");
                    auth.state = intent.getStringExtra("wx_state");
                    resp = auth;
                    break;
                case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                    resp = new SendMessageToWX.Resp();
                    break;
                case ConstantsAPI.COMMAND_PAY_BY_WX:
                    resp = new PayResp();
                    break;
                default:
                    return false;
            }
            resp.errCode = intent.getIntExtra("wx_errCode", 0);
            resp.errStr = intent.getStringExtra("wx_errStr");
            resp.transaction = intent.getStringExtra("wx_transaction");
            handler.onResp(resp);
            return true;
        }
    }
}
