/*
 * Verifies that a supported link copied to the clipboard makes the app show a ClipDialog on
 * launch, and again when the material screen comes back to the foreground. Confirming the dialog
 * fetches the link from the test backend. Each test signs in as a fresh account, so its free
 * downloads start unspent. confirmOnLaunch copies the text, launches, confirms, and returns
 * whatever screen the app started, or null when it answered with a toast. The second test walks
 * the same answers as the home link box: an unknown post, free downloads used up, and a stale
 * token.
 */
package cn.milafen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.milafen.android.view.ui.activity.LoginActivity;
import cn.milafen.android.view.ui.activity.MaterialActivity;
import cn.milafen.android.view.ui.activity.MemberActivity;
import cn.milafen.android.view.ui.dialog.ClipDialog;
import cn.milafen.android.wxapi.WXEntryActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** A new supported link on the clipboard is offered on launch and on return to the material screen. */
public class ClipboardPromptTest extends AppTestBase {

    private static void signInNewAccount() {
        // System.nanoTime makes the account name unique within the JVM, so this account's
        // downloads are unspent whatever ran before.
        signInAs("clip" + System.nanoTime());
        agreed();
    }

    private static void copy(String text) {
        ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", text));
    }

    private static Dialog shownClipDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ClipDialog);
        assertTrue(dialog.isShowing());
        assertEquals(text, ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        return dialog;
    }

    /** Launches with the text on the clipboard, confirms its prompt and returns the started screen. */
    private static Intent confirmOnLaunch(String text) {
        copy(text);
        // Both resets are needed so the waits below see only this launch's dialog and toast, not
        // ones left from an earlier call.
        ShadowDialog.reset();
        ShadowToast.reset();
        launcher();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ClipDialog);
        click(shownClipDialog(text).findViewById(R.id.btn_sure));
        Intent[] next = new Intent[1];
        // nextStarted consumes the intent, so the lambda keeps it in the array. The wait ends on
        // either a started screen or any toast.
        waitFor(() -> (next[0] = nextStarted()) != null || ShadowToast.getTextOfLatestToast() != null);
        return next[0];
    }

    @Test
    public void newLinkIsOfferedOnLaunchAndOnReturnAndConfirmFetchesIt() {
        signInNewAccount();
        Intent intent = confirmOnLaunch("看看这组图 https://m.pic-demo.cn/p/2002");
        assertEquals(MaterialActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(5, ((List<?>) intent.getSerializableExtra("content")).size());

        ActivityController<MaterialActivity> controller = Robolectric.buildActivity(MaterialActivity.class, intent).setup();
        TabLayout tabs = controller.get().findViewById(R.id.tab_layout);
        // This five-item post opens on tab 1.
        assertEquals(1, tabs.getSelectedTabPosition());

        ShadowDialog.reset();
        // Stopping and then restarting the activity models leaving the app and coming back. The
        // new clipboard text is set while the activity is stopped, so the return is what has to
        // trigger the prompt.
        controller.pause().stop();
        copy("https://note.text-demo.cn/t/3001");
        controller.restart().start().resume();
        // Advances the looper clock by 200 ms, so tasks posted with a delay up to that long run
        // before the dialog is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        click(shownClipDialog("https://note.text-demo.cn/t/3001").findViewById(R.id.btn_sure));
        waitFor(() -> tabs.getSelectedTabPosition() == 3);

        // The clipboard still holds the same text at the next return, so no new dialog is expected
        // and the latest one stays the one already offered.
        Dialog offered = ShadowDialog.getLatestDialog();
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertSame(offered, ShadowDialog.getLatestDialog());
    }

    @Test
    public void launcherPromptAnswers() {
        signInNewAccount();
        // Post 9999 is not found, so nothing starts and only a toast appears.
        assertNull(confirmOnLaunch("https://m.pic-demo.cn/p/9999"));
        assertEquals("未找到该链接的内容", ShadowToast.getTextOfLatestToast());
        // Three fetches succeed and the fourth opens the member screen, so a new account has three
        // free downloads. The n query makes each link different, so each one is offered as new.
        for (int i = 0; i < 3; i++) {
            assertEquals(MaterialActivity.class.getName(), confirmOnLaunch("https://m.pic-demo.cn/p/2001?n=" + i).getComponent().getClassName());
        }
        assertEquals(MemberActivity.class.getName(), confirmOnLaunch("https://m.pic-demo.cn/p/2001?n=3").getComponent().getClassName());
        assertEquals("免费次数已用完，请开通会员", ShadowToast.getTextOfLatestToast());

        // The backend does not accept this token, so the fetch opens login, clears the stored user
        // and leaves the token empty.
        prefs().setToken("stale");
        assertEquals(LoginActivity.class.getName(), confirmOnLaunch("https://m.pic-demo.cn/p/2001?n=4").getComponent().getClassName());
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录信息过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertNull(prefs().getUserInfoEntity());
        assertEquals("", prefs().getToken());
    }
}
