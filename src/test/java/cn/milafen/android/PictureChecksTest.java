package cn.milafen.android;

import static org.junit.Assert.assertEquals;

import cn.milafen.android.model.entity.bean.ImageBean;
import cn.milafen.android.view.ui.activity.ChoosePictureActivity;
import cn.milafen.android.viewmodel.ChoosePictureViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The picture tools' checks before an upload: each tool's limits, their order and their messages. */
public class PictureChecksTest extends AppTestBase {
    private static final int MB4 = 4 * 1024 * 1024;

    @Test
    public void eachToolRefusesWithItsFirstFailedCheck() {
        ChoosePictureViewModel checks = new ChoosePictureViewModel(
                Robolectric.buildActivity(ChoosePictureActivity.class).get(), prefs(), null);
        // tools 0, 1 and 5: size, then ratio within 3:1, then shortest and longest edge
        refused(checks, 0, 1000, 1000, MB4, "大小不超过4M");
        refused(checks, 1, 100, 400, MB4 + 1, "大小不超过4M");
        refused(checks, 0, 300, 100, 1000, "长宽比3:1以内");
        refused(checks, 5, 100, 300, 1000, "长宽比3:1以内");
        refused(checks, 0, 63, 100, 1000, "图片最短边不能小于64px");
        refused(checks, 1, 300, 199, 1000, "图片最短边不能小于200px");
        refused(checks, 0, 4097, 2000, 1000, "图片最长边不能超过4096px");
        refused(checks, 5, 600, 801, 1000, "图片最长边不能超过800px");
        // tools 3 and 4: the pixel product comes between the ratio and the edges
        refused(checks, 4, 3000, 900, 1000, "长宽比3:1以内");
        refused(checks, 4, 1281, 720, 1000, "像素乘积不超过1280*720px");
        refused(checks, 3, 2000, 2001, 1000, "像素乘积不超过2000*2000px");
        refused(checks, 4, 63, 100, 1000, "图片最短边不能小于64px");
        refused(checks, 3, 60, 100, MB4, "大小不超过4M");
        // tool 2: size and pixel product only
        refused(checks, 2, 100, 100, MB4, "大小不超过4M");
        refused(checks, 2, 2001, 2000, 1000, "像素乘积不超过 2000*2000px");
    }

    private static void refused(ChoosePictureViewModel checks, int tool, int width, int height, int size, String message) {
        checks.imageHandle(new ImageBean("/sdcard/DCIM/p.jpg", width, height, size), tool);
        assertEquals("tool " + tool + " " + width + "x" + height, message, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }
}
