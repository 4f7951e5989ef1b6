/*
 * Lists the device's images and sends a chosen one to a server-side image operation, then saves
 * the returned picture. getPictures queries the media store. The public imageHandle checks the
 * image against the chosen operation's limits with chooseIsFit and maps the type to an operation
 * name. The private imageHandle then uploads the file and the stored token through
 * DownPictureRepertory. A successful reply goes to resultHandle, which writes the Base64 result to
 * a timestamped JPEG and opens the preview. Failures show an error toast, dismiss the progress
 * dialog and finish the activity.
 */
package cn.milafen.android.viewmodel;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Base64;

import cn.milafen.android.model.entity.BaseEntity;
import cn.milafen.android.model.entity.bean.ImageBean;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.picture.DownPictureRepertory;
import cn.milafen.android.util.FileSDCardUtil;
import cn.milafen.android.util.MToast;
import cn.milafen.android.view.ui.activity.ChoosePictureActivity;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ChoosePictureViewModel extends BaseViewModel {

    private static final String TAG = "ChoosePicturePresenterImpl";

    private List<String> mlist = new ArrayList<>();

    private ChoosePictureActivity choosePictureView;

    private PreferenceSource preferenceSource;

    private DownPictureRepertory downPictureRepertory;


    /**
     * getPictures appends rows to this list and returns this same list.
     */
    private List<ImageBean> imageBeanList = new ArrayList<>();

    public ChoosePictureViewModel(ChoosePictureActivity choosePictureView, PreferenceSource preferenceSource,
                                  DownPictureRepertory downPictureRepertory) {
        super(preferenceSource);
        this.choosePictureView = choosePictureView;
        this.preferenceSource = preferenceSource;
        this.downPictureRepertory = downPictureRepertory;
    }

    //加载图片列表
    public List<ImageBean> getPictures() {
        //获得ContentResolver对象
        ContentResolver resolver = choosePictureView.getApplicationContext().getContentResolver();
        //搜索所有图片
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.TITLE, MediaStore.Images.Media.DATA,
                MediaStore.Images.ImageColumns.DATE_ADDED, MediaStore.Images.ImageColumns.SIZE, MediaStore.Images.ImageColumns.HEIGHT, MediaStore.Images.ImageColumns.WIDTH};
        // Rows are sorted newest first by DATE_ADDED.
        Cursor cursorImg = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
        while (cursorImg.moveToNext()) {
            String id = cursorImg.getString(cursorImg.getColumnIndex(MediaStore.Images.Media._ID));
            String name = cursorImg.getString(cursorImg.getColumnIndex(MediaStore.Images.Media.TITLE));
            String url = cursorImg.getString(cursorImg.getColumnIndex(MediaStore.Images.Media.DATA));
            String date = cursorImg.getString(cursorImg.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED));
            int size = cursorImg.getInt(cursorImg.getColumnIndex(MediaStore.Images.ImageColumns.SIZE));
            int width = cursorImg.getInt(cursorImg.getColumnIndex(MediaStore.Images.ImageColumns.WIDTH));
            int height = cursorImg.getInt(cursorImg.getColumnIndex(MediaStore.Images.ImageColumns.HEIGHT));
            // Only the DATA path, width, height and size are kept. SIZE is in bytes, which is the
            // unit chooseIsFit compares against its 4194304 limit.
            ImageBean imageBean = new ImageBean(url, width, height, size);
            imageBeanList.add(imageBean);
        }
        cursorImg.close();
        return imageBeanList;
    }

    /**
     * Each type selects one operation and its limits: 0 stretchRestore (short edge at least 64,
     * long edge at most 4096), 1 dehaze (short edge at least 200), 2 qualityEnhance (at most
     * 4,000,000 pixels), 3 colorEnhance (also at most 2000 × 2000 pixels), 4 definitionEnhance (at
     * most 1280 × 720 pixels) and 5 colourize (long edge at most 800). Any other value does
     * nothing. A failed check shows the returned message as a toast and sends no request.
     */
    public void imageHandle(ImageBean imageBean, int type) {

        switch (type) {
            case 0:
                String type0 = chooseIsFit(imageBean.getWidth(), imageBean.getHeight(), imageBean.getSize(), 64, 4096);
                if (type0.equals("ok")) {
                    imageHandle(imageBean.getPath(), "stretchRestore");
                } else {
                    MToast.showImageErrorToast(choosePictureView, type0);
                }
                break;
            case 1:
                String type1 = chooseIsFit(imageBean.getWidth(), imageBean.getHeight(), imageBean.getSize(), 200, 4096);

                if (type1.equals("ok")) {
                    imageHandle(imageBean.getPath(), "dehaze");
                } else {
                    MToast.showImageErrorToast(choosePictureView, type1);
                }
                break;
            case 2:
                String type2 = chooseIsFit(imageBean.getWidth(), imageBean.getHeight(), imageBean.getSize(), 4000000);

                if (type2.equals("ok")) {
                    imageHandle(imageBean.getPath(), "qualityEnhance");
                } else {
                    MToast.showImageErrorToast(choosePictureView, type2);
                }
                break;
            case 3:
                String type3 = chooseIsFit(imageBean.getWidth(), imageBean.getHeight(), imageBean.getSize(), 64, 4096, 2000, 2000);
                if (type3.equals("ok")) {
                    imageHandle(imageBean.getPath(), "colorEnhance");
                } else {
                    MToast.showImageErrorToast(choosePictureView, type3);
                }
                break;
            case 4:
                // Example: a 1920×1080 photo has 2,073,600 pixels, which is above 1280 × 720 =
                // 921,600. It is rejected with the pixel-product message before the edge checks
                // run.
                String type4 = chooseIsFit(imageBean.getWidth(), imageBean.getHeight(), imageBean.getSize(), 64, 4096, 1280, 720);
                if (type4.equals("ok")) {
                    imageHandle(imageBean.getPath(), "definitionEnhance");
                } else {
                    MToast.showImageErrorToast(choosePictureView, type4);
                }
                break;
            case 5:
                String type5 = chooseIsFit(imageBean.getWidth(), imageBean.getHeight(), imageBean.getSize(), 64, 800);
                if (type5.equals("ok")) {
                    imageHandle(imageBean.getPath(), "colourize");
                } else {
                    MToast.showImageErrorToast(choosePictureView, type5);
                }
                break;
        }
    }


    private void imageHandle(final String filePath, String type) {
        // picture filePath
        String DIRECTORY_PICTURES = FileSDCardUtil.getInstance().getDIRECTORY_PICTURESDir();

        // The progress dialog is dismissed later, either by the callbacks below or by resultHandle
        // once the request ends.
        choosePictureView.showDialogGetMaterial();


        // The output path is built now from the current time in milliseconds. The file itself is
        // written only in resultHandle, after a successful reply.
        String file = DIRECTORY_PICTURES + "/" + TimeUtils.date2Millis(TimeUtils.getNowDate()) + ".jpg";

        File file1 = new File(filePath);

        RequestBody rb = RequestBody.create(file1, MediaType.parse("multipart/form-data"));

        MultipartBody.Part image = MultipartBody.Part.createFormData("image", file1.getName(), rb);

        // The token is wrapped as its own RequestBody and passed to the repertory alongside the
        // image part.
        RequestBody token = RequestBody.create(preferenceSource.getToken(), MediaType.parse("multipart/form-data"));

        // The thread these callbacks run on is set by the repertory's observable, so UI changes
        // here go through runOnUiThread. resultHandle is called directly and posts its own UI
        // work.
        downPictureRepertory.imageHandle(type, token, image).subscribe(new Consumer<BaseEntity<String>>() {
            @Override
            public void accept(BaseEntity<String> bodyBaseEntity) throws Exception {
                // Only code 200 counts as success. Any other code shows the server's msg text and
                // closes the screen.
                if (bodyBaseEntity.getCode() == 200) {

                    final String data = bodyBaseEntity.getData();
                    resultHandle(data, filePath, file);
                } else {
                    choosePictureView.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            choosePictureView.dismissDialogGetMaterial();
                            MToast.showImageErrorToast(choosePictureView, bodyBaseEntity.getMsg());
                            choosePictureView.finish();
                        }
                    });

                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

                choosePictureView.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MToast.showImageErrorToast(choosePictureView, "处理失败");
                        choosePictureView.dismissDialogGetMaterial();
                        choosePictureView.finish();
                    }
                });

            }
        });
    }

    /**
     * data is expected to hold the Base64 image bytes. They are written to newFilepath, and the
     * preview is opened with both the original path and the new path.
     */
    private void resultHandle(String data, final String oldFilepath, final String newFilepath) {

        if (!StringUtils.isEmpty(data)) {
            byte[] decode = Base64.decode(data, Base64.DEFAULT);
            try {
                for (int i = 0; i < decode.length; ++i) {
                    if (decode[i] < 0) {
                        decode[i] = (byte) (decode[i] + 256);
                    }
                }
                OutputStream out;
                // A failure while opening or writing the file goes to the catch branch, and the
                // preview is not opened.
                out = new FileOutputStream(newFilepath);
                out.write(decode);
                out.flush();
                out.close();
                // UI work is posted because this method runs on the network callback's thread.
                choosePictureView.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        choosePictureView.startPicturePreViewActivity(oldFilepath, newFilepath);
                        choosePictureView.dismissDialogGetMaterial();
                        choosePictureView.finish();
                    }
                });

            } catch (Exception e) {
                choosePictureView.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MToast.showImageErrorToast(choosePictureView, "处理失败");
                        choosePictureView.dismissDialogGetMaterial();
                        choosePictureView.finish();
                    }
                });


            }
        } else {
            // A 200 reply whose data is null or empty is handled as a failure.
            choosePictureView.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MToast.showImageErrorToast(choosePictureView, "处理失败");
                    choosePictureView.dismissDialogGetMaterial();
                    choosePictureView.finish();
                }
            });

        }

    }

    /**
     * Checks run in a fixed order, and the first failure's message is returned; otherwise the
     * result is "ok". The order is size (under 4194304 bytes, that is 4 × 1024 × 1024), aspect
     * ratio, short edge, then long edge. The ratio test is strict: a 900×300 image gives 300 × 3 =
     * 900, which is not above 900, so it fails.
     */
    private String chooseIsFit(int width, int height, int size, int minShortEdge, int maxLongEdge) {
        if (size < 4194304) {
            // aspect ratio must stay within 3:1 either way
            if (width * 3 > height && height * 3 > width) {
                int shortEdge = Math.min(width, height);
                int longEdge = Math.max(width, height);
                if (shortEdge >= minShortEdge) {
                    // Example for colourize: a 1200×900 image passes the ratio check and has a
                    // short edge of 900 ≥ 64, but its long edge of 1200 is above 800, so the
                    // long-edge message is returned.
                    if (longEdge <= maxLongEdge) {
                        return "ok";
                    } else {
                        return "图片最长边不能超过" + maxLongEdge + "px";
                    }
                } else {
                    return "图片最短边不能小于" + minShortEdge + "px";
                }
            } else {
                return "长宽比3:1以内";
            }
        } else {
            return "大小不超过4M";
        }
    }

    /**
     * Same order as the five-argument version, with the pixel-product limit checked after the
     * ratio and before the edges. The limit is maxTotalPixel_width × maxTotalPixel_height, so
     * 2000, 2000 allows up to 4,000,000 pixels whatever the shape.
     */
    private String chooseIsFit(int width, int height, int size, int minShortEdge, int maxLongEdge, int maxTotalPixel_width, int maxTotalPixel_height) {
        if (size < 4194304) {
            // aspect ratio must stay within 3:1 either way
            if (width * 3 > height && height * 3 > width) {
                if (width * height <= maxTotalPixel_width * maxTotalPixel_height) {
                    int shortEdge = Math.min(width, height);
                    int longEdge = Math.max(width, height);
                    if (shortEdge >= minShortEdge) {
                        if (longEdge <= maxLongEdge) {
                            return "ok";
                        } else {
                            return "图片最长边不能超过" + maxLongEdge + "px";
                        }
                    } else {
                        return "图片最短边不能小于" + minShortEdge + "px";
                    }
                } else {
                    return "像素乘积不超过" + maxTotalPixel_width + "*" + maxTotalPixel_height + "px";
                }
            } else {
                return "长宽比3:1以内";
            }
        } else {
            return "大小不超过4M";
        }
    }

    /**
     * No ratio or edge checks here; only the file size and width × height are tested.
     */
    private String chooseIsFit(int width, int height, int size, int maxTotalPixel) {
        if (size < 4194304) {
            if (width * height <= maxTotalPixel) {
                return "ok";
            } else {
                // The message text is fixed and matches the 4000000 passed for qualityEnhance,
                // since 2000 × 2000 = 4,000,000.
                return "像素乘积不超过 2000*2000px";
            }
        } else {
            return "大小不超过4M";
        }
    }
}
