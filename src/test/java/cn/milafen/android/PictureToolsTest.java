/*
 * Tests the colouring tile and the picture chooser behind it. MediaStoreProvider stands in for the
 * device media store and serves the rows that picture() appends to the static GALLERY, so a test
 * clears and fills GALLERY before chooser() registers the provider and opens
 * ChoosePictureActivity. In the first test a picture over tool 5's longest-edge limit is refused
 * and a fitting one is processed. The started preview intent carries both paths, and the test
 * follows it through the preview's sepia result, the original shown while held, save and cancel.
 * The second test pulls the list to reload it and picks a file that is not a picture.
 */
package cn.milafen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.milafen.android.view.ui.activity.ChoosePictureActivity;
import cn.milafen.android.view.ui.activity.LoginActivity;
import cn.milafen.android.view.ui.activity.MainActivity;
import cn.milafen.android.view.ui.activity.PicturePreviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A home tool tile, a gallery picture checked and uploaded, the result previewed. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureToolsTest extends AppTestBase {
    /**
     * Blue 200 against red 40 lets the held-original check require blue to exceed red by more than
     * 100.
     */
    private static final int BLUE = Color.rgb(40, 80, 200);
    /**
     * Shared by both tests and the provider. Each row follows the cursor's columns: id, title,
     * path, date added in seconds, size, height, width.
     */
    private static final List<Object[]> GALLERY = new ArrayList<>();

    /** The device's media store: the pictures the test put in GALLERY, newest first. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The column order must match the rows built in picture(), and the projection,
            // selection and order arguments are ignored.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.TITLE,
                    MediaStore.Images.Media.DATA, MediaStore.Images.ImageColumns.DATE_ADDED,
                    MediaStore.Images.ImageColumns.SIZE, MediaStore.Images.ImageColumns.HEIGHT,
                    MediaStore.Images.ImageColumns.WIDTH});
            // Rows come back in the order they were added to GALLERY.
            for (Object[] row : GALLERY) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as ready.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The store is read-only here: insert, delete and update change nothing.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void colouringTileChecksUploadsAndPreviewsThePicture() throws Exception {
        agreed();
        MainActivity main = launcher();
        click(main.findViewById(R.id.rl_coloring));
        // Logged out, the tile leads to the login screen.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        signIn();
        click(main.findViewById(R.id.rl_coloring));
        Intent tool = nextStarted();
        // Signed in, the tile starts the tool with position 5.
        assertEquals(5, tool.getIntExtra("position", -1));

        GALLERY.clear();
        // At 900 by 600 the longest edge exceeds tool 5's 800 px. The small picture, at 300 by 200
        // with ratio 1.5, meets every limit.
        picture("wide.jpg", 900, 600, true);
        File small = picture("small.jpg", 300, 200, true);
        RecyclerView list = chooser(tool);
        // Child 0 is wide.jpg, the first row added, as the refusal toast confirms.
        click(list.getChildAt(0));
        assertEquals("图片最长边不能超过800px", ShadowToast.getTextOfLatestToast());
        Thread.sleep(1100); // the list takes one tap a second
        click(list.getChildAt(1));
        // A one-slot array lets the lambda store the intent it polls for.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        // The preview receives the chosen picture's path as oldPath and the processed file as
        // newPath.
        assertEquals(small.getPath(), started[0].getStringExtra("oldPath"));
        File result = new File(started[0].getStringExtra("newPath"));
        assertTrue(result.exists());
        assertTrue(((ChoosePictureActivity) list.getContext()).isFinishing());

        PicturePreviewActivity preview = start(PicturePreviewActivity.class, started[0]);
        ImageView shown = preview.findViewById(R.id.iv_picture_preview);
        // The processed picture shows in sepia.
        waitFor(() -> sepia(shown));
        // Holding the original-picture view shows the blue source, and letting go restores sepia.
        hold(preview, MotionEvent.ACTION_DOWN);
        waitFor(() -> centre(shown) != 0 && Color.blue(centre(shown)) > Color.red(centre(shown)) + 100);
        hold(preview, MotionEvent.ACTION_UP);
        waitFor(() -> sepia(shown));

        click(preview.findViewById(R.id.btn_sure));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Saving hands the result's path to the media scanner and keeps the file.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(result.getPath()) && result.exists());
        assertTrue(preview.isFinishing());
        // Reopened, the preview's cancel deletes the result.
        preview = start(PicturePreviewActivity.class, started[0]);
        click(preview.findViewById(R.id.btn_cancel));
        assertFalse(result.exists());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void pullReloadsTheListAndAPictureTheBackendCannotReadShowsItsMessage() throws Exception {
        agreed();
        signIn();
        GALLERY.clear();
        // Its row claims 300 by 200, within tool 0's limits, so only reading the file can show it
        // is not a picture.
        picture("broken.jpg", 300, 200, false);
        RecyclerView list = chooser(new Intent().putExtra("position", 0));
        // Added after the chooser has loaded, so the list counts one row until it reloads.
        picture("new.jpg", 300, 200, true);
        // A drag at x 50 from y 10 to y 400, a 390 px pull down.
        for (int[] touch : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], 50, touch[1], 0));
        }
        // 1.6 s of main-looper time lets the refresh finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals("pulled down, the list reloads the media store", 2, list.getAdapter().getItemCount());
        // Child 0 is still broken.jpg, the first row added.
        click(list.getChildAt(0));
        waitFor(() -> "图片无法识别".equals(ShadowToast.getTextOfLatestToast()));
        // The chooser finishes without starting a preview.
        assertTrue(((ChoosePictureActivity) list.getContext()).isFinishing());
        assertNull(nextStarted());
    }

    private static RecyclerView chooser(Intent intent) {
        // The provider is registered under the media authority before each chooser, so the
        // activity queries GALLERY.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY);
        ChoosePictureActivity chooser = start(ChoosePictureActivity.class,
                intent.setClass(app(), ChoosePictureActivity.class));
        RecyclerView list = chooser.findViewById(R.id.picture_view);
        // The list must show exactly GALLERY's rows.
        assertEquals(GALLERY.size(), list.getAdapter().getItemCount());
        return list;
    }

    /** A blue picture (or, unreadable, some text) on disk, and its row in the media store. */
    private static File picture(String name, int width, int height, boolean readable) throws Exception {
        // Files go to the public DCIM directory, and mkdirs creates it on first use.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (readable) {
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(BLUE);
                // A readable picture is a solid BLUE JPEG at quality 95 with the given size; an
                // unreadable one is plain text.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            } else {
                out.write("not a picture".getBytes());
            }
        }
        // Ids run 1, 2, … by position, and the date added converts lastModified from milliseconds
        // to seconds.
        GALLERY.add(new Object[]{GALLERY.size() + 1, name, file.getPath(), file.lastModified() / 1000, file.length(), height, width});
        return file;
    }

    private static void hold(PicturePreviewActivity preview, int action) {
        // The event goes to the original-picture view at (1, 1), and settle lets the preview
        // react.
        preview.findViewById(R.id.iv_old_picture_see).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
        settle();
    }

    /**
     * Reads the middle pixel; 0 means no bitmap is shown, though a transparent-black centre would
     * also read 0.
     */
    private static int centre(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** colourize's sepia tone of the blue picture: more red than blue. */
    private static boolean sepia(ImageView view) {
        int colour = centre(view);
        // Red must exceed blue by more than 20, which the raw blue picture never does.
        return colour != 0 && Color.red(colour) > Color.blue(colour) + 20;
    }
}
