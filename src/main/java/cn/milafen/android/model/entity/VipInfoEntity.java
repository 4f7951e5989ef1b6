/*
 * Describes the user's membership and download allowance: whether a download is allowed now, the
 * vip flag and expiry, descriptive strings, left and free download counts, and whether to offer
 * joining. Fields are independent values from the server JSON; the class derives nothing, so
 * canDownload is not computed from vip or leftTimes here.
 */
package cn.milafen.android.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VipInfoEntity implements Serializable {
    /**
     * Gson maps the snake_case JSON keys onto camelCase fields through these annotations; vip
     * alone has none and reads the key "vip" under default naming.
     */
    @SerializedName("can_download")
    private boolean canDownload;//是否可以下载
    /**
     * An int flag, not a boolean; an absent key leaves 0.
     */
    private int vip; //是否会员
    @SerializedName("vip_expire_time")
    private String vipExpireTime;//会员到期时间
    @SerializedName("vip_desc")
    private String vipDesc;//会员描述
    /**
     * leftTimes and freeTimes are separate counters; nothing here keeps them consistent or
     * non-negative.
     */
    @SerializedName("left_times")
    private int leftTimes;//用户剩余下载次数
    @SerializedName("left_desc")
    private String leftDesc;//会员次数描述
    @SerializedName("show_member")
    private boolean showMember;//是否显示开通会员按钮
    @SerializedName("free_times")
    private int freeTimes;//免费下载次数

    public boolean isCanDownload() {
        return canDownload;
    }

    public void setCanDownload(boolean canDownload) {
        this.canDownload = canDownload;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getVipExpireTime() {
        return vipExpireTime;
    }

    public void setVipExpireTime(String vipExpireTime) {
        this.vipExpireTime = vipExpireTime;
    }

    public String getVipDesc() {
        return vipDesc;
    }

    public void setVipDesc(String vipDesc) {
        this.vipDesc = vipDesc;
    }

    public int getLeftTimes() {
        return leftTimes;
    }

    public void setLeftTimes(int leftTimes) {
        this.leftTimes = leftTimes;
    }

    public String getLeftDesc() {
        return leftDesc;
    }

    public void setLeftDesc(String leftDesc) {
        this.leftDesc = leftDesc;
    }

    public boolean isShowMember() {
        return showMember;
    }

    public void setShowMember(boolean showMember) {
        this.showMember = showMember;
    }

    public int getFreeTimes() {
        return freeTimes;
    }

    public void setFreeTimes(int freeTimes) {
        this.freeTimes = freeTimes;
    }

    /**
     * Quotes the string fields, so null shows as 'null' and an empty string as ''.
     */
    @Override
    public String toString() {
        return "VipInfoEntity{" +
                "canDownload=" + canDownload +
                ", vip=" + vip +
                ", vipExpireTime='" + vipExpireTime + '\'' +
                ", vipDesc='" + vipDesc + '\'' +
                ", leftTimes=" + leftTimes +
                ", leftDesc='" + leftDesc + '\'' +
                ", showMember=" + showMember +
                ", freeTimes=" + freeTimes +
                '}';
    }
}
