package cn.milafen.android.viewmodel;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.databinding.ObservableField;

import cn.milafen.android.R;
import cn.milafen.android.config.Config;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.util.ClipUtils;
import cn.milafen.android.util.MToast;
import cn.milafen.android.util.WxShareUtils;
import cn.milafen.android.view.ui.activity.AboutActivity;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;

public class AboutViewModel extends BaseViewModel {


    private PreferenceSource preferenceSource;

    private AboutActivity aboutActivity;

    public AboutViewModel(PreferenceSource preferenceSource, AboutActivity aboutActivity) {
        super(preferenceSource);
        this.preferenceSource = preferenceSource;
        this.aboutActivity = aboutActivity;

    }

    /**
     * Does nothing without settings or share info; with share info but no connection it shows a
     * network error. The drawable is converted to a bitmap and passed as the shared image.
     */
    public void shareWX() {
        if (preferenceSource.getSetEntity() != null) {
            if (preferenceSource.getSetEntity().getShareinfo() != null) {
                if (NetworkUtils.isConnected()) {
                    Bitmap shareImage = WxShareUtils.drawableToBitamp(aboutActivity.getResources().getDrawable(R.drawable.wx_share_layout_list));
                    WxShareUtils.shareWeb(aboutActivity, Config.WX_APP_ID,
                            preferenceSource.getSetEntity().getShareinfo().getUrl(),
                            preferenceSource.getSetEntity().getShareinfo().getTitle(),
                            preferenceSource.getSetEntity().getShareinfo().getDesc(),
                            shareImage
                    );
                } else {
                    MToast.showImageErrorToast(aboutActivity, "当前网络异常，请检查网络");
                }
            }
        }
    }


    /**
     * Starts empty so bound views show nothing before initView runs.
     */
    public ObservableField<String> wechat = new ObservableField<>("");


    public void initView() {
        // Like shareWX, nothing is shown before the settings have been fetched.
        if (preferenceSource.getSetEntity() != null) {
            this.wechat.set("微信号:" + preferenceSource.getSetEntity().getServiceWx());
        }
    }

    public void clipWeChat(){
        ClipboardManager myClipboard = (ClipboardManager) aboutActivity.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // No settings or an empty service id copies nothing and shows no toast.
        if (preferenceSource.getSetEntity() != null && !StringUtils.isEmpty(preferenceSource.getSetEntity().getServiceWx())) {
            ClipUtils.getInstance().copyClip(preferenceSource.getSetEntity().getServiceWx(), myClipboard);
            MToast.showImageSuccessToast(aboutActivity, "已复制公众号");
        }
    }

}
