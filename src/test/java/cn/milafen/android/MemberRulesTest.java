/*
 * Checks membership display and session expiry, using helpers from MemberShopTest. pay creates an
 * order at the test backend with the user's token and marks it paid, which changes the user's
 * level without the payment screen. One test reads the profile's expiry and download-count texts.
 * Another compares each product tile's validity text at each level. The last test puts an
 * unaccepted token in place at four points and expects logout and the login screen each time:
 * launch, opening the member page, tapping buy, and returning with an order pending.
 */
package cn.milafen.android;

import static cn.milafen.android.MemberShopTest.date;
import static cn.milafen.android.MemberShopTest.markPaid;
import static cn.milafen.android.MemberShopTest.openShop;
import static cn.milafen.android.MemberShopTest.post;
import static cn.milafen.android.MemberShopTest.returnTo;
import static cn.milafen.android.MemberShopTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.milafen.android.config.Config;
import cn.milafen.android.view.ui.activity.LoginActivity;
import cn.milafen.android.view.ui.activity.MainActivity;
import cn.milafen.android.view.ui.activity.MemberActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The membership rules: VIP levels on the profile, validity texts per product, expired sessions. */
public class MemberRulesTest extends AppTestBase {
    /**
     * The product tiles in on-screen order: three month plans, then three download packs.
     * validityTexts pairs each tile with the expected text at the same index.
     */
    private static final int[] TILES = {R.id.liner_One_month_price, R.id.liner_six_month_price,
            R.id.liner_twelve_month_price, R.id.liner_one_times_recharge, R.id.liner_two_times_recharge,
            R.id.liner_three_times_recharge};

    @Test
    public void profileShowsMemberExpiryThenPermanentLevel() throws Exception {
        agreed();
        // A fresh account, so purchases made by other tests do not change its level.
        signInAs("level" + System.nanoTime());
        pay("month_1");
        MainActivity main = launcher();
        click(main.findViewById(R.id.tv_mine));
        // The wait covers the user request still in flight; startsWith allows whatever follows the
        // date.
        waitFor(() -> text(main, R.id.tv_member_time).startsWith("到期时间: " + date(1)));
        assertEquals("3次", text(main, R.id.tv_times));

        pay("forever");
        click(main.findViewById(R.id.tv_home));
        click(main.findViewById(R.id.tv_mine));
        waitFor(() -> "永久会员".equals(text(main, R.id.tv_member_time)));
        // A permanent member shows no remaining-download count.
        assertEquals("", text(main, R.id.tv_times));
    }

    @Test
    public void validityTextFollowsProductAndLevel() throws Exception {
        agreed();
        signInAs("validity" + System.nanoTime());
        validityTexts("购买1个月会员，有效期至:" + date(1), "购买6个月会员，有效期至: " + date(6),
                "购买12个月会员，有效期至: " + date(12), "购买下载次数10次，无时间限制", "购买下载次数100次，无时间限制",
                "购买下载次数永久无限次");
        pay("month_1");
        // Once a month is bought, the month tiles switch to renewal texts, whose dates use date(1,
        // n) in place of date(n). The download packs keep their texts.
        validityTexts("续费1个月会员，有效期至:" + date(1, 1), "续费6个月会员，有效期至: " + date(1, 6),
                "续费12个月会员，有效期至: " + date(1, 12), "购买下载次数10次，无时间限制", "购买下载次数100次，无时间限制",
                "购买下载次数永久无限次");
        pay("forever");
        String permanent = "您已经是永久会员";
        // At the permanent level every tile shows the same notice.
        validityTexts(permanent, permanent, permanent, permanent, permanent, permanent);
    }

    @Test
    public void expiredSessionLogsOutAndOpensLogin() throws Exception {
        agreed();
        signIn();
        // The stored token is replaced after sign-in, so the next backend call made with it is
        // rejected.
        prefs().setToken("expired");
        launcher();
        waitFor(() -> prefs().getUserInfoEntity() == null);
        assertEquals("登录信息过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertLoginOpened();

        signIn();
        prefs().setToken("expired");
        // Built without the shop helper; the member screen's own user request has to meet the
        // expired token and finish the screen.
        MemberActivity member = Robolectric.buildActivity(MemberActivity.class).setup().get();
        waitFor(member::isFinishing);
        assertNull(prefs().getUserInfoEntity());
        assertLoginOpened();

        signIn();
        ActivityController<MemberActivity> shop = openShop(null);
        prefs().setToken("expired");
        // Here the rejection comes from the buy request, and the toast text differs from the one
        // on launch.
        click(shop.get().findViewById(R.id.btn_buy));
        waitFor(shop.get()::isFinishing);
        assertEquals("登录信息过期", ShadowToast.getTextOfLatestToast());
        assertNull(prefs().getUserInfoEntity());
        assertLoginOpened();

        signIn();
        shop = openShop(null);
        prefs().setToken("expired");
        // A pending order id makes the return from payment check it; the test expects the expired
        // token to also clear the id.
        Config.ORDER_ID = "202601010000000001";
        returnTo(shop.pause());
        waitFor(shop.get()::isFinishing);
        assertEquals("", Config.ORDER_ID);
        assertNull(prefs().getUserInfoEntity());
        assertLoginOpened();
    }

    private static void assertLoginOpened() {
        // Skips any other started screens until login is found, and fails if the queue runs out
        // first.
        Intent started;
        while ((started = nextStarted()) != null) {
            if (started.getComponent().getClassName().equals(LoginActivity.class.getName())) {
                return;
            }
        }
        throw new AssertionError("login not opened");
    }

    /** Opens the member page and checks each tile's validity text once the user's level arrived. */
    private static void validityTexts(String... expected) {
        MemberActivity member = openShop(null).get();
        // Waits on the 12-month tile's text, since that is what the page shows before any tap, and
        // it changes once the user's level arrives.
        waitFor(() -> text(member, R.id.tv_effective_time).startsWith(expected[2]));
        for (int i = 0; i < TILES.length; i++) {
            click(member.findViewById(TILES[i]));
            // The actual text is the failure message, so a mismatch shows what appeared.
            assertTrue(text(member, R.id.tv_effective_time), text(member, R.id.tv_effective_time).startsWith(expected[i]));
        }
    }

    /** The signed-in user buys the product and WeChat Pay reports it paid (setup at the backend). */
    private static void pay(String product) throws Exception {
        // The order number from the create response is what markPaid needs to mark that order
        // paid.
        String order = post("api/order/create?product_id=" + product + "&token=" + prefs().getToken())
                .getAsJsonObject("data").get("order_number").getAsString();
        markPaid(order);
    }
}
