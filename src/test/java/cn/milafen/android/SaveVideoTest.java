/*
 * Drives the single-video page end to end: each test types a shared link into the home screen's
 * URL box, follows the material screen to its video page, waits for the cover, taps save and
 * compares the Movies folder with a snapshot taken just before. Entry 1002 must show a download
 * dialog, then a processing dialog, and leave one re-encoded file. Entry 1001 must leave an exact
 * copy of the bundled small.mp4 after one dialog. The tests read progressTexts in the order the
 * dialogs were shown.
 */
package cn.milafen.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.milafen.android.view.ui.activity.LoginActivity;
import cn.milafen.android.view.ui.activity.MainActivity;
import cn.milafen.android.view.ui.activity.MaterialActivity;
import cn.milafen.android.view.ui.dialog.DownLoadProgressDialog;
import cn.milafen.android.view.ui.fragment.VideoOneFragment;
import cn.milafen.android.wxapi.WXEntryActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The video tab saves its video into Movies, re-encoding it through ffmpeg when marked. */
public class SaveVideoTest extends AppTestBase {

    @Test
    public void convertEntryIsDownloadedThenReEncodedAndTheOriginalRemoved() throws Exception {
        View page = videoTab("https://share.video-demo.cn/v/1002");
        List<File> before = movies();
        click(page.findViewById(R.id.btn_save_phone));
        // The save is done once two progress dialogs have appeared, download then processing, and
        // the latest one has closed again.
        waitFor(() -> progressTexts().size() == 2 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("下载进度: 100%", progressTexts().get(0));
        assertTrue(progressTexts().get(1).startsWith("视频处理: "));

        List<File> saved = movies();
        // File equality is by path, so removing the snapshot leaves only the files this save
        // created.
        saved.removeAll(before);
        // One new file only: the downloaded original must not be left beside the re-encoded copy.
        assertEquals(1, saved.size());
        // ISO-8859-1 maps each byte to one char, so the binary video can be searched for its ASCII
        // settings text without decoding errors.
        String video = new String(Files.readAllBytes(saved.get(0).toPath()), StandardCharsets.ISO_8859_1);
        // x264's settings as the app asks them (ultrafast, crf 25); the served video says cabac=1 and crf=23.0
        assertTrue(video.contains("cabac=0") && video.contains("crf=25.0"));
    }

    @Test
    public void plainEntryIsSavedAsServedWithAToast() throws Exception {
        View page = videoTab("https://share.video-demo.cn/v/1001");
        List<File> before = movies();
        click(page.findViewById(R.id.btn_save_phone));
        // For a plain entry the success toast, not a dialog state, marks the end of the save.
        waitFor(() -> "保存成功，请在文件管理里面查看".equals(ShadowToast.getTextOfLatestToast()));
        List<File> saved = movies();
        saved.removeAll(before);
        assertEquals(1, saved.size());
        try (InputStream in = AppTestBase.class.getClassLoader().getResourceAsStream("backend/media/small.mp4")) {
            // Saved unchanged: the file must match the served resource byte for byte.
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(saved.get(0).toPath()));
        }
        assertEquals(1, progressTexts().size());
    }

    /** Fetches the link from the home box as a signed-in user and returns the video tab, cover shown. */
    private static View videoTab(String link) {
        agreed();
        signInWithDownloadsLeft();
        MainActivity main = launcher();
        ((EditText) main.findViewById(R.id.et_url)).setText(link);
        click(main.findViewById(R.id.rl_material));
        // A one-element array lets the lambda hand the intent out, since lambdas capture only
        // effectively final locals.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        MaterialActivity material = start(MaterialActivity.class, started[0]);
        // A video link must open the material screen on its third tab, index 2.
        assertEquals(2, ((TabLayout) material.findViewById(R.id.tab_layout)).getSelectedTabPosition());
        View page = null;
        // If no VideoOneFragment is attached, page stays null and the cover lookup below throws
        // NullPointerException.
        for (Fragment fragment : material.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VideoOneFragment) {
                page = fragment.getView();
            }
        }
        ImageView cover = page.findViewById(R.id.iv_no_quality_cover);
        waitFor(() -> cover.getDrawable() != null);
        return page;
    }

    private static void signInWithDownloadsLeft() {
        signInAs("video_saver");
    }

    private static List<String> progressTexts() {
        List<String> texts = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof DownLoadProgressDialog) {
                texts.add(((TextView) dialog.findViewById(R.id.tv_progress)).getText().toString());
            }
        }
        return texts;
    }

    private static List<File> movies() {
        // listFiles gives null when Movies does not exist yet. The copy into an ArrayList matters
        // because an Arrays.asList view is fixed-size and would reject removeAll.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).listFiles();
        return files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
    }
}
