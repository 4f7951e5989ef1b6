/*
 * Shared base for the view models, holding the PreferenceSource given at construction. isLogin
 * reads the stored user, isSureUrl checks text against the settings' allowed-domain list through
 * linksTo, and runOnUiThread posts a fragment's work to its activity's main thread.
 */
package cn.milafen.android.viewmodel;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import cn.milafen.android.model.preference.PreferenceSource;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaseViewModel {


    private PreferenceSource preferenceSource;

    public BaseViewModel(PreferenceSource preferenceSource) {
        this.preferenceSource = preferenceSource;
    }


    //判断是否登录
    public boolean isLogin() {
        return preferenceSource.getUserInfoEntity() != null;
    }

    // 判断链接
    public boolean isSureUrl(String href) {
        // Any text passes when there are no settings or no allowed list. When a list exists, the
        // text passes only if some entry matches, so an empty list rejects everything.
        boolean isUrlTure = true;
        if (preferenceSource.getSetEntity() == null) {
            isUrlTure = true;
        } else {
            if (preferenceSource.getSetEntity().getUrlrightarr() != null) {
                List<String> urlrightarr = preferenceSource.getSetEntity().getUrlrightarr();
                boolean is = false;
                for (int j = 0; j < urlrightarr.size(); j++) {
                    if (linksTo(href, urlrightarr.get(j))) {
                        is = true;
                        break;
                    }
                }
                isUrlTure = is;
            }
        }
        return isUrlTure;
    }

    // 文本中是否有链接的主机正是该域名或其子域名
    protected boolean linksTo(String text, String domain) {
        String allowed = domain.toLowerCase(Locale.ROOT);
        Matcher link = Pattern.compile("https?://([\\w.@-]+)", Pattern.CASE_INSENSITIVE).matcher(text);
        while (link.find()) {
            String host = link.group(1).toLowerCase(Locale.ROOT);
            if (host.equals(allowed) || host.endsWith("." + allowed)) {
                return true;
            }
        }
        return false;
    }

    // 片段仍在其活动中时，在主线程执行；用户离开界面后片段已脱离活动，不再执行
    protected void runOnUiThread(final Fragment fragment, final Runnable action) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (fragment.getActivity() != null) {
                        action.run();
                    }
                }
            });
        }
    }
}
