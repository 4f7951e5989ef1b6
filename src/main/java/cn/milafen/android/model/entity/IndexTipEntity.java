/*
 * Read-only tip for the home screen: a show flag and its text.
 */
package cn.milafen.android.model.entity;

import java.io.Serializable;

/**
 * With no setters or constructor, fields are filled only reflectively, as by a JSON deserializer;
 * otherwise show is false and text null.
 */
public class IndexTipEntity implements Serializable {
    private boolean show;
    private String text;

    public boolean isShow() {
        return show;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return "IndexTipEntity{" +
                "show=" + show +
                ", text='" + text + '\'' +
                '}';
    }
}
