/*
 * Downloads a video from a URL and referer through the repository and saves the response body as a
 * timestamp-named `.mp4` in the public movies folder. Progress goes into the shared
 * `ProgressDialogUtils` dialog, and writer callbacks are posted to the fragment's activity UI
 * thread. When `compress` is true, FFmpeg re-encodes the saved file into a new timestamp-named
 * file in the same folder. On success the original is deleted and the new file is scanned; on
 * cancel, error or start failure the original is deleted. Every ending path hides the dialog
 * before it shows a toast or starts compression.
 */
package cn.milafen.android.viewmodel;

import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.video.DownVideoRepertory;
import cn.milafen.android.util.DownLoadListener;
import cn.milafen.android.util.FileSDCardUtil;
import cn.milafen.android.util.FileUtils;
import cn.milafen.android.util.MToast;
import cn.milafen.android.util.ProgressDialogUtils;
import cn.milafen.android.view.ui.fragment.VideoOneFragment;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;
import io.reactivex.functions.Consumer;

import java.util.Date;

import okhttp3.ResponseBody;

public class VideoOneViewModel extends BaseViewModel {
    private DownVideoRepertory downVideoRepertory;
    private PreferenceSource preferenceSource;
    private VideoOneFragment videoOneFragment;
    /**
     * Resolved once when the view model is built, with a trailing slash appended; it is passed as
     * the target folder for every download.
     */
    private String moviesDir =FileSDCardUtil.getInstance().getDIRECTORY_MOVIESDir()+"/";



    public VideoOneViewModel(DownVideoRepertory downVideoRepertory, PreferenceSource preferenceSource, VideoOneFragment videoOneFragment) {
        super(preferenceSource);
        this.downVideoRepertory = downVideoRepertory;
        this.preferenceSource = preferenceSource;
        this.videoOneFragment = videoOneFragment;
    }

    /**
     * Returns silently, without a dialog or toast, when `url` is null or empty. It shows an error
     * toast without any request when storage is unavailable. Otherwise it opens the dialog, and
     * either the success consumer or the error consumer closes it.
     */
    public void downLoadVideoAudioOne(String url,String referer,boolean compress) {
        if (StringUtils.isEmpty(url)) return;
        if (FileSDCardUtil.isSDCardEnable()){
            // The dialog is shown before the request starts so progress updates have a dialog to
            // write into; the failure paths and `onFinish` each hide it.
            ProgressDialogUtils.getInstance().showDownProgressDialog(videoOneFragment.getActivity());
            // The first consumer writes the body to disk with a listener. The second handles
            // request errors by closing the dialog and showing the failure toast on the UI thread.
            downVideoRepertory.downloadVideoFile(url,referer)
                    .subscribe(new Consumer<ResponseBody>() {
                        // The file name is the current epoch milliseconds plus `.mp4`, taken when
                        // the body arrives, so each download gets its own name in `moviesDir`.
                        @Override
                        public void accept(ResponseBody responseBody) throws Exception {
                            //保存到本地
                            FileUtils.writeResponseToDisk(moviesDir, TimeUtils.date2Millis(TimeUtils.getNowDate())+".mp4", responseBody, new DownLoadListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onProgress(final int progress) {
                                    // Posting through `runOnUiThread` keeps dialog updates on the
                                    // UI thread whichever thread the disk writer reports from.
                                    videoOneFragment.getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The writer's percentage is shown unchanged here,
                                            // unlike the compression progress, which is clamped.
                                            ProgressDialogUtils.getInstance().setNowProgress("下载进度: "+progress+"%");
                                        }
                                    });
                                }

                                @Override
                                public void onFinish(final String path) {
                                    videoOneFragment.getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Both branches close the download dialog first; the
                                            // compress branch then reopens it inside `compress`
                                            // for the encoding progress.
                                            if (compress){
                                                ProgressDialogUtils.getInstance().hideDownProgressDialog();
                                                compress(path);
                                            }else {
                                                ProgressDialogUtils.getInstance().hideDownProgressDialog();
                                                // Without compression, the downloaded file itself is
                                                // the result; the success toast and gallery scan
                                                // both use the path reported by the writer.
                                                MToast.showImageSuccessToast(videoOneFragment.getActivity(),"保存成功，请在文件管理里面查看");
                                                //刷新系统相册
                                                FileUtils.scanFile(videoOneFragment.getActivity(),path);
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onFail(String errorInfo) {
                                    videoOneFragment.getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ProgressDialogUtils.getInstance().hideDownProgressDialog();
                                            MToast.showImageErrorToast(videoOneFragment.getActivity(),"保存失败");
                                        }
                                    });
                                }
                            });
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Exception {
                            // Request failures show the same failure toast as disk write failures,
                            // so the user sees no difference between them.
                            videoOneFragment.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ProgressDialogUtils.getInstance().hideDownProgressDialog();
                                    MToast.showImageErrorToast(videoOneFragment.getActivity(),"保存失败");
                                }
                            });

                        }
                    });
        }else {
            // Reached when `FileSDCardUtil.isSDCardEnable()` reports false; no dialog was opened,
            // so there is nothing to hide.
            MToast.showImageErrorToast(videoOneFragment.getActivity(),"手机存储不可用");
        }





    }

    /**
     * Re-encodes `oldPath` into a sibling file and deletes `oldPath` once FFmpeg finishes, cancels
     * or fails. `oldPath` must contain a '/' because the output folder is cut at its last slash.
     * For example, `/x/Movies/100.mp4` gives `/x/Movies/` plus the current milliseconds plus
     * `.mp4`.
     */
    private void compress(String oldPath){
        ProgressDialogUtils.getInstance().showDownProgressDialog(videoOneFragment.getActivity());
        // A fresh timestamp is taken at compression time so the output name is built separately
        // from the download's name.
        long currentTime = new Date().getTime();
        final String outPath = oldPath.substring(0, oldPath.lastIndexOf("/")) + "/" + currentTime + ".mp4";

        // 用libx264重新编码视频以减小体积
        RxFFmpegCommandList list = new RxFFmpegCommandList();
        // `-crf 25` sets constant-quality encoding, where higher values give smaller,
        // lower-quality video. `-preset ultrafast` trades file size for encoding speed. No audio
        // codec is given, so FFmpeg picks its default audio handling; the output path must be the
        // last argument.
        list.append("-i").append(oldPath).append("-c:v").append("libx264").append("-crf").append("25").append("-preset").append("ultrafast").append(outPath);
        String[] commands = list.build();

        // Catches exceptions thrown while starting the command and runs the same cleanup as
        // `onError`.
        try {
            RxFFmpegInvoke.getInstance().runCommandRxJava(commands).subscribe(new RxFFmpegSubscriber() {
                @Override
                public void onFinish() {
                    ProgressDialogUtils.getInstance().hideDownProgressDialog();
                    // The encoded file is scanned so it shows up in media apps, and only then is
                    // the uncompressed download removed.
                    FileUtils.scanFile(videoOneFragment.getActivity(),outPath);
                    FileSDCardUtil.getInstance().removeFileFromSDCard(oldPath);
                }

                @Override
                public void onProgress(int progress, long progressTime) {
                   // FFmpeg progress can fall outside 0 to 100, so it is clamped for display: -5
                   // shows 0% and 130 shows 100%.
                   if (progress<0){
                       ProgressDialogUtils.getInstance().setNowProgress("视频处理: 0%");
                   }else if (progress>100){
                       ProgressDialogUtils.getInstance().setNowProgress("视频处理: 100%");
                   }else {
                       ProgressDialogUtils.getInstance().setNowProgress("视频处理: "+progress+"%");
                   }
                }

                @Override
                public void onCancel() {
                    // Cancel and error both close the dialog and delete the downloaded source file
                    // before showing the failure toast.
                    ProgressDialogUtils.getInstance().hideDownProgressDialog();
                    FileSDCardUtil.getInstance().removeFileFromSDCard(oldPath);
                    MToast.showImageErrorToast(videoOneFragment.getActivity(),"保存失败");
                }

                @Override
                public void onError(String message) {
                    ProgressDialogUtils.getInstance().hideDownProgressDialog();
                    FileSDCardUtil.getInstance().removeFileFromSDCard(oldPath);
                    MToast.showImageErrorToast(videoOneFragment.getActivity(),"保存失败");
                }
            });
        } catch (Exception e) {
            ProgressDialogUtils.getInstance().hideDownProgressDialog();
            FileSDCardUtil.getInstance().removeFileFromSDCard(oldPath);
            MToast.showImageErrorToast(videoOneFragment.getActivity(),"保存失败");
        }
    }
}
