// Stand-in for RxFFmpeg (io.microshow.rxffmpeg): one progress report of a running command.
package io.microshow.rxffmpeg;

public class RxFFmpegProgress {
    /** Percent of the input's duration done, or -1 while the duration is unknown. */
    public final int progress;
    /** Output time reached, in milliseconds. */
    public final long progressTime;

    public RxFFmpegProgress(int progress, long progressTime) {
        this.progress = progress;
        this.progressTime = progressTime;
    }
}
