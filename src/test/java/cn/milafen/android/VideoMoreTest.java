/*
 * Tests VideoMoreFragment on its own. host places it in a bare FragmentActivity with videos built
 * from JSON that points at the test backend, and returns its grid. In these tests every entry
 * starts ticked. Tapping save downloads the ticked entries into Movies one after another and
 * toasts a result for each, numbered by its place among the ticked entries. With nothing ticked it
 * toasts "没有选择视频". Saved files are found by comparing Movies with a set taken before the tap, and
 * their bytes are checked against the bundled small.mp4.
 */
package cn.milafen.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.milafen.android.model.entity.MaterialEntity;
import cn.milafen.android.view.ui.fragment.VideoMoreFragment;

import com.google.gson.Gson;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/** The grid of ticked videos, saved one after another. */
public class VideoMoreTest extends AppTestBase {

    @Test
    public void savesEachTickedVideoInTurnAndToastsWhenNoneTicked() throws Exception {
        RecyclerView grid = host(video("1001"), video("1002"));
        assertEquals(2, grid.getChildCount());
        for (int i = 0; i < 2; i++) {
            View item = grid.getChildAt(i);
            assertTrue(((CheckBox) item.findViewById(R.id.cb_video)).isChecked());
            // Each thumbnail must have loaded before save is tapped.
            waitFor(() -> ((ImageView) item.findViewById(R.id.iv_video)).getDrawable() != null);
        }
        Set<File> before = movies();
        click(grid.getRootView().findViewById(R.id.btn_save_phone));
        // showedToast searches every toast shown, not only the latest, so the first entry's toast
        // can still be checked afterwards.
        waitFor(() -> ShadowToast.showedToast("第2个保存完成，请在文件管理里面查看"));
        assertTrue(ShadowToast.showedToast("第1个保存完成，请在文件管理里面查看"));
        List<File> saved = added(before);
        assertEquals(2, saved.size());
        for (File file : saved) {
            // Both entries, 1001 and 1002, must be saved as served.
            assertArrayEquals(served(), Files.readAllBytes(file.toPath()));
        }

        untick(grid, 0);
        untick(grid, 1);
        click(grid.getRootView().findViewById(R.id.btn_save_phone));
        assertEquals("没有选择视频", ShadowToast.getTextOfLatestToast());
        // The count is still the two files from the first round, so the empty tap added nothing.
        assertEquals(2, added(before).size());
    }

    /** Ticks pick entries by index; a failed entry is reported and the next one still saves. */
    @Test
    public void onlyTickedEntriesSaveAndAFailureDoesNotStopTheRest() throws Exception {
        RecyclerView grid = host(video("1001"), video("9999"), video("1002"));
        untick(grid, 0);
        assertFalse(((CheckBox) grid.getChildAt(0).findViewById(R.id.cb_video)).isChecked());
        Set<File> before = movies();
        click(grid.getRootView().findViewById(R.id.btn_save_phone));
        // Numbering counts ticked entries only: with 1001 unticked, 9999 is first and fails, and
        // 1002 is second and saves.
        waitFor(() -> ShadowToast.showedToast("第2个保存完成，请在文件管理里面查看"));
        assertTrue(ShadowToast.showedToast("第1个保存失败"));
        assertFalse(ShadowToast.showedToast("第1个保存完成，请在文件管理里面查看"));
        assertFalse(ShadowToast.showedToast("第3个保存完成，请在文件管理里面查看"));
        // Only 1002 produced a file; the 9999 failure left nothing behind in Movies.
        assertEquals(1, added(before).size());
    }

    /** Leaving the screen mid-batch drops the rest of it without a crash; the file under way is saved. */
    @Test
    public void leavingMidBatchDropsTheRestWithoutACrash() {
        // The list is thread-safe because RxJava may report errors from background threads while
        // the test reads the list.
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        // Errors with no subscriber left to receive them go to this global handler instead of the
        // thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            RecyclerView grid = host(video("1001"), video("1002"));
            Set<File> before = movies();
            // performClick returns true only when a click listener was attached and ran.
            assertTrue(grid.getRootView().findViewById(R.id.btn_save_phone).performClick());
            FragmentActivity activity = (FragmentActivity) grid.getContext();
            activity.getSupportFragmentManager().beginTransaction()
                    .remove(activity.getSupportFragmentManager().getFragments().get(0)).commitNow();
            waitFor(() -> added(before).size() == 1);
            settle();
            // An empty list shows that removing the fragment raised no error, even one no
            // subscriber could receive.
            assertEquals(Collections.emptyList(), errors);
            assertEquals(1, added(before).size());
        } finally {
            // A null handler restores RxJava's default handling, so later tests are not affected.
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    /** The fragment in a plain activity, given "video" and "referer" as the program gives them. */
    private static RecyclerView host(MaterialEntity... videos) {
        // setup() takes the activity through create, start and resume, so a fragment can be added
        // right away.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoMoreFragment fragment = new VideoMoreFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("video", new ArrayList<>(Arrays.asList(videos)));
        arguments.putString("referer", "https://share.video-demo.cn/v/1001");
        fragment.setArguments(arguments);
        // commitNow attaches the fragment synchronously, so getView() below is already non-null.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        RecyclerView grid = fragment.getView().findViewById(R.id.recycler_video);
        assertNotNull(grid.getAdapter());
        return grid;
    }

    private static void untick(RecyclerView grid, int index) {
        grid.getChildAt(index).findViewById(R.id.cb_video).performClick();
        settle();
    }

    private static MaterialEntity video(String id) {
        // Each entry's src is built from its id, so "9999" points at a video the failure test
        // expects not to download. All entries share one cover.
        return new Gson().fromJson("{\"type\":\"video\",\"src\":\"" + backend.baseUrl() + "media/video/" + id
                + ".mp4\",\"cover\":\"" + backend.baseUrl() + "media/cover/1001.jpg\"}", MaterialEntity.class);
    }

    private static Set<File> movies() {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).listFiles();
        // A missing Movies folder gives null from listFiles and is treated as empty.
        return files == null ? new HashSet<>() : new HashSet<>(Arrays.asList(files));
    }

    private static List<File> added(Set<File> before) {
        List<File> added = new ArrayList<>(movies());
        // Files are compared by path, so only the files created since the snapshot remain.
        added.removeAll(before);
        return added;
    }

    private static byte[] served() throws Exception {
        try (InputStream in = AppTestBase.class.getClassLoader().getResourceAsStream("backend/media/small.mp4")) {
            return in.readAllBytes();
        }
    }
}
