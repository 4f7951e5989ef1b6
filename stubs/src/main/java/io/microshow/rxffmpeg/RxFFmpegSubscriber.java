// Stand-in for RxFFmpeg (io.microshow.rxffmpeg): receives a command's progress, its finish, its
// error (with ffmpeg's last output lines) or its cancel (when disposed).
package io.microshow.rxffmpeg;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class RxFFmpegSubscriber implements Observer<RxFFmpegProgress>, Disposable {
    private Disposable upstream;
    private volatile boolean disposed;

    public abstract void onFinish();

    public abstract void onProgress(int progress, long progressTime);

    public abstract void onCancel();

    public abstract void onError(String message);

    @Override
    public final void onSubscribe(Disposable d) {
        upstream = d;
    }

    @Override
    public final void onNext(RxFFmpegProgress p) {
        onProgress(p.progress, p.progressTime);
    }

    @Override
    public final void onError(Throwable e) {
        onError(e.getMessage());
    }

    @Override
    public final void onComplete() {
        onFinish();
    }

    @Override
    public void dispose() {
        if (!disposed) {
            disposed = true;
            if (upstream != null) {
                upstream.dispose();
            }
            onCancel();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
