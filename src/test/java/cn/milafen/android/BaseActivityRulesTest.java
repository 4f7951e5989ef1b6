/*
 * Checks two helper rules of MainActivity's base screen by calling them directly on a launched
 * activity. One is isFastDoubleClick's per-button interval. The other is isShouldHideInput's hit
 * test against a focused EditText's bounds in the window. Each test first marks the privacy
 * statement agreed, so the launch shows no first-open dialog.
 */
package cn.milafen.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import cn.milafen.android.view.ui.activity.MainActivity;

import org.junit.Test;

/** The base screen's rules: repeated taps on one button, and when a tap hides the keyboard. */
public class BaseActivityRulesTest extends AppTestBase {

    @Test
    public void fastDoubleClick() throws Exception {
        agreed();
        MainActivity main = launcher();
        int button = R.id.rl_material;
        assertFalse("first tap passes", main.isFastDoubleClick(button, 1000));
        Thread.sleep(100);
        assertTrue("same button within the interval", main.isFastDoubleClick(button, 1000));
        // About 100 ms have passed since the first accepted tap, so a 50 ms interval passes only
        // because the rejected tap did not become the new reference time.
        assertFalse("the rejected tap did not restart the interval", main.isFastDoubleClick(button, 50));
        // The tap just accepted is now the reference, so a 1000 ms interval rejects the next one.
        assertTrue("an accepted tap restarts it", main.isFastDoubleClick(button, 1000));
        // The interval is tracked per button id, so another button passes even right after a
        // rejected tap.
        assertFalse("another button passes", main.isFastDoubleClick(R.id.rl_back, 1000));
    }

    private static MotionEvent down(float x, float y) {
        // Builds a down event at window coordinates, with equal down and event times, for
        // isShouldHideInput to judge.
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0);
    }

    @Test
    public void hideInputOnlyForTouchOutsideAFocusedEditText() {
        agreed();
        MainActivity main = launcher();
        EditText box = main.findViewById(R.id.et_url);
        assertTrue(box.requestFocus());
        settle();
        View focused = main.getWindow().getDecorView().findFocus();
        assertSame(box, focused);
        int[] at = new int[2];
        focused.getLocationInWindow(at);
        // Per the asserts below, a touch exactly on the left or bottom edge counts as outside and
        // one pixel in counts as inside. For example, with left at 10 and width 200, x=10 hides
        // the keyboard and x=209 does not.
        int right = at[0] + focused.getWidth();
        int bottom = at[1] + focused.getHeight();

        assertFalse("inside", main.isShouldHideInput(focused, down(at[0] + 1, at[1] + 1)));
        assertFalse("inside", main.isShouldHideInput(focused, down(right - 1, bottom - 1)));
        assertTrue("left edge", main.isShouldHideInput(focused, down(at[0], at[1] + 1)));
        assertTrue("bottom edge", main.isShouldHideInput(focused, down(at[0] + 1, bottom)));
        assertTrue("right of it", main.isShouldHideInput(focused, down(right + 5, at[1] + 1)));

        View notEditable = main.findViewById(R.id.rl_material);
        notEditable.getLocationInWindow(at);
        // The point lies well inside the view, but it is not an EditText, so no hide is expected;
        // a null focused view likewise gives false.
        assertFalse("not an EditText", main.isShouldHideInput(notEditable, down(at[0] + 300, at[1] + 300)));
        assertFalse("nothing focused", main.isShouldHideInput(null, down(0, 0)));
    }
}
