/*
 * Opens the material screen for the picture post under its own account and goes to the text tab.
 * It then checks that the tab's button copies the shown text to the clipboard and shows a
 * confirming toast.
 */
package cn.milafen.android;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.milafen.android.view.ui.activity.MaterialActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The text tab copies the post's text to the clipboard. */
public class CopyTextTest extends AppTestBase {

    @Test
    public void copiesThePostsText() {
        MaterialActivity material = MaterialScreenTest.openMaterial("wx_copy_text",
                "https://m.pic-demo.cn/p/2002");
        View page = MaterialScreenTest.page(material, 3);
        String text = "四张春日小景，喜欢就收藏吧";
        assertEquals(text, ((TextView) page.findViewById(R.id.tv_text)).getText().toString());

        // The button id names saving to the phone, but on this tab the test expects it to copy the
        // text.
        click(page.findViewById(R.id.btn_save_phone));
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("内容已复制", ShadowToast.getTextOfLatestToast());
    }
}
