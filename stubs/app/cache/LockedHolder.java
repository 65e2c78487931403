package app.cache;

/** Stand-in for Glide's DiskLruCache holder (library-internal): its lock and journal writer. */
public class LockedHolder {
    public final Object lock = new Object();
    public Object writer;
}
