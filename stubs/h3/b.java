// Stand-in for Glide's DiskCacheWriteLocker write lock (package-private): a = the lock,
// b = number of threads interested in it.
package h3;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class b {
    public final Lock a = new ReentrantLock();
    public int b;
}
