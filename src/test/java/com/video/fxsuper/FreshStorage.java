package com.video.fxsuper;

import android.os.Environment;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

import app.storage2.AppUtils;

/**
 * Each Robolectric test gets its own external storage while static state outlives it: points the
 * app's folder and the FileProvider's remembered roots at this test's storage, as on one device.
 */
public final class FreshStorage {
    private FreshStorage() {
    }

    public static void use() throws Exception {
        AppUtils.baseDir = Environment.getExternalStorageDirectory().getPath() + "/Fx_Super";
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        synchronized (cache.get(null)) {
            ((Map<?, ?>) cache.get(null)).clear();
        }
        AppUtils.createDirectories();
    }
}
