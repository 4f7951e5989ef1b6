/*
 * Checks that ticks in a forty-picture grid follow picture positions, not the recycled views that
 * show them. Every picture starts ticked, so unticking the first clears the select-all box. After
 * scrolling to the end and back, the last picture must still be ticked and the first still
 * unticked, and ticking the first again sets select-all.
 */
package cn.milafen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import cn.milafen.android.view.ui.activity.MaterialActivity;

import org.junit.Test;

import java.util.Arrays;

/** The several-pictures grid's ticks (PictureRecycleViewAdapter) on a grid longer than the screen. */
public class AdapterTicksTest extends AppTestBase {

    @Test
    public void ticksStayWithTheirPicturesWhenHoldersAreReused() {
        // Forty copies of one picture, more than one screen holds.
        String[] pictures = new String[40];
        Arrays.fill(pictures, "media/pic/2002-2.png");
        MaterialActivity material = SavePictureTest.showPictures(pictures);
        View page = MaterialScreenTest.page(material, 1);
        RecyclerView grid = page.findViewById(R.id.recycler_picture);
        CheckBox all = page.findViewById(R.id.cb_all);

        SaveTickedPicturesTest.toggle(SaveTickedPicturesTest.tick(grid, 0));
        assertFalse(all.isChecked());
        // Scrolling this far makes the grid reuse holders, so a tick kept only in a view would
        // turn up at the wrong position.
        grid.scrollToPosition(39);
        settle();
        assertTrue(SaveTickedPicturesTest.tick(grid, 39).isChecked());
        grid.scrollToPosition(0);
        settle();
        assertFalse(SaveTickedPicturesTest.tick(grid, 0).isChecked());
        assertTrue(SaveTickedPicturesTest.tick(grid, 1).isChecked());
        assertFalse(all.isChecked());
        SaveTickedPicturesTest.toggle(SaveTickedPicturesTest.tick(grid, 0));
        assertTrue(all.isChecked());
    }
}
