package app.emoji;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Stand-in for emoji2's DefaultEmojiCompatConfig.create and the EmojiCompat.Config it returns (b =
 * its metadata loader). It finds a system emoji font provider the way the library does; with none
 * there is no config. Downloading the font itself is not part of this build, so the loader reports
 * that as a failure.
 */
public class FontConfig {
    public final Object b;

    public FontConfig(Object loader) {
        this.b = loader;
    }

    public static FontConfig create(Context context) {
        List<ResolveInfo> providers = context.getPackageManager().queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0);
        for (ResolveInfo info : providers) {
            ProviderInfo provider = info.providerInfo;
            if (provider != null && provider.applicationInfo != null && (provider.applicationInfo.flags & 1) != 0) {
                return new FontConfig(new Loader());
            }
        }
        return null;
    }

    /** The font metadata loader: its lock and executor, and a load that reports failure. */
    public static class Loader extends EmptyLists implements TaskScheduler {
        @Override
        public void initializeAsync(com.bumptech.glide.c_2 callback) {
            callback.q(new RuntimeException("EmojiCompat font download is not available."));
        }
    }
}
