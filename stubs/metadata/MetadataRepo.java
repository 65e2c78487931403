package metadata;

import android.content.Context;

/** Stand-in for emoji2's MetadataRepo (also handed on by WorkManager's Processor as run-time extras). */
public class MetadataRepo {
    public final Object metadata;
    public final Context context;

    public MetadataRepo() {
        this(null, null, null, null);
    }

    public MetadataRepo(Object metadata, Context context, Object executor, Object ids) {
        this.metadata = metadata;
        this.context = context;
    }
}
