// Stand-in for Glide's DiskCacheWriteLocker lock pool (package-private): a = queue of free locks.
package h3;

import java.util.ArrayDeque;
import java.util.Queue;

public class c_2 {
    public final int kind;
    public final Queue<b> a = new ArrayDeque<>();

    public c_2(int kind) {
        this.kind = kind;
    }
}
