/*
 * Downloads one image through DownPictureRepertory and saves it in the device's public pictures
 * directory, driving the fragment's progress dialog around the request. The dialog opens before
 * the request, and every outcome (a saved file, a failed write or a request error) closes it on
 * the activity's UI thread and shows a matching toast.
 */
package cn.milafen.android.viewmodel;

import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.picture.DownPictureRepertory;
import cn.milafen.android.util.DownLoadListener;
import cn.milafen.android.util.FileSDCardUtil;
import cn.milafen.android.util.FileUtils;
import cn.milafen.android.util.MToast;
import cn.milafen.android.view.ui.fragment.PictureOneFragment;

import com.blankj.utilcode.util.StringUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.net.FileNameMap;
import java.net.URLConnection;

import okhttp3.ResponseBody;

public  class PictureOneViewModel extends BaseViewModel {

    private DownPictureRepertory downPictureRepertory;
    private PreferenceSource preferenceSource;
    private PictureOneFragment pictureOneView;

    /**
     * Stores the repository, the preference source also given to BaseViewModel, and the fragment
     * whose activity hosts the dialog and toasts.
     */
    public PictureOneViewModel(DownPictureRepertory downPictureRepertory, PreferenceSource preferenceSource, PictureOneFragment pictureOneView) {
        super(preferenceSource);
        this.downPictureRepertory = downPictureRepertory;
        this.preferenceSource = preferenceSource;
        this.pictureOneView = pictureOneView;
    }

    /**
     * An empty url returns before the dialog is shown, so no dialog is left open.
     */
    public void downLoadOne(String url){
        if(StringUtils.isEmpty(url)){

        }else{
            pictureOneView.showDialogGetPictureMaterial();
            downPictureRepertory.downLoad(url).subscribe(new Consumer<ResponseBody>() {
                @Override
                public void accept(ResponseBody body) throws Exception {
                    // The file name is the current time in milliseconds plus .jpg, e.g. 1234 gives
                    // 1234.jpg.
                    FileUtils.writeResponseToDisk(FileSDCardUtil.getInstance().getDIRECTORY_PICTURESDir() + "/", com.blankj.utilcode.util.TimeUtils.date2Millis(com.blankj.utilcode.util.TimeUtils.getNowDate())+  ".jpg",body, new DownLoadListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onProgress(int progress) {
                        }

                        @Override
                        public void onFinish(String path) {
                            // The media scan uses the fragment's activity as context before the UI
                            // update is posted.
                            FileUtils.scanFile(pictureOneView.getActivity(),path);
                            // Dialog and toast calls are posted through Activity.runOnUiThread,
                            // which runs them on the main thread.
                            pictureOneView.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    pictureOneView.dismissDialogGetPictureMaterial();
                                    MToast.showImageSuccessToast(pictureOneView.getActivity(),"保存成功，请在文件管理里面查看");
                                }
                            });


                        }

                        @Override
                        public void onFail(String errorInfo) {
                            // A failed write gives the short failure toast; unlike the success
                            // path there is no scan.
                            pictureOneView.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    pictureOneView.dismissDialogGetPictureMaterial();
                                    MToast.showImageErrorToast(pictureOneView.getActivity(),"保存失败");
                                }
                            });
                        }
                    });
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // A request error ends the same way as a failed write.
                    pictureOneView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pictureOneView.dismissDialogGetPictureMaterial();
                            MToast.showImageErrorToast(pictureOneView.getActivity(),"保存失败");
                        }
                    });
                }
            });
        }
    }


    public static String getMimeType(File file) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        return fileNameMap.getContentTypeFor(file.getName());
    }


}
