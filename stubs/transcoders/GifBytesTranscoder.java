package transcoders;

import com.bumptech.glide.load.Options;

import loadresources.ResourceHolder;

/** Stand-in for Glide's GifDrawableBytesTranscoder as called by GenericWorker. */
public interface GifBytesTranscoder {
    ResourceHolder transcode(ResourceHolder toTransform, Options options);
}
