/*
 * A read-only holder of settings parsed from the config reply. Field names without SerializedName
 * must match their JSON keys exactly.
 */
package cn.milafen.android.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * App settings from the backend's config call.
 */
public class SetEntity implements Serializable {
    /**
     * This field has no SerializedName, so the JSON key must be urlrightarr.
     */
    private List<String> urlrightarr;//支持的链接
    /**
     * Maps the snake_case key search_box_info onto this field.
     */
    @SerializedName("search_box_info")
    private SearchBoxInfo searchBoxInfo;
    /**
     * This field has no SerializedName, so the JSON key must be shareinfo.
     */
    private ShareInfo shareinfo;
    @SerializedName("service_wx")
    private String serviceWx;//客服微信号
    @SerializedName("service_qq")
    private String serviceQq;//客服QQ

    public List<String> getUrlrightarr() {
        return urlrightarr;
    }

    public SearchBoxInfo getSearchBoxInfo() {
        return searchBoxInfo;
    }

    public ShareInfo getShareinfo() {
        return shareinfo;
    }

    public String getServiceWx() {
        return serviceWx;
    }

    public String getServiceQq() {
        return serviceQq;
    }

    /**
     * The class is nested static, so it is built without an outer SetEntity. It is Serializable,
     * because serializing SetEntity would otherwise throw NotSerializableException.
     */
    public static class ShareInfo implements Serializable {
        private String url;
        private String title;
        private String desc;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }
    }
}
