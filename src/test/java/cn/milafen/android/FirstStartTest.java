/*
 * Launches with no agreement stored, so the home screen shows the privacy statement dialog. Its
 * two links open their own pages. Agreeing stores a first-open value of 0 and fetches the
 * settings. Cancelling finishes the activity and leaves first-open at 1.
 */
package cn.milafen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import cn.milafen.android.view.ui.activity.AgreeActivity;
import cn.milafen.android.view.ui.activity.MainActivity;
import cn.milafen.android.view.ui.activity.PrivacyActivity;
import cn.milafen.android.view.ui.dialog.PrivacyStateDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The privacy statement on the first open, then the settings from the backend. */
public class FirstStartTest extends AppTestBase {

    @Test
    public void firstOpenShowsStatementAgreeStoresItAndFetchesSettings() {
        MainActivity main = launcher();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyStateDialog);
        assertTrue(dialog.isShowing());

        // The links start their pages while the dialog stays showing, so the same dialog's buttons
        // can still be used below.
        click(dialog.findViewById(R.id.tv_privacy));
        assertEquals(PrivacyActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(dialog.findViewById(R.id.tv_agree));
        assertEquals(AgreeActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The settings are requested only after agreeing, as this null shows.
        assertNull(prefs().getSetEntity());
        click(dialog.findViewById(R.id.btn_sure));
        assertFalse(dialog.isShowing());
        assertEquals(0, prefs().getFirstOpen());
        waitFor(() -> prefs().getSetEntity() != null);
        // These are the settings the test backend serves; its link list must include the picture
        // host.
        assertEquals("800012345", prefs().getSetEntity().getServiceQq());
        assertTrue(prefs().getSetEntity().getUrlrightarr().contains("m.pic-demo.cn"));
        assertFalse(main.isFinishing());

        ShadowDialog.reset();
        // A second launch after agreeing must not show the statement again.
        launcher();
        assertFalse(ShadowDialog.getLatestDialog() instanceof PrivacyStateDialog);
    }

    @Test
    public void disagreeClosesTheApp() {
        MainActivity main = launcher();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        click(dialog.findViewById(R.id.btn_cancel));
        assertTrue(main.isFinishing());
        assertEquals(1, prefs().getFirstOpen());
    }
}
