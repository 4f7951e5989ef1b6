package cn.milafen.android.util;

/**
 * Callbacks of FileUtils.writeResponseToDisk. They run on the thread that writes the file.
 */
public interface DownLoadListener {

    void onStart();

    /**
     * @param progress percent written, 0 to 100
     */
    void onProgress(int progress);

    /**
     * @param path absolute path of the written file
     */
    void onFinish(String path);

    void onFail(String errorInfo);
}
