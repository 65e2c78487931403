package compat;

import android.app.Application;

/** Stand-in for androidx.core ActivityRecreator.LifecycleCheckCallbacks (private): the activity it holds. */
public abstract class DialogHolder implements Application.ActivityLifecycleCallbacks {
    public Object held;
}
