/*
 * Looks up an installed package's signing signatures through PackageManager with the
 * GET_SIGNATURES flag (64). An unknown package throws NameNotFoundException.
 */
package app.emoji;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

public final class PackageInfoSignatures extends support.SignatureLookup {
    @Override
    public final Signature[] getPackageSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, 64).signatures;
    }

    public PackageInfoSignatures(int i) {
        super(i);
    }
}
