package app.feed;

public final class SlideshowItem {
    public final String link;
    public final String iconLink;
    public String label;
    public String name;
    public String downloads;
    public String tag;
    public String likes;
    public String index;

    /**
     * Marks an ad slot: link and iconLink are "ad", and all other fields stay null.
     */
    public SlideshowItem() {
        this.link = "ad";
        this.iconLink = "ad";
    }

    /**
     * Argument order differs from field order: index comes before name and downloads.
     * Tag and likes start empty.
     */
    public SlideshowItem(String link, String iconLink, String label, String index, String name, String downloads) {
        this.link = link;
        this.iconLink = iconLink;
        this.label = label;
        this.name = name;
        this.downloads = downloads;
        this.tag = "";
        this.likes = "";
        this.index = index;
    }
}
