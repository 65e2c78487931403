package app.metadata;

import java.util.ArrayDeque;

import app.digest.DigestHolder;

/** Stand-in for Glide's SafeKeyGenerator digest pool: hands out and takes back DigestHolders. */
public class MetadataRepo {
    private final ArrayDeque<DigestHolder> pool = new ArrayDeque<>();

    public synchronized Object acquireDigest() {
        DigestHolder holder = pool.poll();
        return holder != null ? holder : new DigestHolder();
    }

    public synchronized void release(DigestHolder holder) {
        holder.messageDigest.reset();
        if (pool.size() < 10) {
            pool.push(holder);
        }
    }
}
