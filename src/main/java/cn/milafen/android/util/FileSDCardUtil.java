package cn.milafen.android.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Folders on external storage: the public Pictures and Movies folders for saved material and the
 * app's private folder for the update APK.
 */
public class FileSDCardUtil {

    private static final FileSDCardUtil INSTANCE = new FileSDCardUtil();

    private FileSDCardUtil() {
    }

    public static FileSDCardUtil getInstance() {
        return INSTANCE;
    }

    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Path of the public Pictures folder, created if missing.
     */
    public String getDIRECTORY_PICTURESDir() {
        return getPublicDir(Environment.DIRECTORY_PICTURES);
    }

    /**
     * Path of the public Movies folder, created if missing.
     */
    public String getDIRECTORY_MOVIESDir() {
        return getPublicDir(Environment.DIRECTORY_MOVIES);
    }

    private String getPublicDir(String type) {
        File dir = Environment.getExternalStoragePublicDirectory(type);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public boolean removeFileFromSDCard(String path) {
        File file = new File(path);
        return file.exists() && file.delete();
    }

    /**
     * Folder the update APK is saved in: the app's external Download files dir, or its internal
     * files dir when external storage is not available.
     */
    public static String saveDownAppToSDcarPrivateFiles(Context context) {
        File dir = isSDCardEnable() ? context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) : null;
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
