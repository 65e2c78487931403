package support;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

/** Stand-in for androidx.core's FontProvider signature helper: reads a package's signatures. */
public abstract class SignatureLookup {
    public final int kind;

    public SignatureLookup(int kind) {
        this.kind = kind;
    }

    public abstract Signature[] getPackageSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException;
}
