/*
 * Tests the cancellation page: its button opens nothing until the check box is ticked. Cancelling
 * the confirm dialog keeps the stored user and leaves the page open. Confirming clears the stored
 * user and the token and finishes the page.
 */
package cn.milafen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import cn.milafen.android.view.ui.activity.AboutActivity;
import cn.milafen.android.view.ui.activity.AccountCancelActivity;
import cn.milafen.android.view.ui.dialog.TripDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Account cancellation from the about page. */
public class AccountCancelTest extends AppTestBase {

    @Test
    public void cancellationNeedsTheBoxThenConfirmLogsOutAndCloses() {
        agreed();
        launcher();
        waitFor(() -> prefs().getSetEntity() != null);
        signIn();
        AboutActivity about = start(AboutActivity.class, null);
        click(about.findViewById(R.id.rl_cancellation));
        AccountCancelActivity cancel = start(AccountCancelActivity.class, nextStarted());
        // Cleared so that the null check below proves the unticked click opened no dialog.
        ShadowDialog.reset();
        click(cancel.findViewById(R.id.btn_login_out));
        assertNull(ShadowDialog.getLatestDialog());

        cancel.findViewById(R.id.check_box).performClick();
        click(cancel.findViewById(R.id.btn_login_out));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof TripDialog && confirm.isShowing());
        click(confirm.findViewById(R.id.btn_cancel));
        assertFalse(confirm.isShowing());
        // The user must still be stored after cancelling, proving nothing was cleared before the
        // confirmation.
        assertNotNull(prefs().getUserInfoEntity());
        assertFalse(cancel.isFinishing());

        // A fresh confirm dialog opens on this click, so the sure button is looked up on the
        // latest dialog shown.
        click(cancel.findViewById(R.id.btn_login_out));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        assertNull(prefs().getUserInfoEntity());
        assertEquals("", prefs().getToken());
        assertTrue(cancel.isFinishing());
    }
}
