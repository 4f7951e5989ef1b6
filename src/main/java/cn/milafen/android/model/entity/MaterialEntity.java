/*
 * A read-only holder with no setters, so its values come only from deserialization. It is
 * Serializable, so a whole piece can be stored or passed as one object.
 */
package cn.milafen.android.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One piece of a post: type is "image", "video", "audio" or "text".
 */
public class MaterialEntity implements Serializable {
    private String type;
    private String src;//资源地址
    private String cover;//视频封面
    private String content;//文案
    private String audio;//音频地址
    /**
     * Maps the JSON key is_convert onto this field; without it, the key would have to be
     * "isConvert".
     */
    @SerializedName("is_convert")
    private boolean isConvert;//视频是否需要转码

    public String getType() {
        return type;
    }

    public String getSrc() {
        return src;
    }

    public String getCover() {
        return cover;
    }

    public String getContent() {
        return content;
    }

    public String getAudio() {
        return audio;
    }

    /**
     * The getter is named isConvert, not getIsConvert, per the boolean getter convention.
     */
    public boolean isConvert() {
        return isConvert;
    }

    @Override
    public String toString() {
        return "MaterialEntity{" +
                "type='" + type + '\'' +
                ", src='" + src + '\'' +
                ", cover='" + cover + '\'' +
                ", content='" + content + '\'' +
                ", audio='" + audio + '\'' +
                ", isConvert=" + isConvert +
                '}';
    }
}
