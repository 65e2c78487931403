/*
 * Holds four immutable strings for a slide link. The constructor takes the source link first,
 * before the icon link, the lock flag and the title.
 */
package app.slideshow;

public final class LinkInfo {
    public final String iconLink;
    public final String sourceLink;
    public final String lockFlag;
    public final String title;

    public LinkInfo(String sourceLink, String iconLink, String lockFlag, String title) {
        this.iconLink = iconLink;
        this.sourceLink = sourceLink;
        this.lockFlag = lockFlag;
        this.title = title;
    }
}
