/*
 * Drives the main activity's startup and update work against MainRepertory and PreferenceSource.
 * getConfig fetches the server settings for this app version and caches them in preferences, where
 * the home and material view models read search box text and URL rules. getMaterial follows the
 * same response-code routing as the other screens. getVersion compares the server's version number
 * with the installed one and either offers an update or falls back to the clipboard dialog;
 * DownLoadApk saves the APK to app-private storage while reporting progress, and installApk hands
 * the file to the package installer and ends the process.
 */
package cn.milafen.android.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import cn.milafen.android.config.Config;
import cn.milafen.android.model.entity.BaseEntity;
import cn.milafen.android.model.entity.ContentInfoEntity;
import cn.milafen.android.model.entity.MaterialEntity;
import cn.milafen.android.model.entity.SetEntity;
import cn.milafen.android.model.entity.VersionEntity;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.main.MainRepertory;
import cn.milafen.android.util.AppInformationUtils;
import cn.milafen.android.util.DownLoadListener;
import cn.milafen.android.util.FileSDCardUtil;
import cn.milafen.android.util.FileUtils;
import cn.milafen.android.util.MToast;
import cn.milafen.android.view.ui.activity.LoginActivity;
import cn.milafen.android.view.ui.activity.MainActivity;
import cn.milafen.android.view.ui.activity.MaterialActivity;

import com.blankj.utilcode.util.StringUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import okhttp3.ResponseBody;

public class MainViewModel extends BaseViewModel {

    private MainRepertory mainRepertory;
    private PreferenceSource preferenceSource;
    private MainActivity mainActivity;


    public MainViewModel(MainRepertory mainRepertory,
                         PreferenceSource preferenceSource,
                         MainActivity mainActivity) {
        super(preferenceSource);
        this.mainRepertory = mainRepertory;
        this.preferenceSource = preferenceSource;
        this.mainActivity = mainActivity;
    }


    public int isFirstOpen() {
        return preferenceSource.getFirstOpen();
    }

    /**
     * Stores 0 as the first-open flag, which is the value isFirstOpen reads back afterwards.
     */
    public void setFirstOpen() {
        preferenceSource.setFirstOpen(0);
    }


    public String getClipContent() {
        return preferenceSource.getContent();
    }

    public void setClipContent(String content) {
        preferenceSource.setContent(content);
    }

    public void getConfig() {
        // The request carries the installed version name and the fixed platform string "android".
        mainRepertory.getConfig(AppInformationUtils.getVersionName(mainActivity),
                "android")
                .subscribe(
                        new Consumer<BaseEntity<SetEntity>>() {
                            @Override
                            public void accept(BaseEntity<SetEntity> entity) throws Exception {
                                // Only code 200 replaces the cached SetEntity; any other code
                                // leaves the previously stored settings in place.
                                if (entity.getCode() == 200) {
                                    SetEntity setEntity = entity.getData();
                                    preferenceSource.setSetEntity(setEntity);
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            // The empty error consumer drops failures silently, but supplying it
                            // keeps RxJava from sending the error to its global handler as an
                            // OnErrorNotImplementedException.
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        });

    }

    /**
     * Same routing as the home screen's getMaterial, except the member case goes through the
     * activity's startMemberActivity; the dialog is dismissed after every branch and on error.
     */
    public void getMaterial(String url) {
        mainActivity.showDialogGetMaterial();
        mainRepertory.getContent(preferenceSource.getToken(), url, null, null)
                .subscribe(
                        new Consumer<BaseEntity<ContentInfoEntity>>() {
                            @Override
                            public void accept(BaseEntity<ContentInfoEntity> entityBaseEntity) throws Exception {
                                if (entityBaseEntity.getCode() == 200) {
                                    List<MaterialEntity> contentEntities = entityBaseEntity.getData().getContent();
                                    // A null or empty content list is treated as a failure and
                                    // only the server message is shown.
                                    if (contentEntities != null && contentEntities.size() != 0) {
                                        Intent intent = new Intent(mainActivity, MaterialActivity.class);
                                        // The content list travels as a Serializable extra
                                        // together with the source URL.
                                        intent.putExtra("content", (Serializable) contentEntities);
                                        intent.putExtra("url", url);
                                        mainActivity.startActivity(intent);
                                    } else {
                                        MToast.showImageErrorToast(mainActivity, entityBaseEntity.getMsg());
                                    }


                                } else if(entityBaseEntity.getCode() == 10003){
                                    mainActivity.dismissDialogGetMaterial();
                                    MToast.showImageErrorToast(mainActivity, entityBaseEntity.getMsg());
                                    // Code 10003 shows the server message, then opens the member
                                    // screen.
                                    mainActivity.startMemberActivity();

                                }else if(entityBaseEntity.getCode() == 401){
                                    //未登录
                                    mainActivity.dismissDialogGetMaterial();
                                    // On 401 the user info and token are cleared before the login
                                    // screen opens, so later requests send an empty token.
                                    preferenceSource.setUserInfoEntity(null);
                                    preferenceSource.setToken("");
                                    Intent intent = new Intent(mainActivity, LoginActivity.class);
                                    mainActivity.startActivity(intent);
                                    MToast.showImageErrorToast(mainActivity,"登录信息过期，请重新登录");

                                }else {
                                    // Other codes only show the server message.
                                    MToast.showImageErrorToast(mainActivity, entityBaseEntity.getMsg());
                                }
                                mainActivity.dismissDialogGetMaterial();
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mainActivity.dismissDialogGetMaterial();
                                // Transport or parsing errors show the throwable's message.
                                MToast.showImageErrorToast(mainActivity, throwable.getMessage());
                            }
                        });

    }


    /**
     * Exactly one dialog results from each outcome: the update dialog only when the server number
     * is higher and Config.UPDATE_APK is set, the clipboard dialog in every other case, including
     * non-200 codes and errors.
     */
    public void getVersion(String package_name) {
        mainRepertory.getVersion(package_name).subscribe(new Consumer<BaseEntity<VersionEntity>>() {
            @Override
            public void accept(BaseEntity<VersionEntity> entityBaseEntity) throws Exception {
                if (entityBaseEntity.getCode() == 200) {
                    // The server's version number is compared with the installed version code,
                    // e.g. server 12 against installed 11 counts as newer, while 11 against 11
                    // does not.
                    if (entityBaseEntity.getData().getNumber() >
                            AppInformationUtils.getVersionCode(mainActivity)) {


                        // With Config.UPDATE_APK off, a newer version is ignored and the clipboard
                        // dialog is shown as if none existed.
                        if (Config.UPDATE_APK) {
                            mainActivity.showUpdateApkDialog(entityBaseEntity.getData().getUrl());

                        } else {
                            mainActivity.showClipDialog();

                        }
                    }else{
                        mainActivity.showClipDialog();
                    }
                } else {
                    mainActivity.showClipDialog();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mainActivity.showClipDialog();
            }
        });


    }


    /**
     * A null or empty URL does nothing, since StringUtils.isEmpty is true for both; otherwise the
     * progress dialog stays up until the listener finishes or fails or the request errors.
     */
    public void DownLoadApk(final String apkUrl) {


        if (!StringUtils.isEmpty(apkUrl)) {
            mainActivity.showDownProgressDialog();
            mainRepertory.downloadFile(apkUrl).subscribe(new Consumer<ResponseBody>() {
                @Override
                public void accept(ResponseBody responseBody) throws Exception {
                    // The target directory comes from the app-private files area returned by
                    // FileSDCardUtil.
                    String path = FileSDCardUtil.saveDownAppToSDcarPrivateFiles(mainActivity);
                    String name = apkUrl.substring(apkUrl.lastIndexOf("/"), apkUrl.length());
                    // The body is written to disk by FileUtils, which reports through the listener
                    // below; onStart does nothing.
                    FileUtils.writeResponseToDisk(path, name, responseBody, new DownLoadListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onProgress(final int progress) {
                            // Each listener callback posts its UI work with runOnUiThread, so
                            // dialogs and text are only touched on the main thread whatever thread
                            // the writer calls from.
                            mainActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Progress is shown as a percentage string, e.g. 42 becomes
                                    // "下载进度: 42%".
                                    mainActivity.setNowProgress("下载进度: " + progress + "%");

                                }
                            });

                        }

                        @Override
                        public void onFinish(final String path) {

                            mainActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The dialog is hidden before the installer is started from
                                    // the path the writer reports back.
                                    mainActivity.hideDownProgressDialog();
                                    File file = new File(path);
                                    installApk(mainActivity, file);

                                }
                            });
                        }

                        @Override
                        public void onFail(String error_info) {
                            mainActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A failed write hides the dialog and shows the fixed
                                    // update-failed toast; error_info is not shown.
                                    mainActivity.hideDownProgressDialog();
                                    MToast.showImageErrorToast(mainActivity, "更新失败" );

                                }
                            });

                        }
                    });
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // A failed download request ends the same way as a failed write.
                    mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mainActivity.hideDownProgressDialog();
                            MToast.showImageErrorToast(mainActivity, "更新失败" );

                        }
                    });
                }
            });

        }

    }


    /**
     * A null context returns without doing anything; otherwise the process is killed right after
     * the installer starts.
     */
    public void installApk(Context context, File file) {
        if (context == null) {
            return;
        }
        // FileProvider only resolves the file if this authority matches a provider the app
        // declares and the file lies under one of its configured paths.
        Uri apkUri = FileProvider.getUriForFile(context, "com.milafen.android.fileProvider", file);
        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        // FLAG_ACTIVITY_NEW_TASK lets the installer start from any context, not only an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 24 a file URI passed to another app throws FileUriExposedException, so the
        // content URI with a read grant is used there and the plain file URI only below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
        // Killing the app's own process right after starting the installer means nothing after
        // this call runs.
        android.os.Process.killProcess(android.os.Process.myPid());

    }


}
