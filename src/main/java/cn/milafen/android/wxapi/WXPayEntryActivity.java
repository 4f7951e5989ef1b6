/*
 * Receives WeChat payment callbacks. Both a fresh launch and a relaunch of an existing instance
 * pass the current intent to the shared `Config.wx_api` with this activity as handler. A pay-type
 * response closes the activity. Requests and other response types are ignored. No dependency
 * injection is done.
 */
package cn.milafen.android.wxapi;

import android.content.Intent;
import android.os.Bundle;

import cn.milafen.android.config.Config;
import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.view.ui.BaseActivity;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Config.wx_api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes `getIntent()` on the next line return the new result
        // instead of the one from the first launch.
        setIntent(intent);
        Config.wx_api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses finish the activity; any other response type leaves it open.
        if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
            finish();
        }

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}
