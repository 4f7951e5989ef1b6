/*
 * A Robolectric run used as a program start, not as a check. It starts BackendServer on the port
 * in the backend.port property (8765 by default) and launches MainActivity. If the privacy dialog
 * shows, it accepts it and launches again. It then draws the screen, plus any dialog still
 * showing, into target/screenshots/launcher.png and prints each visible text. launch and idle
 * drain the main looper twenty times with short sleeps so the server's replies can arrive. The
 * server is stopped in finally, even when drawing or writing fails.
 */
package cn.milafen.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.milafen.android.view.ui.activity.MainActivity;
import cn.milafen.android.view.ui.dialog.PrivacyStateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stub.backend.BackendServer;

/**
 * The program's start (tools/start.sh), not a test: starts the backend stand-in, then the launcher
 * against it, saves a PNG of the screen and prints its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start(Integer.getInteger("backend.port", 8765));
        System.out.println("backend stand-in at " + backend.baseUrl());
        try {
            MainActivity activity = launch();
            Dialog privacy = ShadowDialog.getLatestDialog();
            if (privacy instanceof PrivacyStateDialog && privacy.isShowing()) {
                System.out.println("first open: the privacy statement shows; tapping 同意");
                privacy.findViewById(R.id.btn_sure).performClick();
                // Twenty rounds of idle give the fetches started by the agree tap about two
                // seconds to come back.
                for (int i = 0; i < 20; i++) {
                    idle();
                }
                // the settings fetched from the backend show from the next start on
                activity = launch();
            }
            // The latest dialog is drawn over the screen only while it is still showing; otherwise
            // the activity window alone is used.
            View root = ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    ? ShadowDialog.getLatestDialog().getWindow().getDecorView()
                    : activity.getWindow().getDecorView();
            // The bitmap takes the activity window's size, and any dialog is drawn into it
            // afterwards.
            Bitmap bitmap = Bitmap.createBitmap(activity.getWindow().getDecorView().getWidth(),
                    activity.getWindow().getDecorView().getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            activity.getWindow().getDecorView().draw(canvas);
            if (root != activity.getWindow().getDecorView()) {
                // lay the dialog out at 80% of the screen's width, as a phone shows it
                root.measure(View.MeasureSpec.makeMeasureSpec(bitmap.getWidth() * 4 / 5, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(bitmap.getHeight(), View.MeasureSpec.AT_MOST));
                root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
                // Centres the dialog: at w360dp-h640dp xhdpi the bitmap is 720 by 1280 px, the
                // dialog is 576 px wide, and it shifts right by 72 px.
                canvas.translate((bitmap.getWidth() - root.getWidth()) / 2f, (bitmap.getHeight() - root.getHeight()) / 2f);
                root.draw(canvas);
            }
            File out = new File("target/screenshots/launcher.png");
            // Creates target/screenshots when it is missing, so the stream can open the file.
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("screen saved to " + out.getAbsolutePath());
            System.out.println("texts on the screen:");
            printTexts(activity.getWindow().getDecorView());
            if (root != activity.getWindow().getDecorView()) {
                printTexts(root);
            }
        } finally {
            backend.stop();
        }
    }

    private static MainActivity launch() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 20; i++) {
            idle();
        }
        return activity;
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        // The sleep gives work on other threads time to post back before the next idle.
        Thread.sleep(100);
    }

    private static void printTexts(View view) {
        // An invisible or gone view is skipped along with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Prints the text, or the hint only when the text is empty.
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            } else if (hint != null && hint.length() > 0) {
                System.out.println("  (hint) " + hint);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
