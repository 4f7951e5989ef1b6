/*
 * Reports whether any package named in QQ_PACKAGES is installed, asking the package manager about
 * each name in turn.
 */
package cn.milafen.android.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class TencentUtils {

    private static final String[] QQ_PACKAGES = {"com.tencent.mobileqq", "com.tencent.qqlite"};

    /**
     * True when QQ or QQ Lite is installed.
     */
    public static boolean isQQClientAvailable(Context context) {
        PackageManager packageManager = context.getPackageManager();
        for (String packageName : QQ_PACKAGES) {
            try {
                // This returns normally only for an installed package; NameNotFoundException means
                // absent, and the loop tries the next name.
                packageManager.getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }
}
