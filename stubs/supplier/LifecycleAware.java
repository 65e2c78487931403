package supplier;

/** Stand-in for a library supplier interface (get()) implemented by EmojiResourceProvider. */
public interface LifecycleAware {
    Object get();
}
