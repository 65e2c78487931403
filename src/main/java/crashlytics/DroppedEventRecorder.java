/*
 * Stores two objects and a long that each interface method casts to its own types. As a
 * CallableTask, it schedules a TimestampedTask for the cache key at the time source's current time
 * plus the long. As a SqlFunction, it adds the long to the events_dropped_count of the
 * log_event_dropped row matching the log source and reason, inserting the row if none exists. As a
 * ResultCallback, it opens a native session on the controller carried by the result.
 */
package crashlytics;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cache.CacheKey;

import callback.CallbackResult;
import app.callback.ResultCallback;

import com.google.android.gms.internal.ads.zh;

import events.EventReason;

import model.SessionInfo;

import store.SqlFunction;
import store.TaskExecutor;
import store.TaskScheduler;
import store.TimestampedTask;

import task.CallableTask;

import time.TimeSource;

/**
 * Shared holder of two objects and a long; each interface method reads them as its own types.
 */
public final class DroppedEventRecorder implements ResultCallback, CallableTask, SqlFunction {
    public final Object first;
    public final Object second;
    public final long value;

    /**
     * This form serves onResult: a session id, a long, and SessionInfo.
     */
    public DroppedEventRecorder(String str, long j, SessionInfo sessionInfo) {
        first = str;
        value = j;
        second = sessionInfo;
    }

    /**
     * This form serves execute (owner and cache key) and apply (log source and EventReason).
     */
    public DroppedEventRecorder(long j, Object obj, Object obj2) {
        first = obj;
        second = obj2;
        value = j;
    }

    @Override
    public final Object execute() {
        zh owner = (zh) first;
        CacheKey cacheKey = (CacheKey) second;
        TaskExecutor executor = (TaskExecutor) owner.c;
        // Worked example: a source time of 1000 plus a value of 500 schedules the task at 1500.
        long time = ((TimeSource) owner.h).getTime() + value;
        TaskScheduler scheduler = (TaskScheduler) executor;
        scheduler.schedule(new TimestampedTask(time, cacheKey));
        return null;
    }

    @Override
    public final Object apply(Object obj) {
        String str = (String) first;
        EventReason eventReason = (EventReason) second;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        int reason = eventReason.value;
        // The existence check runs first, with the reason code bound as its decimal string.
        Cursor rawQuery = sQLiteDatabase.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", new String[]{str, Integer.toString(reason)});
        boolean exists;
        try {
            exists = rawQuery.getCount() > 0;
        } finally {
            // The cursor is closed even if getCount throws.
            rawQuery.close();
        }
        long j = value;
        if (!exists) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("log_source", str);
            contentValues.put("reason", Integer.valueOf(reason));
            contentValues.put("events_dropped_count", Long.valueOf(j));
            sQLiteDatabase.insert("log_event_dropped", null, contentValues);
            return null;
        }
        // Worked example: a stored count of 3 with a value of 2 becomes 5. The long is
        // concatenated into the SQL, while the source and reason are bound parameters.
        sQLiteDatabase.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + " + j + " WHERE log_source = ? AND reason = ?", new String[]{str, Integer.toString(reason)});
        return null;
    }

    @Override
    public final void onResult(CallbackResult callbackResult) {
        // The result's payload is cast to the controller that will open the session.
        String str = (String) first;
        ((NativeCrashlyticsController) callbackResult.get()).openNativeSession(str, value, (SessionInfo) second);
    }
}
