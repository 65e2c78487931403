package app.cache;

/** Stand-in for Glide's DiskLruCache journal writer: flush without a checked exception. */
public interface CacheWriter {
    void flush();
}
