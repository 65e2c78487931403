/*
 * Holds session state as static fields shared by every class that reads them: counters, untyped
 * lists, a result map, the per-photo frame lists and the current and last paths. resetState puts
 * the counters back to zero, empties those collections and blanks both paths, so a new session
 * does not see values left from the last one. Because the fields are static, there is one copy per
 * process.
 */
package app.listeners;

import java.util.ArrayList;
import java.util.HashMap;

import template.FrameInfo;

/**
 * Abstract and with only static members, so it is used through the class name and not instantiated
 * directly.
 */
public abstract class AppState {
    public static boolean flagEnabled = false;
    public static final ArrayList historyList = new ArrayList();
    public static String lastPath;

    public static final ArrayList pageList = new ArrayList();
    // Per photo, one FrameInfo per video frame, for the transform editor.
    public static final ArrayList<ArrayList<FrameInfo>> frames = new ArrayList<>();
    public static int pendingCount = 0;
    public static final ArrayList queueList = new ArrayList();
    public static final HashMap resultMap = new HashMap();

    public static int selectedCount = 0;
    public static final ArrayList selectedList = new ArrayList();
    public static final ArrayList cacheMap = new ArrayList();
    public static final ArrayList tempList = new ArrayList();
    public static int totalCount = 0;

    public static String currentPath = "";
    public static int currentIndex = 0;
    public static int doneCount = 0;
    public static int failCount = 0;

    // cacheMap and flagEnabled are not reset
    public static void resetState() {
        // Only the collections are emptied. Those declared final keep their identity, so callers
        // holding a reference to one of them see it empty rather than a new object.
        selectedCount = 0;
        currentIndex = 0;
        totalCount = 0;
        doneCount = 0;
        failCount = 0;
        pendingCount = 0;
        pageList.clear();
        frames.clear();
        resultMap.clear();
        historyList.clear();
        queueList.clear();
        selectedList.clear();
        tempList.clear();
        currentPath = "";
        // After a reset lastPath holds an empty string, not the null it starts with before any
        // reset.
        lastPath = "";
    }
}
