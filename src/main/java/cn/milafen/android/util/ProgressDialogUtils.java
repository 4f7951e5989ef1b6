package cn.milafen.android.util;

import android.app.Activity;

import cn.milafen.android.view.ui.dialog.DownLoadProgressDialog;

/**
 * The one download progress dialog on screen. Call from the main thread.
 */
public class ProgressDialogUtils {

    private static final ProgressDialogUtils INSTANCE = new ProgressDialogUtils();
    private DownLoadProgressDialog dialog;

    private ProgressDialogUtils() {
    }

    public static ProgressDialogUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Shows a new dialog over activity, closing any one still shown.
     */
    public void showDownProgressDialog(Activity activity) {
        hideDownProgressDialog();
        dialog = new DownLoadProgressDialog(activity);
        dialog.show();
    }

    /**
     * Shows text as given, e.g. "下载进度: 45%".
     */
    public void setNowProgress(String text) {
        if (dialog != null) {
            dialog.setProgress(text);
        }
    }

    public void hideDownProgressDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
