package compat;

import java.lang.reflect.Method;

/** Stand-in for androidx.core ActivityRecreator's reflected ActivityThread stop methods; none is looked up here. */
public final class RecreateMethods {
    public static Method stopWithReason;
    public static Method stop;

    private RecreateMethods() {
    }
}
