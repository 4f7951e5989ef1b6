/*
 * A read-only holder with one field per key of the pay reply; it has no setters.
 */
package cn.milafen.android.model.entity.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A created order: the pay request fields handed to WeChat and the order number.
 */
public class WxPayBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * "package" is a Java keyword, so the field is named wxpackage and this annotation maps the
     * JSON key onto it.
     */
    @SerializedName("package")
    private String wxpackage;
    private String noncestr;
    private String timestamp;
    private String sign;
    /**
     * Maps the snake_case key order_number onto this field.
     */
    @SerializedName("order_number")
    private String orderNumber;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getWxpackage() {
        return wxpackage;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getOrderNumber() {
        return orderNumber;
    }
}
