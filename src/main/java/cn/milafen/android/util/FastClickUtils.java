package cn.milafen.android.util;

/**
 * Drops repeated clicks that come within MIN_DELAY_TIME of the last accepted one.
 */
public class FastClickUtils {

    private static final long MIN_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * True when called again within MIN_DELAY_TIME of the last accepted click. A rejected click
     * does not move the time.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (lastClickTime > 0 && time - lastClickTime < MIN_DELAY_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
