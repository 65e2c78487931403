/*
 * Lists the running processes that share the app's uid as ProcessInfo records and finds the
 * current process among them. It also gates log output under the "FirebaseCrashlytics" tag.
 * getCurrentProcess matches its own pid against getSameUidProcesses. If there is no match, it
 * builds a record from the platform's process-name API, with importance 0 and defaultProcess
 * false. Calls at level 4 (INFO) or higher always pass isLoggable, while lower levels depend on
 * the tag's configured log level.
 */
package crashlytics;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

import model.ProcessInfo;
import model.ProcessInfoBuilder;
import model.ProcessInfoData;

import kotlin.jvm.internal.Intrinsics;

public final class AppProcessLogger {
    public static final AppProcessLogger defaultLogger = new AppProcessLogger();
    public static final AppProcessLogger silentLogger = new AppProcessLogger();

    /**
     * Works in three passes: it drops null entries, keeps processes whose uid matches the app's,
     * and then maps each one to a built ProcessInfo.
     */
    public static ArrayList getSameUidProcesses(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        int i = context.getApplicationInfo().uid;
        String str = context.getApplicationInfo().processName;
        // "activity" is the activity-manager service name. If the result is not an
        // ActivityManager, it becomes null, and the method returns an empty list.
        Object systemService = context.getSystemService("activity");
        Iterable iterable = null;
        if (!(systemService instanceof ActivityManager)) {
            systemService = null;
        }
        ActivityManager activityManager = (ActivityManager) systemService;
        if (activityManager != null) {
            iterable = activityManager.getRunningAppProcesses();
        }
        // getRunningAppProcesses can return null, which is treated like an empty list.
        if (iterable == null) {
            iterable = CollectionsKt.emptyList();
        }
        ArrayList arrayList = new ArrayList();
        for (Object next : iterable) {
            if (next != null) {
                arrayList.add(next);
            }
        }
        ArrayList arrayList2 = new ArrayList();
        for (Object next2 : arrayList) {
            if (((ActivityManager.RunningAppProcessInfo) next2).uid == i) {
                arrayList2.add(next2);
            }
        }
        // The capacity is sized to the filtered count, because collectionSizeOrDefault returns a
        // collection's size.
        ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
        for (Object next3 : arrayList2) {
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) next3;
            ProcessInfoBuilder processInfoBuilder = new ProcessInfoBuilder();
            String str2 = runningAppProcessInfo.processName;
            if (str2 != null) {
                processInfoBuilder.processName = str2;
                processInfoBuilder.pid = runningAppProcessInfo.pid;
                // Flag bits 1, 2 and 4 are set once pid, importance and defaultProcess are
                // assigned. The order of the shown steps sets all three before build().
                byte b = (byte) (processInfoBuilder.setFlags | 1);
                processInfoBuilder.importance = runningAppProcessInfo.importance;
                byte b2 = (byte) (b | 2);
                processInfoBuilder.setFlags = b2;
                // True only for the process whose name equals the application's main processName.
                processInfoBuilder.defaultProcess = Intrinsics.areEqual(str2, str);
                processInfoBuilder.setFlags = (byte) (b2 | 4);
                arrayList4.add(processInfoBuilder.build());
            } else {
                // A single process with a null name aborts the whole list with this exception.
                throw new NullPointerException("Null processName");
            }
        }
        return arrayList4;
    }

    public boolean isLoggable(int i) {
        // Worked example: level 5 (WARN) is always true, while level 3 (DEBUG) is true only if the
        // tag is enabled for debug.
        return 4 <= i || Log.isLoggable("FirebaseCrashlytics", i);
    }

    public void logDebug(String str) {
        if (isLoggable(3)) {
            Log.d("FirebaseCrashlytics", str, (Throwable) null);
        }
    }

    public ProcessInfo getCurrentProcess(Context context) {
        String str;
        Intrinsics.checkNotNullParameter(context, "context");
        int myPid = android.os.Process.myPid();
        ArrayList sameUidProcesses = getSameUidProcesses(context);
        Object processInfoData = null;
        for (Object processInfoData2 : sameUidProcesses) {
            // The first entry with the same pid wins, and that entry is the one returned.
            if (((ProcessInfoData) processInfoData2).pid == myPid) {
                processInfoData = processInfoData2;
                break;
            }
        }
        ProcessInfo processInfo = (ProcessInfo) processInfoData;
        if (processInfo != null) {
            return processInfo;
        }
        // On API 34 and above, myProcessName is used. On API 28 to 33, Application.getProcessName
        // is used, with null mapped to "". Below API 28, the name is "".
        if (Build.VERSION.SDK_INT > 33) {
            str = android.os.Process.myProcessName();
            // Throws if the platform returns null on API 34 and above.
            Intrinsics.checkNotNull(str);
        } else if (Build.VERSION.SDK_INT >= 28) {
            String processName = Application.getProcessName();
            if (processName == null) {
                processName = "";
            }
            str = processName;
        } else {
            str = "";
        }
        Intrinsics.checkNotNullParameter(str, "processName");
        ProcessInfoBuilder processInfoBuilder = new ProcessInfoBuilder();
        processInfoBuilder.processName = str;
        processInfoBuilder.pid = myPid;
        byte b = (byte) (processInfoBuilder.setFlags | 1);
        // The fallback record always reports importance 0 and is never marked as the default
        // process.
        processInfoBuilder.importance = 0;
        processInfoBuilder.defaultProcess = false;
        processInfoBuilder.setFlags = (byte) ((byte) (b | 2) | 4);
        return processInfoBuilder.build();
    }

    public void logVerbose(String str) {
        if (isLoggable(2)) {
            Log.v("FirebaseCrashlytics", str, (Throwable) null);
        }
    }

    public void logWarning(String str, Exception exc) {
        if (isLoggable(5)) {
            Log.w("FirebaseCrashlytics", str, exc);
        }
    }
}
