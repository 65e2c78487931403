// Stand-in for Glide's package-private SourceGenerator state read by the copied load callbacks in
// app.dialogs.MultiTypeHolder: z = load in flight, v = job callback, A = original key,
// u = decode settings (u.p = disk cache strategy), y = data kept for the cache.
package f3;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.ModelLoader;

public class d0_2 {
    public ModelLoader.LoadData z;
    public i_2 v;
    public Key A;
    public Settings u = new Settings();
    public Object y;

    public static class Settings {
        public DiskCacheStrategy p = DiskCacheStrategy.AUTOMATIC;
    }
}
