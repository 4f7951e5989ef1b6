package cn.milafen.android.model.entity;

import java.io.Serializable;

/**
 * Texts of the home page's link box: its hint and its button.
 */
public class SearchBoxInfo implements Serializable {
    private String text;
    private String button;

    public String getText() {
        return text;
    }

    public String getButton() {
        return button;
    }
}
