/*
 * Saves server images into the device's public pictures directory and reports the outcome on the
 * given fragment. downLoadMore starts one request per list entry at once and counts finished
 * entries in the shared position field. Whichever callback brings that count to the list size
 * resets it, dismisses the fragment's dialog and shows one completion toast. downLoadOne saves a
 * single image into a subfolder of the same directory. Each download goes through
 * DownPictureRepertory, whose response body FileUtils writes to disk before the media scanner is
 * asked to index the file.
 */
package cn.milafen.android.viewmodel;

import android.media.MediaScannerConnection;
import android.net.Uri;

import cn.milafen.android.model.entity.MaterialEntity;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.picture.DownPictureRepertory;
import cn.milafen.android.util.DownLoadListener;
import cn.milafen.android.util.FileSDCardUtil;
import cn.milafen.android.util.FileUtils;
import cn.milafen.android.util.MToast;
import cn.milafen.android.view.ui.fragment.PictureMoreFragment;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.List;

import okhttp3.ResponseBody;

public  class PictureMoreViewModel extends BaseViewModel {

    private DownPictureRepertory downPictureRepertory;
    private PreferenceSource preferenceSource;
    private PictureMoreFragment pictureFragment;

    /**
     * Keeps the repository, the preference source (also passed to BaseViewModel) and the fragment
     * used for the dialog, toasts and runOnUiThread callbacks.
     */
    public PictureMoreViewModel(DownPictureRepertory downPictureRepertory, PreferenceSource preferenceSource, PictureMoreFragment pictureFragment) {
        super(preferenceSource);
        this.downPictureRepertory = downPictureRepertory;
        this.preferenceSource = preferenceSource;
        this.pictureFragment = pictureFragment;
    }


    /**
     * Fires every download without waiting for the previous one, so files finish in any order; the
     * counter, not the loop index, decides when the batch is done. An empty list starts nothing
     * and leaves the dialog as it is.
     */
    public void downLoadMore(final List<MaterialEntity> list){
        if(list.size()==0){

        }else{
            for (int i = 0; i < list.size(); i++) {
                String src = list.get(i).getSrc();
                // An entry with an empty src starts no download and counts as done at once, so the
                // batch still completes.
                if(StringUtils.isEmpty(src)){
                    position++;
                    // With three entries, the third entry to finish, whether skipped, saved or
                    // failed, raises position from 2 to 3 and closes the batch; resetting to 0
                    // readies the counter for the next call.
                    if(position==list.size()){
                        position=0;
                        pictureFragment.dismissDialogGetPictureMaterial();
                        MToast.showImageSuccessToast(pictureFragment.getActivity(),"保存完成，请在文件管理里面查看");
                    }
                }else{
                    // The loop index is copied into an effectively final local so the anonymous
                    // callback can put it in the file name.
                    int finalI = i;
                    // The subscription gets two consumers, one for the response body and one for a
                    // request error, and both paths end by advancing the counter.
                    downPictureRepertory.downLoad(src).subscribe(new Consumer<ResponseBody>() {
                        @Override
                        public void accept(ResponseBody body) throws Exception {
                            // The file name is the current time in milliseconds followed by the
                            // entry index, e.g. 1234 and index 3 give 12343.jpg, so entries
                            // started in the same millisecond still get different names.
                            FileUtils.writeResponseToDisk(FileSDCardUtil.getInstance().getDIRECTORY_PICTURESDir() + "/","" + com.blankj.utilcode.util.TimeUtils.date2Millis(com.blankj.utilcode.util.TimeUtils.getNowDate()) + finalI + ".jpg",body, new DownLoadListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onProgress(int progress) {
                                }

                                @Override
                                public void onFinish(String path) {
                                    // Asks the Android media scanner to index the new file as
                                    // image/jpeg so gallery and file apps can list it; the
                                    // completion listener does nothing.
                                    MediaScannerConnection.scanFile(Utils.getApp(),new String[]{path},new String[]{"image/jpeg"}, new MediaScannerConnection.OnScanCompletedListener() {
                                        @Override
                                        public void onScanCompleted(String path, Uri uri) {
                                        }
                                    });
                                    // The counter update, dismissal and toast run in a Runnable
                                    // handed to runOnUiThread together with the fragment.
                                    runOnUiThread(pictureFragment, new Runnable() {
                                        @Override
                                        public void run() {
                                            position++;
                                            if(position==list.size()){
                                                position=0;
                                                pictureFragment.dismissDialogGetPictureMaterial();
                                                MToast.showImageSuccessToast(pictureFragment.getActivity(),"保存完成，请在文件管理里面查看");
                                            }
                                        }
                                    });

                                }

                                @Override
                                public void onFail(String errorInfo) {
                                    // A failed write still counts as a finished entry, so the
                                    // batch can reach the list size and show the same completion
                                    // toast as a success.
                                    runOnUiThread(pictureFragment, new Runnable() {
                                        @Override
                                        public void run() {
                                            position++;
                                            if(position==list.size()){
                                                position=0;
                                                pictureFragment.dismissDialogGetPictureMaterial();
                                                MToast.showImageSuccessToast(pictureFragment.getActivity(),"保存完成，请在文件管理里面查看");
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A request error is counted the same way, so an entry whose URL fails
                            // still lets the batch close.
                            runOnUiThread(pictureFragment, new Runnable() {
                                @Override
                                public void run() {
                                    position++;
                                    if(position==list.size()){
                                        position=0;
                                        pictureFragment.dismissDialogGetPictureMaterial();
                                        MToast.showImageSuccessToast(pictureFragment.getActivity(),"保存完成，请在文件管理里面查看");
                                    }
                                }
                            });
                        }
                    });

                }
            }
        }
    }



    /**
     * Saves one image, named by the current millisecond time, into a fixed subfolder of the
     * pictures directory; an empty url does nothing. The method does not open the dialog but
     * dismisses it on every outcome (saved, failed write or request error), each with a success or
     * error toast.
     */
    public void downLoadOne(String url){
        if(StringUtils.isEmpty(url)){

        }else{
            downPictureRepertory.downLoad(url).subscribe(new Consumer<ResponseBody>() {
                @Override
                public void accept(ResponseBody body) throws Exception {
                    String filePath = FileSDCardUtil.getInstance().getDIRECTORY_PICTURESDir()+"/素材浏览器";
                    FileUtils.writeResponseToDisk(filePath, com.blankj.utilcode.util.TimeUtils.date2Millis(com.blankj.utilcode.util.TimeUtils.getNowDate())+  ".jpg",body, new DownLoadListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onProgress(int progress) {
                        }

                        @Override
                        public void onFinish(String path) {
                            // Indexing uses the application context from Utils.getApp() rather
                            // than the fragment's activity.
                            FileUtils.scanFile(Utils.getApp(),path);
                            runOnUiThread(pictureFragment, new Runnable() {
                                @Override
                                public void run() {

                                    pictureFragment.dismissDialogGetPictureMaterial();
                                    MToast.showImageSuccessToast(pictureFragment.getActivity(),"保存成功，请在文件管理里面查看");
                                }
                            });
                        }

                        @Override
                        public void onFail(String errorInfo) {
                            runOnUiThread(pictureFragment, new Runnable() {
                                @Override
                                public void run() {
                                    pictureFragment.dismissDialogGetPictureMaterial();
                                    MToast.showImageErrorToast(pictureFragment.getActivity(),"保存失败，请在文件管理里面查看");
                                }
                            });
                        }
                    });
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    runOnUiThread(pictureFragment, new Runnable() {
                        @Override
                        public void run() {
                            pictureFragment.dismissDialogGetPictureMaterial();
                            MToast.showImageErrorToast(pictureFragment.getActivity(),"保存失败，请在文件管理里面查看");
                        }
                    });
                }
            });
        }
    }


    /**
     * Looks up a content type from the file name's extension through the JDK file name map; the
     * result is null for extensions the map does not know.
     */
    public static String getMimeType(File file) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        return fileNameMap.getContentTypeFor(file.getName());
    }

    /**
     * Count of finished entries in the current downLoadMore batch, shared by every callback of
     * that batch; it returns to 0 once it equals the batch size.
     */
    private int position=0;





}
