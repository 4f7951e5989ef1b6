/*
 * Shows one short toast at a time, drawn as a rounded, coloured TextView whose text starts with a
 * success or error mark. show replaces a null message with an empty one. runOnMain then runs the
 * work at once on the main thread, or posts it there from any other thread. The static toast field
 * keeps the last toast, so each new show and cancelToast cancel it first; it is read and written
 * only inside runnables that run on the main thread.
 */
package cn.milafen.android.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Short toasts marked as success (green ✓) or error (red ✗). The toast's text is the message
 * itself; the mark is only in its view. Calls from other threads are posted to the main thread.
 */
public class MToast {

    private static Toast toast;

    public static void showImageSuccessToast(Context context, String msg) {
        show(context, msg, true);
    }

    public static void showImageErrorToast(Context context, String msg) {
        show(context, msg, false);
    }

    public static void cancelToast() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    toast.cancel();
                    toast = null;
                }
            }
        });
    }

    /**
     * A null msg shows an empty toast, as Toast itself does.
     */
    private static void show(Context context, String text, final boolean success) {
        // The application context is kept so that the posted work and the static toast never hold
        // on to the caller's context.
        final Context appContext = context.getApplicationContext();
        final String msg = text == null ? "" : text;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    toast.cancel();
                }
                // makeText still gets the plain message, so the toast's own text carries no mark;
                // setView then swaps in the marked view.
                toast = Toast.makeText(appContext, msg, Toast.LENGTH_SHORT);
                toast.setView(markedView(appContext, msg, success));
                toast.show();
            }
        });
    }

    private static TextView markedView(Context context, String msg, boolean success) {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(success ? 0xE62E7D32 : 0xE6C62828);
        background.setCornerRadius(8 * density);
        TextView view = new TextView(context);
        view.setBackground(background);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setGravity(Gravity.CENTER_VERTICAL);
        // Sizes are dp times density: at density 2 the corners round by 16 px, and the padding is
        // 24 px at the sides and 12 px at the top and bottom.
        int padding = (int) (12 * density);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        view.setText((success ? "✓ " : "✗ ") + msg);
        return view;
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
