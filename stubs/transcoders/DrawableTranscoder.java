package transcoders;

import com.bumptech.glide.load.Options;

import loadresources.ResourceHolder;

/** Stand-in for Glide's DrawableBytesTranscoder role (ResourceTranscoder under its own method name). */
public interface DrawableTranscoder {
    ResourceHolder transformDrawable(ResourceHolder toTransform, Options options);
}
