package app.dialogs;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the library roles of the R8-merged holder class: the WorkManager processor holder
 * (scheduler), the Play services Tasks listener map (listenerMap) and the Firebase Crashlytics
 * controller holder (controller). Plain value holder; the app's own roles live in their own classes.
 */
public class ActivityHolder {
    public Object scheduler;
    public Map<Object, Object> listenerMap = new HashMap<>();
    public Object controller;

    public ActivityHolder() {}
}
