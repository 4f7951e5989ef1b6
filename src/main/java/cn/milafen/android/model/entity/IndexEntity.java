/*
 * Carries home-screen configuration: search placeholder, contact button text and tip, an optional
 * link button, main and sub titles, a try-mode flag, a follow-first flag and a default download
 * format. Every field is plain state, set through setters or filled by Gson, which maps the
 * camelCase JSON keys onto the lower-case field names. Boolean getters use the get prefix rather
 * than is.
 */
package cn.milafen.android.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IndexEntity implements Serializable{
    @SerializedName("inputPlaceHolder")
    private String inputplaceholder;//搜索框占位文字
    @SerializedName("showContact")
    private boolean showcontact;//是否展示联系我们
    @SerializedName("contactText")
    private String contacttext;//联系我们按钮文字
    @SerializedName("contactTip")
    private String contacttip;//联系我们按钮提示文字
    @SerializedName("showLink")
    private boolean showlink;//是否显示按钮
    @SerializedName("linkText")
    private String linktext;//按钮文字
    private String link;//按钮链接

    @SerializedName("mainTitle")
    private String maintitle;//主标题
    @SerializedName("viceTitle")
    private String vicetitle;//副标题

    /**
     * Booleans absent from the JSON stay false, so showtrybtn and needfollowgzh default to hiding
     * the try button and not requiring a follow.
     */
    @SerializedName("showTryBtn")
    private boolean showtrybtn;//是否显示尝试模式按钮
    @SerializedName("needFollowGzh")
    private boolean needfollowgzh;//是否需要先关注公众号
    /**
     * defaulttable is a bare int whose codes are not defined here; an absent key leaves it 0.
     */
    @SerializedName("defaultTable")
    private int defaulttable;//默认下载格式

    public void setInputplaceholder(String inputplaceholder) {
        this.inputplaceholder = inputplaceholder;
    }

    public String getInputplaceholder() {
        return inputplaceholder;
    }

    public void setShowcontact(boolean showcontact) {
        this.showcontact = showcontact;
    }

    public boolean getShowcontact() {
        return showcontact;
    }

    public void setContacttext(String contacttext) {
        this.contacttext = contacttext;
    }

    public String getContacttext() {
        return contacttext;
    }

    public void setContacttip(String contacttip) {
        this.contacttip = contacttip;
    }

    public String getContacttip() {
        return contacttip;
    }

    /**
     * showlink, linktext and link describe one button but are stored independently, so callers
     * decide what to do when showlink is true and link is null.
     */
    public void setShowlink(boolean showlink) {
        this.showlink = showlink;
    }

    public boolean getShowlink() {
        return showlink;
    }

    public void setLinktext(String linktext) {
        this.linktext = linktext;
    }

    public String getLinktext() {
        return linktext;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }

    public void setMaintitle(String maintitle) {
        this.maintitle = maintitle;
    }

    public String getMaintitle() {
        return maintitle;
    }

    public void setVicetitle(String vicetitle) {
        this.vicetitle = vicetitle;
    }

    public String getVicetitle() {
        return vicetitle;
    }

    public void setShowtrybtn(boolean showtrybtn) {
        this.showtrybtn = showtrybtn;
    }

    public boolean getShowtrybtn() {
        return showtrybtn;
    }

    public void setNeedfollowgzh(boolean needfollowgzh) {
        this.needfollowgzh = needfollowgzh;
    }

    public boolean getNeedfollowgzh() {
        return needfollowgzh;
    }

    public void setDefaulttable(int defaulttable) {
        this.defaulttable = defaulttable;
    }

    public int getDefaulttable() {
        return defaulttable;
    }

    /**
     * Lists every field, quoting the strings, so a null string prints as 'null'.
     */
    @Override
    public String toString() {
        return "IndexEntity{" +
                "inputplaceholder='" + inputplaceholder + '\'' +
                ", showcontact=" + showcontact +
                ", contacttext='" + contacttext + '\'' +
                ", contacttip='" + contacttip + '\'' +
                ", showlink=" + showlink +
                ", linktext='" + linktext + '\'' +
                ", link='" + link + '\'' +
                ", maintitle='" + maintitle + '\'' +
                ", vicetitle='" + vicetitle + '\'' +
                ", showtrybtn=" + showtrybtn +
                ", needfollowgzh=" + needfollowgzh +
                ", defaulttable=" + defaulttable +
                '}';
    }
}
