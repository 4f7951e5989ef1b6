/*
 * Checks the material screen's single-picture tab and provides helpers that SaveTickedPicturesTest
 * also uses. savedPictures lists what sits in the public Pictures directory, assertSaved compares
 * a file byte for byte with the backend's copy, showPictures opens MaterialActivity on a list of
 * image entries, and awaitToast waits for a toast. One test moves the pager to the third of four
 * pictures and saves it. The other gives a picture the backend lacks: the single save fails and
 * closes its dialog, while the ticked save of the same list completes with only the existing
 * picture.
 */
package cn.milafen.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.milafen.android.model.entity.MaterialEntity;
import cn.milafen.android.view.ui.activity.MaterialActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** The single-picture tab saves the picture on screen into Pictures. */
public class SavePictureTest extends AppTestBase {

    static File[] savedPictures() {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .listFiles(File::isFile);
        // listFiles gives null when the directory is missing, which becomes an empty array; only
        // regular files count.
        return files == null ? new File[0] : files;
    }

    static void assertSaved(File file, String mediaPath) throws IOException {
        // The expected bytes are fetched from the backend at assertion time.
        try (InputStream in = new URL(backend.baseUrl() + mediaPath).openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(file.toPath()));
        }
    }

    /** The material screen given pictures of the server's media, as a fetch would give them. */
    static MaterialActivity showPictures(String... media) {
        // Builds lenient JSON, for two paths [{type:image,src:'<base>a'},{…}]. At least one path
        // is needed, since with none the text is just "]".
        StringBuilder json = new StringBuilder();
        for (String path : media) {
            json.append(json.length() == 0 ? "[" : ",")
                    .append("{type:image,src:'").append(backend.baseUrl()).append(path).append("'}");
        }
        ArrayList<MaterialEntity> content = new Gson().fromJson(json.append("]").toString(),
                new TypeToken<ArrayList<MaterialEntity>>() { }.getType());
        // The empty url extra goes with content prepared here rather than fetched.
        return start(MaterialActivity.class,
                new Intent(app(), MaterialActivity.class).putExtra("content", content).putExtra("url", ""));
    }

    static void awaitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void savesThePictureOnScreen() throws IOException {
        MaterialActivity material = MaterialScreenTest.openMaterial("wx_save_picture",
                "https://m.pic-demo.cn/p/2002");
        // Page 0 holds the single-picture pager.
        View page = MaterialScreenTest.page(material, 0);
        TextView counter = page.findViewById(R.id.tv_current);
        // The counter is index + 1 over the count, so item 2 shows "3/4".
        assertEquals("1/4", counter.getText().toString());
        ((ViewPager) page.findViewById(R.id.pvp_picture)).setCurrentItem(2);
        settle();
        assertEquals("3/4", counter.getText().toString());

        click(page.findViewById(R.id.btn_save_phone));
        awaitToast("保存成功，请在文件管理里面查看");
        File[] saved = savedPictures();
        // Exactly one file is saved: the third picture, 2002-3.
        assertEquals(1, saved.length);
        assertSaved(saved[0], "media/pic/2002-3.jpg");
    }

    /** A picture the server lacks: the single save says so, the ticked save still finishes. */
    @Test
    public void failedDownloadsCloseTheDialogWithTheirToast() throws IOException {
        MaterialActivity material = showPictures("media/pic/2001-1.jpg", "media/pic/gone.jpg");

        View one = MaterialScreenTest.page(material, 0);
        ((ViewPager) one.findViewById(R.id.pvp_picture)).setCurrentItem(1);
        settle();
        click(one.findViewById(R.id.btn_save_phone));
        awaitToast("保存失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The failed save leaves nothing on disk.
        assertEquals(0, savedPictures().length);

        // Page 1 is the ticked tab, which starts with every picture ticked.
        click(MaterialScreenTest.page(material, 1).findViewById(R.id.btn_save_phone));
        awaitToast("保存完成，请在文件管理里面查看");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        File[] saved = savedPictures();
        // On failure the message lists the files found.
        assertEquals(Arrays.toString(saved), 1, saved.length);
        assertSaved(saved[0], "media/pic/2001-1.jpg");
    }
}
