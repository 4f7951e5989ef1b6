/*
 * Reuses MemberShopTest's helpers to buy the product behind liner_three_times_recharge for a new
 * user, mark the order paid and let the shop finish. It then opens the success screen from the
 * started intent, checks the permanent-member text, checks that back is swallowed, and checks that
 * tv_get_material leads to MainActivity.
 */
package cn.milafen.android;

import static cn.milafen.android.MemberShopTest.markPaid;
import static cn.milafen.android.MemberShopTest.openShop;
import static cn.milafen.android.MemberShopTest.returnTo;
import static cn.milafen.android.MemberShopTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import cn.milafen.android.config.Config;
import cn.milafen.android.view.ui.activity.MainActivity;
import cn.milafen.android.view.ui.activity.MemberActivity;
import cn.milafen.android.view.ui.activity.PlaySuccessActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** The success screen after a paid permanent membership. */
public class PlaySuccessTest extends AppTestBase {

    @Test
    public void paidPermanentOrderShowsSuccessSwallowsBackAndReturnsToMain() throws Exception {
        agreed();
        signInAs("success" + System.nanoTime());
        // A null intent lets Robolectric build a default one for MemberActivity.
        ActivityController<MemberActivity> shop = openShop(null);
        click(shop.get().findViewById(R.id.liner_three_times_recharge));
        click(shop.get().findViewById(R.id.btn_buy));
        waitFor(() -> !Config.ORDER_ID.isEmpty());
        // Clearing the started intents leaves the success intent as the next one.
        clearStarted();
        markPaid(Config.ORDER_ID);
        returnTo(shop.pause());
        waitFor(shop.get()::isFinishing);

        PlaySuccessActivity success = start(PlaySuccessActivity.class, nextStarted());
        assertEquals("你成为了永久会员", text(success, R.id.tv_effective_time));
        // Both halves of the back key report handled, and the screen does not finish.
        assertTrue(success.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(success.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertFalse(success.isFinishing());
        // Cleared so that the tap's intent is the next one returned.
        clearStarted();
        click(success.findViewById(R.id.tv_get_material));
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }
}
