/*
 * Robolectric tests of the about page opened from the profile tab. The first test agrees, signs
 * in, starts the launcher and waits for the stored settings, then opens the page from the captured
 * start intent. It checks the service id row and copying it, sharing through WXEntryActivity, both
 * web pages, and the cancellation row, which is gone once the user signs out and the page resumes.
 * The second test opens the page with no settings and checks that tapping the row shows no text
 * and no toast.
 */
package cn.milafen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import cn.milafen.android.view.ui.activity.AboutActivity;
import cn.milafen.android.view.ui.activity.AgreeActivity;
import cn.milafen.android.view.ui.activity.MainActivity;
import cn.milafen.android.view.ui.activity.PrivacyActivity;
import cn.milafen.android.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

/** The about page from the profile. */
public class AboutTest extends AppTestBase {

    @Test
    public void aboutCopiesServiceIdSharesOpensPagesAndShowsCancellationWhenSignedIn() throws Exception {
        agreed();
        signIn();
        MainActivity main = launcher();
        // The page's service id comes from the stored settings, so the test waits until they exist
        // before opening it.
        waitFor(() -> prefs().getSetEntity() != null);
        click(main.findViewById(R.id.tv_mine));
        click(main.findViewById(R.id.rl_about));
        // The page is built from the intent the profile click started, and setup drives it to
        // resumed, so it can be paused and resumed later.
        ActivityController<AboutActivity> page = Robolectric.buildActivity(AboutActivity.class, nextStarted()).setup();
        AboutActivity about = page.get();
        assertEquals("微信号:milafen_service", MemberShopTest.text(about, R.id.tv_wechat));
        assertEquals(View.VISIBLE, about.findViewById(R.id.rl_cancellation).getVisibility());

        click(about.findViewById(R.id.rl_wechat));
        assertEquals("已复制公众号", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("milafen_service", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(about.findViewById(R.id.rl_share));
        Intent shared = nextStarted();
        assertEquals(WXEntryActivity.class.getName(), shared.getComponent().getClassName());
        // Running WXEntryActivity with the shared intent is what raises the success toast checked
        // next.
        start(WXEntryActivity.class, shared);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        click(about.findViewById(R.id.rl_agree));
        AgreeActivity agree = start(AgreeActivity.class, nextStarted());
        assertEquals("file:///android_asset/agreement.html", loaded(agree.findViewById(R.id.web_agree)));
        // Confirms that the bundled asset the agreement page loads really holds HTML.
        try (InputStream asset = app().getAssets().open("agreement.html")) {
            assertTrue(new String(asset.readAllBytes(), "UTF-8").contains("<html"));
        }
        click(about.findViewById(R.id.rl_privacy));
        PrivacyActivity privacy = start(PrivacyActivity.class, nextStarted());
        assertEquals("https://www.app-site.example/asset/privacy-policy.html", loaded(privacy.findViewById(R.id.web_privacy)));

        // Signing out on the launcher and then pausing and resuming the page must make it hide the
        // cancellation row.
        click(main.findViewById(R.id.btn_login_out));
        page.pause().resume();
        assertEquals(View.GONE, about.findViewById(R.id.rl_cancellation).getVisibility());
    }

    /**
     * Returns the last URL the shadow WebView was asked to load, not what it rendered.
     */
    private static String loaded(View web) {
        return shadowOf((WebView) web).getLastLoadedUrl();
    }

    /** Opened before the settings have been fetched, the page shows and copies nothing. */
    @Test
    public void opensBeforeTheSettingsAreFetched() {
        AboutActivity about = start(AboutActivity.class, null);
        // Toasts raised while the page starts are cleared, so the null check below sees only what
        // the click raised.
        ShadowToast.reset();
        click(about.findViewById(R.id.rl_wechat));
        assertEquals("", MemberShopTest.text(about, R.id.tv_wechat));
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
