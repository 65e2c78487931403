// Stand-in for RecyclerView's package-private ViewInfoStore.InfoRecord: a = flags, b = pre-layout
// info, c = post-layout info, d = pool of spare records, a() = a record from the pool or a new one.
package androidx.recyclerview.widget;

import androidx.core.util.Pools;

public class w1_2 {
    public static final Pools.SimplePool<w1_2> d = new Pools.SimplePool<>(20);
    public int a;
    public RecyclerView.ItemAnimator.ItemHolderInfo b;
    public RecyclerView.ItemAnimator.ItemHolderInfo c;

    public static w1_2 a() {
        w1_2 record = d.acquire();
        return record == null ? new w1_2() : record;
    }
}
