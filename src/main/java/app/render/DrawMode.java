package app.render;

/** How a sprite is combined with what is already drawn. DEFAULT blends it over by its alpha. */
public enum DrawMode {
    DEFAULT
}
