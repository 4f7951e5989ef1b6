/*
 * Checks the ticked tab on page 1 of the material screen. It starts with all four pictures and
 * select-all ticked. Unticking one clears select-all, and select-all ticks or unticks every
 * picture. Saving with nothing ticked gives a toast and no files. Ticking two pictures saves
 * exactly those, and each file is traced to its source by the index in its name. The other tests
 * cover an entry with an empty source and destroying the activity mid-save, where RxJava's global
 * error handler collects errors that must stay empty.
 */
package cn.milafen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import cn.milafen.android.model.entity.MaterialEntity;
import cn.milafen.android.view.ui.activity.MaterialActivity;

import com.google.gson.Gson;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The several-pictures tab saves the ticked pictures. */
public class SaveTickedPicturesTest extends AppTestBase {

    static CheckBox tick(RecyclerView grid, int position) {
        // The item must be laid out, since findViewHolderForAdapterPosition returns null for one
        // that is not.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.picture_checkbox);
    }

    static void toggle(CheckBox box) {
        box.performClick();
        settle();
    }

    /**
     * Only the first ticks.length positions are checked.
     */
    static void assertTicks(RecyclerView grid, boolean... ticks) {
        for (int i = 0; i < ticks.length; i++) {
            assertEquals("tick " + i, ticks[i], tick(grid, i).isChecked());
        }
    }

    @Test
    public void savesEachTickedPicture() throws IOException {
        MaterialActivity material = MaterialScreenTest.openMaterial("wx_save_ticked",
                "https://m.pic-demo.cn/p/2002");
        View page = MaterialScreenTest.page(material, 1);
        RecyclerView grid = page.findViewById(R.id.recycler_picture);
        CheckBox all = page.findViewById(R.id.cb_all);
        assertTicks(grid, true, true, true, true);
        assertTrue(all.isChecked());

        toggle(tick(grid, 1));
        assertFalse(all.isChecked());
        assertTicks(grid, true, false, true, true);
        // Select-all ticks every picture, and a second toggle unticks them all.
        toggle(all);
        assertTicks(grid, true, true, true, true);
        toggle(all);
        assertTicks(grid, false, false, false, false);
        click(page.findViewById(R.id.btn_save_phone));
        assertEquals("没有选择图片", ShadowToast.getTextOfLatestToast());
        // With nothing ticked, no file is written.
        assertEquals(0, SavePictureTest.savedPictures().length);

        toggle(tick(grid, 3));
        // Tapping a picture itself ticks it, as the ticks that follow show.
        click(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.picture));
        assertTicks(grid, true, false, false, true);
        click(page.findViewById(R.id.btn_save_phone));
        SavePictureTest.awaitToast("保存完成，请在文件管理里面查看");
        File[] saved = SavePictureTest.savedPictures();
        assertEquals(2, saved.length);
        // Ordered by the index among the ticked pictures: picture 0 first, picture 3 second.
        String[] ticked = {"media/pic/2002-1.jpg", "media/pic/2002-4.png"};
        for (File file : saved) {
            // named <millis><index among the ticked>.jpg
            String name = file.getName();
            // length - 5 is the character just before ".jpg". "<millis>1.jpg" maps to ticked[1],
            // the PNG source, saved under a .jpg name.
            SavePictureTest.assertSaved(file, ticked[name.charAt(name.length() - 5) - '0']);
        }
    }

    /** A ticked entry without a source saves nothing, and the batch still completes. */
    @Test
    public void anEntryWithoutASourceStillLetsTheBatchComplete() {
        // The null entry gets an empty src.
        MaterialActivity material = start(MaterialActivity.class, pictures("media/pic/2002-1.jpg", null));
        click(MaterialScreenTest.page(material, 1).findViewById(R.id.btn_save_phone));
        SavePictureTest.awaitToast("保存完成，请在文件管理里面查看");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Leaving the screen while a batch saves does not crash, and the pictures under way are saved. */
    @Test
    public void leavingWhileSavingDoesNotCrash() {
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        // Errors RxJava cannot deliver after disposal go to this handler, so a late failure lands
        // in errors instead of being lost.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            ActivityController<MaterialActivity> controller = Robolectric.buildActivity(MaterialActivity.class,
                    pictures("media/pic/2002-1.jpg", "media/pic/2002-3.jpg")).setup();
            View page = MaterialScreenTest.page(controller.get(), 1);
            int before = SavePictureTest.savedPictures().length;
            // performClick returns true only if a click listener ran.
            assertTrue(page.findViewById(R.id.btn_save_phone).performClick());
            // The activity is torn down right after the save starts.
            controller.pause().stop().destroy();
            // Counts from the files already present, which earlier tests may have left.
            waitFor(() -> SavePictureTest.savedPictures().length == before + 2);
            settle();
            assertEquals(Collections.emptyList(), errors);
        } finally {
            // Clearing the handler restores RxJava's default for later tests.
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    /** The material screen given pictures of the server's media; null stands for an empty source. */
    private static Intent pictures(String... media) {
        ArrayList<MaterialEntity> content = new ArrayList<>();
        for (String path : media) {
            // A null path becomes an empty src; any other path gets the backend's base URL as
            // prefix.
            content.add(new Gson().fromJson("{type:image,src:'" + (path == null ? "" : backend.baseUrl() + path) + "'}",
                    MaterialEntity.class));
        }
        return new Intent(app(), MaterialActivity.class).putExtra("content", content).putExtra("url", "");
    }
}
