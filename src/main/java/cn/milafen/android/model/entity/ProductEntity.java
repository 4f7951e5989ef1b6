package cn.milafen.android.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A membership product. addMonth holds the months, or the download times of a times product.
 */
public class ProductEntity implements Serializable {
    @SerializedName("product_id")
    private String productId;
    private int price;//价格(元)
    @SerializedName("add_month")
    private String addMonth;

    public String getProductId() {
        return productId;
    }

    public int getPrice() {
        return price;
    }

    public String getAddMonth() {
        return addMonth;
    }
}
