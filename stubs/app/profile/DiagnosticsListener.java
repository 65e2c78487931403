// Stand-in for ProfileInstaller's diagnostics callback as the merged code implements it (androidx.profileinstaller;
// its public DiagnosticsCallback has other method names): told the result code of a profile install and asked
// to log a compressed profile.
package app.profile;

public interface DiagnosticsListener {
    void onResultCode(int resultCode, Object data);

    void logCompressedProfile();
}
