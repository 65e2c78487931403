package loadresources;

/** Stand-in for Glide's Resource as passed through GenericWorker's drawable transcoder: the wrapped value. */
public interface ResourceHolder {
    Object get();
}
