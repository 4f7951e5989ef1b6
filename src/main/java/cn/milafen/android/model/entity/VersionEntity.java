package cn.milafen.android.model.entity;

/**
 * The latest app version: its version code and the address of its APK.
 */
public class VersionEntity {
    private int number;
    private String url;

    public int getNumber() {
        return number;
    }

    public String getUrl() {
        return url;
    }
}
