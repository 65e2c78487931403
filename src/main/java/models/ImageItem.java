package models;

/**
 * A gallery album: its bucket name and the path of its cover photo.
 */
public class ImageItem {
    public String name;
    public String path;

    public ImageItem() {
    }

    public ImageItem(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
