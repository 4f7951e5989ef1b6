/*
 * Opens MaterialActivity the way a user does, through sign-in and the home link box. It checks the
 * four tabs, the picture grid, the screen's own link box refetching into the text tab, and the
 * back button returning home. The static helpers are also used by other tests: openMaterial drives
 * the whole path, awaitStarted polls for the next started intent, and page selects a tab and
 * returns that page's view. A second test starts the screen directly with only a url extra.
 */
package cn.milafen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.milafen.android.view.ui.activity.LoginActivity;
import cn.milafen.android.view.ui.activity.MainActivity;
import cn.milafen.android.view.ui.activity.MaterialActivity;
import cn.milafen.android.wxapi.WXEntryActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

/** The material screen a fetch opens, its tabs, its own link box and its back button. */
public class MaterialScreenTest extends AppTestBase {

    /**
     * Signs in as a WeChat account of its own (the stand-in's account has its free downloads used
     * up by other tests), fetches the link from the home link box and opens the screen the app
     * started.
     */
    static MaterialActivity openMaterial(String account, String link) {
        // Agreed first, so the launch below shows no statement dialog over the home screen.
        agreed();
        signInAs(account);
        MainActivity main = launcher();
        // Drops any intents queued before the fetch, so awaitStarted returns the screen the fetch
        // started.
        clearStarted();
        ((EditText) main.findViewById(R.id.et_url)).setText(link);
        click(main.findViewById(R.id.rl_material));
        return start(MaterialActivity.class, awaitStarted());
    }

    static Intent awaitStarted() {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    static TabLayout tabs(MaterialActivity material) {
        return material.findViewById(R.id.tab_layout);
    }

    /** Taps the tab and returns its page. */
    static View page(MaterialActivity material, int tab) {
        tabs(material).getTabAt(tab).select();
        settle();
        ViewPager pager = material.findViewById(R.id.view_pager);
        // This relies on the adapter's getItem returning the fragment already attached for that
        // tab; settle after select gives the pager time to create it. A fragment never attached
        // would have no view.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    @Test
    public void fetchShowsTabsLinkBoxRebuildsThemAndBackReturnsToMain() {
        MaterialActivity material = openMaterial("wx_material_screen", "https://m.pic-demo.cn/p/2002");
        TabLayout tabs = tabs(material);
        assertEquals(4, tabs.getTabCount());
        assertEquals("高清单图", tabs.getTabAt(0).getText().toString());
        assertEquals("复制文案", tabs.getTabAt(3).getText().toString());
        // The five-item post has four pictures, so it opens on tab 1 with the counter at 1/4.
        assertEquals(1, tabs.getSelectedTabPosition());
        ViewPager pager = material.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        RecyclerView grid = material.findViewById(R.id.recycler_picture);
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals("1/4", ((TextView) material.findViewById(R.id.tv_current)).getText().toString());

        EditText box = material.findViewById(R.id.et_url);
        assertEquals("https://m.pic-demo.cn/p/2002", box.getText().toString());
        box.setText("https://note.text-demo.cn/t/3001");
        // This button refetches from the screen's own box and updates its tabs in place; the wait
        // watches this same activity, not a new screen.
        click(material.findViewById(R.id.rl_get_material));
        waitFor(() -> tabs.getSelectedTabPosition() == 3);
        // The extra settle lets the pager catch up with the selected tab before its current item
        // is read.
        settle();
        assertEquals(3, pager.getCurrentItem());
        TextView text = material.findViewById(R.id.tv_text);
        assertTrue(text.isShown());
        assertEquals("今天的分享：早睡早起，多喝水，记得给自己留一点安静的时间。", text.getText().toString());

        click(material.findViewById(R.id.rl_back));
        // Back starts the home screen and finishes this screen.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(material.isFinishing());
    }

    /** Opened with a link and no content, the text tab shows its placeholder. */
    @Test
    public void withoutContentTheTextTabShowsItsPlaceholder() {
        MaterialActivity material = start(MaterialActivity.class,
                new Intent(app(), MaterialActivity.class).putExtra("url", "https://note.text-demo.cn/t/3001"));
        // With no content extra there is no text to show, so the text tab's placeholder is
        // visible.
        assertTrue(page(material, 3).findViewById(R.id.tv_no_text).isShown());
    }
}
