package appset;

/** Stand-in for the Play services App Set ID internals (MetadataRepo); plain: no network, no stored data of its own. */
public class MetadataRepo {
    public MetadataRepo() {}
    public MetadataRepo(Object... args) {}
}
