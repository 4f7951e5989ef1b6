package cn.milafen.android.model.entity.bean;

/**
 * A gallery picture: its file path, size in pixels and size in bytes.
 */
public class ImageBean {
    private String path;
    private int width;
    private int height;
    private int size;

    public ImageBean(String path, int width, int height, int size) {
        this.path = path;
        this.width = width;
        this.height = height;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getSize() {
        return size;
    }
}
