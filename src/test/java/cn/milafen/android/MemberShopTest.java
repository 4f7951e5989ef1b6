/*
 * Drives the membership shop end to end against the test backend: a freshly signed-in user reaches
 * MemberActivity from the profile tab, and the test checks the product texts and the one-month
 * selection. The user then buys twice. The first order is left unpaid, so the page shows the
 * failure toast and Config.ORDER_ID is empty again. The second order is marked paid through
 * markPaid before the page resumes, so the page finishes and starts PlaySuccessActivity.
 * Config.ORDER_ID is static state, and the test reads it to know an order exists. PlaySuccessTest
 * and ProfileTest reuse openShop, returnTo, markPaid and text.
 */
package cn.milafen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.milafen.android.config.Config;
import cn.milafen.android.view.ui.activity.MainActivity;
import cn.milafen.android.view.ui.activity.MemberActivity;
import cn.milafen.android.view.ui.activity.PlaySuccessActivity;
import cn.milafen.android.wxapi.WXPayEntryActivity;

import com.blankj.utilcode.util.EncryptUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

/** The membership shop from the profile; an unpaid order, then one the test marks paid. */
public class MemberShopTest extends AppTestBase {

    @Test
    public void productsFromBackendUnpaidOrderFailsPaidOrderOpensSuccess() throws Exception {
        agreed();
        // The nanoTime suffix gives this run a user name of its own.
        signInAs("shop" + System.nanoTime());
        MainActivity main = launcher();
        waitFor(() -> prefs().getSetEntity() != null);
        click(main.findViewById(R.id.tv_mine));
        click(main.findViewById(R.id.rl_vip));
        // Robolectric records started intents without launching them, so the intent from the VIP
        // tap is built into a MemberActivity here.
        ActivityController<MemberActivity> shop = openShop(nextStarted());
        MemberActivity member = shop.get();
        // The twelve-month price and its line agree: 240 / 12 = 20 a month.
        assertEquals("¥240", text(member, R.id.tv_twelve_price));
        assertEquals("每月低至20元", text(member, R.id.tv_twelve_describe));
        assertEquals("100次", text(member, R.id.tv_two_times_des));
        assertEquals("¥398", text(member, R.id.tv_three_times_price));

        click(member.findViewById(R.id.liner_One_month_price));
        // Choosing one month shows its price and an expiry one month from today, date(1).
        assertEquals("30", text(member, R.id.tv_money));
        assertTrue(text(member, R.id.tv_effective_time).startsWith("购买1个月会员，有效期至:" + date(1)));
        assertEquals("客服QQ:800012345", text(member, R.id.tv_qq));
        // No chat client is installed in the Robolectric package manager, so tapping the contact
        // line only shows a toast.
        click(member.findViewById(R.id.tv_qq));
        assertEquals("您还未安装QQ客户端", ShadowToast.getTextOfLatestToast());

        click(member.findViewById(R.id.btn_buy));
        // Creating the order is asynchronous, and a non-empty Config.ORDER_ID is the sign that it
        // exists.
        waitFor(() -> !Config.ORDER_ID.isEmpty());
        Intent pay = nextStarted();
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        // The shop is paused before the payment screen runs, as it would be when the user leaves
        // for payment; WXPayEntryActivity finishes at once.
        shop.pause();
        assertTrue(start(WXPayEntryActivity.class, pay).isFinishing());
        returnTo(shop);
        // Resuming runs the order check, which finds the order unpaid, shows the failure toast and
        // empties Config.ORDER_ID.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Config.ORDER_ID.isEmpty());

        click(member.findViewById(R.id.btn_buy));
        waitFor(() -> !Config.ORDER_ID.isEmpty());
        // This drops the payment intent of the second buy, so the next nextStarted returns the
        // success screen.
        clearStarted();
        // The order is paid before the resume, so the check that follows sees it paid.
        markPaid(Config.ORDER_ID);
        returnTo(shop.pause());
        waitFor(member::isFinishing);
        Intent success = nextStarted();
        assertEquals(PlaySuccessActivity.class.getName(), success.getComponent().getClassName());
        // The time extra begins with the expiry, which is today plus one month.
        assertTrue(success.getStringExtra("time").startsWith("你的会员到期时间: " + date(1)));
    }

    /** The member page with its products shown and its first resume's order check run. */
    static ActivityController<MemberActivity> openShop(Intent intent) {
        // setup() runs create, start and resume, so the first resume's order check is already
        // scheduled.
        ActivityController<MemberActivity> shop = Robolectric.buildActivity(MemberActivity.class, intent).setup();
        // The one-month price appearing shows that the product list has loaded.
        waitFor(() -> "¥30".equals(text(shop.get(), R.id.tv_one_price)));
        // 600 ms of main-looper time passes the 500 ms delay of the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return shop;
    }

    /** Back from WeChat: the member page resumes and checks the order 500 ms later. */
    static void returnTo(ActivityController<MemberActivity> shop) {
        shop.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // settle runs whatever the check posted.
        settle();
    }

    /** WeChat Pay's paid notification to the backend, signed with the seed's notify key. */
    static void markPaid(String order) throws Exception {
        String key;
        // The notify key is read from the seed file on the test classpath.
        try (InputStream in = MemberShopTest.class.getClassLoader().getResourceAsStream("backend/seed.json")) {
            key = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().get("notify_key").getAsString();
        }
        // The sign is the lower-case hex MD5 of the order number followed by the key, so order
        // "A1" with key "k" hashes "A1k".
        String sign = EncryptUtils.encryptMD5ToString(order + key).toLowerCase();
        // The backend must answer with code 200 in its JSON body.
        assertEquals(200, post("api/pay/notify?order_number=" + order + "&sign=" + sign).get("code").getAsInt());
    }

    /**
     * Sends a body-less POST to the backend path and parses the UTF-8 reply as a JSON object;
     * getInputStream throws on an error status, which fails the test.
     */
    static JsonObject post(String call) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + call).openConnection();
        connection.setRequestMethod("POST");
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Today plus the months, one step after another, as yyyy-MM-dd. */
    static String date(int... months) {
        Calendar calendar = Calendar.getInstance();
        for (int m : months) {
            calendar.add(Calendar.MONTH, m);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    /**
     * Throws if the id is missing or its view is not a TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
