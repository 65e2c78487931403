/*
 * Holds one border entry in public mutable fields, filled by whichever overloaded constructor the
 * caller picks; any field a constructor does not take keeps its Java default, null for Strings and
 * 0.0f for floats.
 */
package com.video.fxsuper.templates.adapter;

public class InforBorder {
    public String icon_link;
    public String source_link;
    /**
     * These four floats are set only by the constructors taking floats; otherwise they read 0.0f.
     */
    public float SIZE_W, SIZE_H;
    public float PAD_X, PAD_Y;
    public String link_yotube;
    public String lock;
    public String name;
    public String download;
    public String size;
    public String like;
    public String music;
    public String type;
    public String new_hot;


    /**
     * Sets just the two links and four floats; lock, link_yotube and every text field stay null.
     */
    public InforBorder(String source_link, String icon_link, float SIZE_W,
                       float SIZE_H,
                       float PAD_X,
                       float PAD_Y) {
        this.source_link = source_link;
        this.icon_link = icon_link;
        this.SIZE_W = SIZE_W;
        this.SIZE_H = SIZE_H;
        this.PAD_X = PAD_X;
        this.PAD_Y = PAD_Y;
    }

    public InforBorder(String source_link, String icon_link) {
        this.source_link = source_link;
        this.icon_link = icon_link;
    }

    /**
     * Takes lock before link_yotube; as every argument is a String, swapped arguments at a call
     * site still compile.
     */
    public InforBorder(String source_link, String icon_link, String lock, String link_yotube) {
        this.source_link = source_link;
        this.icon_link = icon_link;
        this.link_yotube = link_yotube;
        this.lock = lock;


    }

    public InforBorder(String source_link, String icon_link, String lock, String link_yotube, String name, String download, String size) {
        this.source_link = source_link;
        this.icon_link = icon_link;
        this.link_yotube = link_yotube;
        this.lock = lock;
        this.name = name;
        this.download = download;
        this.size = size;
    }

    /**
     * Here type is the fifth argument, so name, download and size sit one place later than in the
     * seven-argument constructor.
     */
    public InforBorder(String source_link, String icon_link, String lock, String link_yotube, String type, String name, String download, String size, String like, String music, String new_hot) {
        this.source_link = source_link;
        this.icon_link = icon_link;
        this.link_yotube = link_yotube;
        this.lock = lock;
        this.name = name;
        this.download = download;
        this.size = size;
        this.like = like;
        this.music = music;
        this.type = type;
        this.new_hot = new_hot;
    }

    /**
     * With three Strings the third is link_yotube, and lock stays null.
     */
    public InforBorder(String source_link, String icon_link, String link_yotube) {
        this.source_link = source_link;
        this.icon_link = icon_link;
        this.link_yotube = link_yotube;
    }

    /**
     * Same as the six-float constructor, plus lock.
     */
    public InforBorder(String source_link, String icon_link, float SIZE_W, float SIZE_H, float PAD_X, float PAD_Y, String lock) {
        this.source_link = source_link;
        this.icon_link = icon_link;
        this.SIZE_W = SIZE_W;
        this.SIZE_H = SIZE_H;
        this.PAD_X = PAD_X;
        this.PAD_Y = PAD_Y;
        this.lock = lock;
    }


}
