/*
 * Helpers for registering broadcast receivers and starting foreground services through a Context.
 * registerReceiverCompat either guards a not-exported receiver with the app's own dynamic
 * permission, or registers directly with the platform.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.google.android.gms.internal.ads.gf1;

import androidx.core.content.ContextCompat;

public abstract class ContextReceiverCompat {
    public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, Handler scheduler, int flags) {
        // Not-exported receivers without an explicit permission are guarded by the app's own dynamic permission
        if ((flags & 4) != 0 && broadcastPermission == null) {
            // The name is built from the package, so package a.b gives
            // a.b.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION.
            String permission = context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
            // A result other than 0 (granted) means the app does not hold it, so registration
            // fails with a RuntimeException instead.
            if (ContextCompat.checkSelfPermission(context, permission) != 0) {
                throw new RuntimeException(gf1.m("Permission ", permission, " is required by your application to receive broadcasts, please add it to your manifest"));
            }
            // This overload takes no flags, so the permission alone limits who can send.
            return context.registerReceiver(receiver, filter, permission, scheduler);
        }
        // flags & 1 drops every other bit. For example, flags 5 with a non-null permission
        // registers with flag 1 and the given permission.
        return context.registerReceiver(receiver, filter, broadcastPermission, scheduler, flags & 1);
    }

    public static ComponentName startForegroundServiceCompat(Context context, Intent intent) {
        // Calls the platform method directly, which exists from API 26.
        return context.startForegroundService(intent);
    }
}
