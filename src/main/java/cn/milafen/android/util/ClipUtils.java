package cn.milafen.android.util;

import android.content.ClipData;
import android.content.ClipboardManager;

/**
 * Plain-text copy to and read from the clipboard.
 */
public class ClipUtils {

    private static final ClipUtils INSTANCE = new ClipUtils();

    private ClipUtils() {
    }

    public static ClipUtils getInstance() {
        return INSTANCE;
    }

    public void copyClip(String text, ClipboardManager clipboardManager) {
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * Text of the primary clip's first item, or "" when there is no clip or it holds no text.
     */
    public String getClipContent(ClipboardManager clipboardManager) {
        ClipData clip = clipboardManager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }
}
