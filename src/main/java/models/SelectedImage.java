package models;

/**
 * A gallery photo: its media id, title, file path and whether the user has picked it.
 */
public class SelectedImage {
    public long id;
    public String title;
    public String path;
    public boolean selected;

    public SelectedImage() {
    }

    public SelectedImage(long id, String title, String path, boolean selected) {
        this.id = id;
        this.title = title;
        this.path = path;
        this.selected = selected;
    }
}
