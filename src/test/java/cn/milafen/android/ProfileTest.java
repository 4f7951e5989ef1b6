/*
 * Checks the profile tab twice. Logged out, it shows the placeholder name and no logout button,
 * each protected tile leads to login, and the default avatar's pixel is kept for comparison. After
 * a new user signs in, a fresh MainActivity shows the user's name, id, member label, uses count
 * and avatar. Then the test clears a planted cache file, tries the contact row without and with
 * the chat client installed, and logs out, which resets the texts and empties the stored token.
 */
package cn.milafen.android;

import static cn.milafen.android.MemberShopTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import cn.milafen.android.model.entity.UserInfoEntity;
import cn.milafen.android.view.ui.activity.LoginActivity;
import cn.milafen.android.view.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The profile tab, logged out and signed in. */
public class ProfileTest extends AppTestBase {

    @Test
    public void profileShowsUserVipCacheContactAndLogsOut() throws Exception {
        agreed();
        MainActivity loggedOut = launcher();
        click(loggedOut.findViewById(R.id.tv_mine));
        assertEquals("未登录", text(loggedOut, R.id.tv_username));
        assertEquals(View.GONE, loggedOut.findViewById(R.id.btn_login_out).getVisibility());
        // The default avatar loads asynchronously, so its pixel is taken once one shows.
        waitFor(() -> avatarPixel(loggedOut) != 0);
        int defaultAvatar = avatarPixel(loggedOut);
        // Each tile's intent is consumed as it is checked, so every check sees its own tap.
        for (int tile : new int[]{R.id.rl_userinfo, R.id.rl_vip, R.id.rl_times}) {
            click(loggedOut.findViewById(tile));
            assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        }

        signInAs("profile" + System.nanoTime());
        File cached = new File(app().getCacheDir(), "profile.tmp");
        // 4096 zero bytes ensure the cache size is above 0.00KB before clearing.
        Files.write(cached.toPath(), new byte[4096]);
        MainActivity main = launcher();
        click(main.findViewById(R.id.tv_mine));
        UserInfoEntity user = prefs().getUserInfoEntity();
        // The uses count arriving marks the profile as loaded.
        waitFor(() -> "3次".equals(text(main, R.id.tv_times)));
        assertTrue(user.getNickname().startsWith("微信用户"));
        assertEquals(user.getNickname(), text(main, R.id.tv_username));
        assertEquals("ID:" + user.getUserid(), text(main, R.id.tv_id));
        assertEquals("开通VIP,包月会员", text(main, R.id.tv_member_time));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_login_out).getVisibility());
        // An avatar pixel unlike the default one shows that the user's avatar has loaded.
        waitFor(() -> avatarPixel(main) != 0 && avatarPixel(main) != defaultAvatar);

        assertNotEquals("0.00KB", text(main, R.id.tv_cache_size));
        click(main.findViewById(R.id.rl_cache));
        assertEquals("成功清理缓存", ShadowToast.getTextOfLatestToast());
        // Clearing resets the size to 0.00KB and deletes the planted file.
        assertEquals("0.00KB", text(main, R.id.tv_cache_size));
        assertFalse(cached.exists());

        waitFor(() -> prefs().getSetEntity() != null);
        click(main.findViewById(R.id.rl_contact));
        assertEquals("您还未安装QQ客户端", ShadowToast.getTextOfLatestToast());
        // Installing a package under this name makes the app see the client, so the next tap
        // starts a chat intent instead of the toast.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(app().getPackageManager()).installPackage(qq);
        click(main.findViewById(R.id.rl_contact));
        Intent chat = nextStarted();
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345", chat.getDataString());

        click(main.findViewById(R.id.btn_login_out));
        assertEquals("未登录", text(main, R.id.tv_username));
        assertEquals("", text(main, R.id.tv_id));
        assertEquals("开通VIP,包月会员", text(main, R.id.tv_member_time));
        assertEquals(View.GONE, main.findViewById(R.id.btn_login_out).getVisibility());
        // Logout leaves an empty token, not a missing one.
        assertEquals("", prefs().getToken());
    }

    /** A pixel of the avatar shown, 0 while none is. */
    private static int avatarPixel(MainActivity main) {
        Drawable shown = ((ImageView) main.findViewById(R.id.iv_avatar)).getDrawable();
        // Pixel (20, 20) needs a bitmap at least 21 px on each side; anything that is not a bitmap
        // counts as 0.
        return shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap().getPixel(20, 20) : 0;
    }
}
