package app.slideshow;

/**
 * One cell of the video template list, or one saved video of My videos. Template cells come from
 * the server list (type is the template type, or "ad", "color", "my_ad" for the special cells);
 * saved videos carry only path, and link/code for the My videos adapter.
 */
public final class SlideItem {
    public String sourceLink;
    public String iconLink;
    public String title;
    public String download;
    public String like;
    public String type;
    public String music;
    public String lockFlag;
    public String category;
    public String views;
    public String tag;
    public String url;
    public String path;
    public String link;
    public String code;

    /** A special cell: "ad", "color" or "my_ad" in both type and sourceLink. */
    public SlideItem(String kind) {
        this.type = kind;
        this.sourceLink = kind;
        this.link = kind;
    }

    public SlideItem(String sourceLink, String iconLink, String title, String download, String like, String type,
                     String music, String lockFlag, String category, String views, String tag) {
        this.sourceLink = sourceLink;
        this.iconLink = iconLink;
        this.title = title;
        this.download = download;
        this.like = like;
        this.type = type;
        this.music = music;
        this.lockFlag = lockFlag;
        this.category = category;
        this.views = views;
        this.tag = tag;
        this.url = iconLink;
        this.link = sourceLink;
    }
}
