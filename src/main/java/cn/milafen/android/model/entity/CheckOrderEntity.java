/*
 * Holds a check-order result: a vip flag, its expiry string and the remaining free-times count,
 * exposed through plain accessors with no validation.
 */
package cn.milafen.android.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Does not implement Serializable, unlike the other entities, so Java serialization of it throws
 * NotSerializableException.
 */
public class CheckOrderEntity {
    private int vip;
    @SerializedName("vip_expire_time")
    private String vipExpireTime;

    private int residual_times;//免费次数剩余次数

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getVip() {
        return vip;
    }

    public void setVipExpireTime(String vipExpireTime) {
        this.vipExpireTime = vipExpireTime;
    }

    public String getVipExpireTime() {
        return vipExpireTime;
    }

    public int getResidual_times() {
        return residual_times;
    }

    public void setResidual_times(int residual_times) {
        this.residual_times = residual_times;
    }

    @Override
    public String toString() {
        return "CheckOrderEntity{" +
                "vip=" + vip +
                ", vipExpireTime='" + vipExpireTime + '\'' +
                ", residual_times=" + residual_times +
                '}';
    }
}
