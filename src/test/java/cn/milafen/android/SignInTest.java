/*
 * Runs WeChat sign-in from the login screen. The test catches the intent the login button issues
 * and starts WXEntryActivity with it, standing in for WeChat's answer, so the backend's reply to
 * the code decides the outcome. An accepted code must close login, toast success and store a token
 * and a WeChat nickname. A refused code must leave login open with nothing stored.
 */
package cn.milafen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.milafen.android.view.ui.activity.LoginActivity;
import cn.milafen.android.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** WeChat sign-in from the login screen. */
public class SignInTest extends AppTestBase {

    @Test
    public void weChatCodeSignsInAtBackendAndClosesLogin() {
        agreed();
        LoginActivity login = start(LoginActivity.class, null);
        click(login.findViewById(R.id.btn_wx_login));
        Intent answer = nextStarted();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        // WXEntryActivity is expected to finish right away, before the backend has answered.
        assertTrue(start(WXEntryActivity.class, answer).isFinishing());
        waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().getToken().isEmpty());
        assertTrue(prefs().getUserInfoEntity().getNickname().startsWith("微信用户"));
    }

    @Test
    public void codeRefusedByBackendLeavesLoginOpen() {
        agreed();
        LoginActivity login = start(LoginActivity.class, null);
        click(login.findViewById(R.id.btn_wx_login));
        // Replacing the wx_code extra with "expired" gives the backend a code it refuses.
        start(WXEntryActivity.class, nextStarted().putExtra("wx_code", "expired"));
        waitFor(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(prefs().getUserInfoEntity());
        assertEquals("", prefs().getToken());
    }
}
