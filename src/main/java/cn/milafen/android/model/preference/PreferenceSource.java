/*
 * Declares the app's persisted settings as getter/setter pairs that the Favor library backs with
 * SharedPreferences; @AllFavor marks every method for generation. Each pair shares the key given
 * in @Favor, and @Default supplies the value a getter returns when nothing is stored under that
 * key.
 */
package cn.milafen.android.model.preference;

import cn.milafen.android.model.entity.SetEntity;
import cn.milafen.android.model.entity.UserInfoEntity;

import com.cocosw.favor.AllFavor;
import com.cocosw.favor.Default;
import com.cocosw.favor.Favor;

import java.util.HashSet;

@AllFavor
public interface PreferenceSource {
    @Favor("isFirstOpen")     void setFirstOpen(int firstOpen);
    /**
     * Defaults to 1 until setFirstOpen stores another value, so a fresh install reads 1.
     */
    @Default("1")
    @Favor("isFirstOpen")    int getFirstOpen();


    @Favor("Cookie")   void setCookie(HashSet<String> cookie);
    @Default("")
    @Favor("Cookie")   HashSet<String> getCookie();


    @Favor("UserInfoEntity")   void setUserInfoEntity(UserInfoEntity userInfoEntity);
    @Default("")
    @Favor("UserInfoEntity")   UserInfoEntity getUserInfoEntity();



    @Favor("SetEntity")   void setSetEntity(SetEntity setEntity);
    @Default("")
    @Favor("SetEntity")   SetEntity getSetEntity();

    @Favor("content")   void setContent(String content);
    @Default("")
    @Favor("content")   String getContent();

    @Favor("token")   void setToken(String token);
    @Default("")
    @Favor("token")   String getToken();

    @Favor("x5sec")   void setX5sec(String x5sec);
    @Default("")
    @Favor("x5sec")   String getX5sec();
}
