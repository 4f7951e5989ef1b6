/*
 * Drives the home link box end to end. fetch types a link, taps the button, and returns the
 * started screen's intent, or null when the app answered with a toast. Sign-in goes through the
 * login screen with a fresh account each time. signedInLauncher then waits until the settings
 * arrive, so the supported-link list is in place before any fetch. The tests cover which tab a
 * known post opens on, each rejection in turn, and the free-download limit followed by a stale
 * token.
 */
package cn.milafen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.milafen.android.view.ui.activity.LoginActivity;
import cn.milafen.android.view.ui.activity.MainActivity;
import cn.milafen.android.view.ui.activity.MaterialActivity;
import cn.milafen.android.view.ui.activity.MemberActivity;
import cn.milafen.android.wxapi.WXEntryActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Fetching a link's material from the home link box (button or keyboard action). */
public class FetchMaterialTest extends AppTestBase {

    private static void signInNewAccount() {
        signInAs("fetch" + System.nanoTime());
    }

    /** Types the link into the home box, taps the button and waits for the answer (a screen or a toast). */
    private static Intent fetch(MainActivity main, String link) {
        // Cleared so that the wait below reacts only to a toast shown by this fetch.
        ShadowToast.reset();
        ((EditText) main.findViewById(R.id.et_url)).setText(link);
        click(main.findViewById(R.id.rl_material));
        Intent[] next = new Intent[1];
        // nextStarted consumes the intent, so it is kept in the array while the lambda polls.
        waitFor(() -> (next[0] = nextStarted()) != null || ShadowToast.getTextOfLatestToast() != null);
        return next[0];
    }

    private static MainActivity signedInLauncher() {
        signInNewAccount();
        agreed();
        MainActivity main = launcher();
        // Until settings are stored, the supported-link check accepts any link (see
        // MaterialRulesTest), so fetching earlier would skip the unsupported-link rejection.
        waitFor(() -> prefs().getSetEntity() != null);
        return main;
    }

    private static int shownTab(Intent intent) {
        assertEquals(MaterialActivity.class.getName(), intent.getComponent().getClassName());
        MaterialActivity material = start(MaterialActivity.class, intent);
        // The material screen fills its own link box from the intent's url extra.
        assertEquals(intent.getStringExtra("url"), ((TextView) material.findViewById(R.id.et_url)).getText().toString());
        return ((TabLayout) material.findViewById(R.id.tab_layout)).getSelectedTabPosition();
    }

    @Test
    public void knownLinkOpensTheMaterialScreenOnItsTab() {
        MainActivity main = signedInLauncher();
        Intent intent = fetch(main, "https://m.pic-demo.cn/p/2002");
        assertEquals("https://m.pic-demo.cn/p/2002", intent.getStringExtra("url"));
        assertEquals(5, ((List<?>) intent.getSerializableExtra("content")).size());
        assertEquals(1, shownTab(intent));

        TextView box = main.findViewById(R.id.et_url);
        box.setText("https://note.text-demo.cn/t/3001");
        // The keyboard's search action must fetch just like the button does; the text post opens
        // on tab 3.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals(3, shownTab(next[0]));
    }

    @Test
    public void eachCheckGivesItsAnswer() {
        agreed();
        MainActivity main = launcher();
        // Before sign-in, a fetch opens the login screen.
        assertEquals(LoginActivity.class.getName(), fetch(main, "https://m.pic-demo.cn/p/2001").getComponent().getClassName());

        main = signedInLauncher();
        // Whitespace alone counts as an empty link, so it gets a toast and no screen.
        assertNull(fetch(main, "   "));
        assertEquals("链接不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(fetch(main, "https://example.com/p/2001"));
        assertEquals("不支持当前链接", ShadowToast.getTextOfLatestToast());
        assertNull(fetch(main, "https://m.pic-demo.cn/p/9999"));
        assertEquals("未找到该链接的内容", ShadowToast.getTextOfLatestToast());

        // With no active network, the app answers with a network-error toast, even for the post
        // that succeeds in the other tests.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(fetch(main, "https://m.pic-demo.cn/p/2001"));
        assertEquals("当前网络异常，请检查网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noDownloadsLeftOpensTheMemberPageAndAStaleTokenLogsOut() {
        MainActivity main = signedInLauncher();
        // A new account has three free downloads; the fourth fetch opens the member page along
        // with a toast.
        for (int i = 0; i < 3; i++) {
            assertEquals(MaterialActivity.class.getName(), fetch(main, "https://m.pic-demo.cn/p/2001").getComponent().getClassName());
        }
        assertEquals(MemberActivity.class.getName(), fetch(main, "https://m.pic-demo.cn/p/2001").getComponent().getClassName());
        assertEquals("免费次数已用完，请开通会员", ShadowToast.getTextOfLatestToast());

        // An unaccepted token makes the fetch open login and clear the stored user and token,
        // while the home screen stays open.
        prefs().setToken("stale");
        assertEquals(LoginActivity.class.getName(), fetch(main, "https://m.pic-demo.cn/p/2001").getComponent().getClassName());
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录信息过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertNull(prefs().getUserInfoEntity());
        assertEquals("", prefs().getToken());
        assertFalse(main.isFinishing());
    }
}
