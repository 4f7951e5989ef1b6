/*
 * Downloads a list of videos one after another into the device's public movies directory, showing
 * a percentage progress dialog for each. The list and the current index live in mlist and
 * position, so each finishing callback (saved, failed or errored) advances position and starts the
 * next entry from inside its UI-thread runnable. downLoadVideoAudioMore only seeds this chain;
 * downVideo repeats it until position reaches the list size.
 */
package cn.milafen.android.viewmodel;

import cn.milafen.android.model.entity.MaterialEntity;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.video.DownVideoRepertory;
import cn.milafen.android.util.DownLoadListener;
import cn.milafen.android.util.FileSDCardUtil;
import cn.milafen.android.util.FileUtils;
import cn.milafen.android.util.MToast;
import cn.milafen.android.util.ProgressDialogUtils;
import cn.milafen.android.view.ui.fragment.VideoMoreFragment;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.ResponseBody;

public  class VideoMoreViewModel extends BaseViewModel {

    private DownVideoRepertory downVideoRepertory;
    private PreferenceSource preferenceSource;

    private VideoMoreFragment videoMoreFragment;

    public VideoMoreViewModel(DownVideoRepertory downVideoRepertory, PreferenceSource preferenceSource, VideoMoreFragment videoMoreFragment) {
        super(preferenceSource);
        this.downVideoRepertory = downVideoRepertory;
        this.preferenceSource = preferenceSource;
        this.videoMoreFragment = videoMoreFragment;
    }

    /**
     * Index of the entry being downloaded; it also numbers the file name and the per-item toast.
     */
    private int position=0;
    /**
     * Batch list kept so the callbacks can fetch the next entry's src.
     */
    private List<MaterialEntity> mlist=null;


    /**
     * Starts the chain at entry 0. An empty list, an empty first src or unavailable storage starts
     * nothing, and the storage check is made only here, before the first download.
     */
    public void downLoadVideoAudioMore(List<MaterialEntity> list,String referer){

        mlist = list;
        // each batch starts from its first entry
        position = 0;

        if(list.size()==0){

        }else{

            String video=list.get(position).getSrc();

            if(StringUtils.isEmpty(video)){

            }else{
                // When storage is unavailable, only an error toast is shown and no dialog opens.
                if(FileSDCardUtil.isSDCardEnable()){
                    downVideo(list.get(position).getSrc(),referer);
                }else{
                    MToast.showImageErrorToast(videoMoreFragment.getActivity(),"手机存储不可用");
                }
            }
        }
    }


    /**
     * 文件下载
     */

    private void downVideo(String url, final String referer) {
        // A progress dialog is shown for each item and hidden in that item's completion callback
        // before the next item shows its own.
        ProgressDialogUtils.getInstance().showDownProgressDialog(videoMoreFragment.getActivity());
        downVideoRepertory.downloadVideoFile(url,referer).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody body) throws Exception {
                // The name joins the current millisecond time and the index, e.g. 1234 and
                // position 2 give 12342.mp4; position is read here, before the finishing callback
                // increments it.
                FileUtils.writeResponseToDisk(FileSDCardUtil.getInstance().getDIRECTORY_MOVIESDir() + "/",""+ com.blankj.utilcode.util.TimeUtils.date2Millis(com.blankj.utilcode.util.TimeUtils.getNowDate())+position+ ".mp4",body, new DownLoadListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onProgress(final int progress) {
                        // Progress updates are posted to the UI thread, so a progress of 45
                        // becomes a label showing 45 followed by a percent sign.
                        runOnUiThread(videoMoreFragment, new Runnable() {
                            @Override
                            public void run() {
                                ProgressDialogUtils.getInstance().setNowProgress("下载进度: "+progress+"%");
                            }
                        });
                    }

                    @Override
                    public void onFinish(String path) {
                        FileUtils.scanFile(Utils.getApp(),path);
                       runOnUiThread(videoMoreFragment, new Runnable() {
                            @Override
                            public void run() {
                                ProgressDialogUtils.getInstance().hideDownProgressDialog();
                                // Incrementing before the toast makes its number 1-based. After
                                // the first of three items, position is 1, entry 1 starts and the
                                // toast names item 1; after the third, position is 3 and no
                                // further download starts.
                                position++;
                                if(position<mlist.size()){
                                    downVideo(mlist.get(position).getSrc(),referer);
                                }
                                MToast.showImageSuccessToast(videoMoreFragment.getActivity(),"第"+position+"个保存完成，请在文件管理里面查看");
                            }
                        });

                    }
                    @Override
                    public void onFail(String errorInfo) {
                       runOnUiThread(videoMoreFragment, new Runnable() {
                            @Override
                            public void run() {
                                ProgressDialogUtils.getInstance().hideDownProgressDialog();
                                // A failed write advances the chain exactly like a success, so
                                // later items still download.
                                position++;
                                if(position<mlist.size()){
                                    downVideo(mlist.get(position).getSrc(),referer);
                                }
                                MToast.showImageErrorToast(videoMoreFragment.getActivity(),"第"+position+"个保存失败");
                            }
                        });

                    }
                });

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A request error also moves on to the next entry.
                runOnUiThread(videoMoreFragment, new Runnable() {
                    @Override
                    public void run() {
                        ProgressDialogUtils.getInstance().hideDownProgressDialog();
                        position++;
                        if(position<mlist.size()){
                            downVideo(mlist.get(position).getSrc(),referer);
                        }
                        MToast.showImageErrorToast(videoMoreFragment.getActivity(),"第"+position+"个保存失败");
                    }
                });
            }
        });
    }





}
