package cn.milafen.android.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Writing downloaded bodies to disk and announcing new files to the media scanner.
 */
public class FileUtils {

    /**
     * Streams body into folder/name on the calling thread, creating folder if missing. name may
     * start with "/". Progress is reported each time the percent changes; when the length is
     * unknown only 100 is reported, once the body is written. Ends with onFinish(absolute path) or,
     * on an IO error, onFail(message) after the partial file is removed.
     */
    public static void writeResponseToDisk(String folder, String name, ResponseBody body, DownLoadListener listener) {
        listener.onStart();
        File file = new File(folder, name);
        long total = body.contentLength();
        try (InputStream in = body.byteStream()) {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long written = 0;
                int lastPercent = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    written += read;
                    if (total > 0) {
                        int percent = (int) (written * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            listener.onProgress(percent);
                        }
                    }
                }
                if (total <= 0) {
                    listener.onProgress(100);
                }
            }
        } catch (IOException e) {
            file.delete();
            listener.onFail(e.getMessage());
            return;
        } finally {
            body.close();
        }
        listener.onFinish(file.getAbsolutePath());
    }

    /**
     * Has the media scanner index the file so gallery apps see it.
     */
    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
