/*
 * Checks the update flow on launch. setLatestVersion(2) makes the backend announce a newer
 * version, and updateDialogOnLaunch waits for the TripDialog titled as a new version and returns
 * it. Confirming replaces it with a DownLoadProgressDialog, saves the APK in the app's external
 * Downloads folder and issues an install intent through the FileProvider. The APK is then opened
 * as a zip to read its version.txt. Declining leads instead to the clipboard dialog, which must
 * show the link placed on the clipboard before launch.
 */
package cn.milafen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import cn.milafen.android.view.ui.dialog.ClipDialog;
import cn.milafen.android.view.ui.dialog.DownLoadProgressDialog;
import cn.milafen.android.view.ui.dialog.TripDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

/** A newer version on the backend brings the update dialog; confirm downloads and installs. */
public class UpdateTest extends AppTestBase {

    private static Dialog updateDialogOnLaunch() {
        agreed();
        // The version is set before launcher() because the dialog is expected to come from the
        // launch itself.
        backend.setLatestVersion(2);
        launcher();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TripDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        return dialog;
    }

    @Test
    public void confirmDownloadsTheApkWithProgressAndStartsTheInstall() throws Exception {
        Dialog dialog = updateDialogOnLaunch();
        click(dialog.findViewById(R.id.btn_sure));
        assertFalse(dialog.isShowing());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof DownLoadProgressDialog);

        Intent[] install = new Intent[1];
        // The captured activity start is the install request; it arrives only after the download
        // ends.
        waitFor(() -> (install[0] = nextStarted()) != null);
        assertEquals("下载进度: 100%", ((TextView) progress.findViewById(R.id.tv_progress)).getText().toString());
        assertFalse(progress.isShowing());
        assertEquals("android.intent.action.INSTALL_PACKAGE", install[0].getAction());
        assertEquals("content", install[0].getData().getScheme());
        assertEquals("com.milafen.android.fileProvider", install[0].getData().getAuthority());
        assertEquals("application/vnd.android.package-archive", install[0].getType());

        // The file name follows the announced version: version 2 gives milafen-2.apk.
        File apk = new File(app().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "milafen-2.apk");
        assertTrue(install[0].getData().getPath().endsWith("/milafen-2.apk"));
        // An APK is a zip archive, so its version.txt entry shows that the newer build was the one
        // saved.
        try (ZipFile zip = new ZipFile(apk)) {
            String version = new String(zip.getInputStream(zip.getEntry("version.txt")).readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(version.contains("versionCode=2"));
        }
    }

    @Test
    public void laterGivesTheClipboardPrompt() {
        String link = "https://m.pic-demo.cn/p/2001";
        ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", link));
        Dialog dialog = updateDialogOnLaunch();
        click(dialog.findViewById(R.id.btn_cancel));
        assertFalse(dialog.isShowing());
        Dialog clip = ShadowDialog.getLatestDialog();
        assertTrue(clip instanceof ClipDialog);
        assertTrue(clip.isShowing());
        assertEquals(link, ((TextView) clip.findViewById(R.id.tv_content)).getText().toString());
    }
}
