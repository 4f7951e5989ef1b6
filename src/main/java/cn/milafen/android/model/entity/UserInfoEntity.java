/*
 * A read-only holder filled from JSON by field name; it has no setters, so each field changes only
 * through deserialization.
 */
package cn.milafen.android.model.entity;

import java.io.Serializable;

/**
 * The signed-in user, as the WeChat sign-in answers it.
 */
public class UserInfoEntity implements Serializable {
    private String token;
    private String nickname;
    private String userid;
    private String avatarurl;

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserid() {
        return userid;
    }

    public String getAvatarurl() {
        return avatarurl;
    }
}
