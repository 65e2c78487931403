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
     * Argument order differs from field order: str4 is index, str5 is name and str6 is downloads.
     * Tag and likes start empty.
     */
    public SlideshowItem(String str, String str2, String str3, String str4, String str5, String str6) {
        this.link = str;
        this.iconLink = str2;
        this.label = str3;
        this.name = str5;
        this.downloads = str6;
        this.tag = "";
        this.likes = "";
        this.index = str4;
    }
}
