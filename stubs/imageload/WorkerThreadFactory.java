package imageload;

/** Stand-in for Glide's GlideExecutor.DefaultThreadFactory (library-internal): network policy and error strategy. */
public class WorkerThreadFactory {
    public boolean preventNetwork;
    public Object errorStrategy = new Object();
}
