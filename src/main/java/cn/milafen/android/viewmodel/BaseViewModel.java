package cn.milafen.android.viewmodel;

import cn.milafen.android.model.preference.PreferenceSource;

import java.util.List;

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
        boolean isUrlTure = true;
        if (preferenceSource.getSetEntity() == null) {
            isUrlTure = true;
        } else {
            if (preferenceSource.getSetEntity().getUrlrightarr() != null) {
                List<String> urlrightarr = preferenceSource.getSetEntity().getUrlrightarr();
                boolean is = false;
                for (int j = 0; j < urlrightarr.size(); j++) {
                    if (href.contains(urlrightarr.get(j))) {
                        is = true;
                        break;
                    }
                }
                isUrlTure = is;
            }
        }
        return isUrlTure;
    }
}
