/*
 * Logs at error level; String.valueOf turns a null msg into the text "null" before it reaches
 * Log.e.
 */
package cn.milafen.android.util;

import android.util.Log;

public class MLog {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
