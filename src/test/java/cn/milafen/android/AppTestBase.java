package cn.milafen.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import cn.milafen.android.application.AppApplication;
import cn.milafen.android.config.Config;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.view.ui.activity.LoginActivity;
import cn.milafen.android.view.ui.activity.MainActivity;
import cn.milafen.android.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.function.BooleanSupplier;

import stub.backend.BackendServer;

/**
 * The app under Robolectric against the backend stand-in, started once in-process on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        if (backend == null) {
            backend = BackendServer.start(0);
        }
        backend.setLatestVersion(1);
        Config.SERVER_URL = backend.baseUrl();
        Config.ORDER_ID = "";
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static PreferenceSource prefs() {
        return AppApplication.get(app()).getAppComponent().getPreferenceSource();
    }

    /** Runs the main looper until the condition holds (background calls reach the stand-in). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("condition not reached in time", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type)
                : Robolectric.buildActivity(type, intent);
        T activity = controller.setup().get();
        settle();
        return activity;
    }

    /** The next activity the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    protected static void clearStarted() {
        while (nextStarted() != null) {
            // drop the activities started before
        }
    }

    protected static void click(View view) {
        assertTrue(view.performClick());
        settle();
    }

    /** The privacy statement agreed, as after the first start. */
    protected static void agreed() {
        prefs().setFirstOpen(0);
    }

    /** Signs in the way a user does: the login screen's WeChat button, then WeChat's answer. */
    protected static void signIn() {
        signInAs(null);
    }

    /**
     * Signs in with WeChat's answer given for a WeChat account of its own (the code names its
     * openid): the stand-in's account has its free downloads spent by other tests in this JVM.
     */
    protected static void signInAs(String account) {
        String before = prefs().getToken();
        LoginActivity login = start(LoginActivity.class, null);
        click(login.findViewById(R.id.btn_wx_login));
        Intent answer = nextStarted();
        if (account != null) {
            answer.putExtra("wx_code", "wxcode_" + account + "_1");
        }
        start(WXEntryActivity.class, answer);
        waitFor(() -> !prefs().getToken().isEmpty() && !prefs().getToken().equals(before));
        clearStarted();
    }

    protected static MainActivity launcher() {
        return start(MainActivity.class, null);
    }
}
