// Stand-in for RxFFmpeg (io.microshow.rxffmpeg): runs an ffmpeg command with the ffmpeg binary of
// this machine (system property "ffmpeg.path", else environment FFMPEG_PATH, else "ffmpeg" on the
// PATH) on an io thread. Progress is ffmpeg's "time=" against the input's "Duration:"; reports
// reach the subscriber on the main thread. Disposing kills the process.
package io.microshow.rxffmpeg;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public Observable<RxFFmpegProgress> runCommandRxJava(String[] command) {
        return Observable.<RxFFmpegProgress>create(emitter -> {
                    try {
                        run(command, emitter);
                    } catch (Exception e) {
                        emitter.tryOnError(e);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static void run(String[] command, ObservableEmitter<RxFFmpegProgress> emitter) throws Exception {
        String[] cmd = command.clone();
        if ("ffmpeg".equals(cmd[0])) {
            String path = System.getProperty("ffmpeg.path", System.getenv("FFMPEG_PATH"));
            cmd[0] = path != null ? path : "ffmpeg";
        }
        // Starts ffmpeg as a separate process on this machine, unlike RxFFmpeg, which runs the
        // ffmpeg built into its own native library inside the app's process.
        Process process = new ProcessBuilder(cmd).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        emitter.setCancellable(process::destroy);
        process.getOutputStream().close();
        ArrayDeque<String> last = new ArrayDeque<>();
        long durationMs = 0;
        try (BufferedReader err = new BufferedReader(new InputStreamReader(process.getErrorStream()))) {
            for (String line; (line = err.readLine()) != null; ) {
                Matcher m = DURATION.matcher(line);
                if (durationMs == 0 && m.find()) {
                    durationMs = millis(m);
                }
                m = TIME.matcher(line);
                if (m.find()) {
                    long timeMs = millis(m);
                    emitter.onNext(new RxFFmpegProgress(durationMs > 0 ? (int) (timeMs * 100 / durationMs) : -1, timeMs));
                }
                if (last.size() == 5) {
                    last.removeFirst();
                }
                last.addLast(line);
            }
        }
        if (process.waitFor() == 0) {
            emitter.onComplete();
        } else {
            emitter.tryOnError(new Exception(String.join("\n", last)));
        }
    }

    private static long millis(Matcher m) {
        return (Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60) * 1000
                + Math.round(Double.parseDouble(m.group(3)) * 1000);
    }
}
