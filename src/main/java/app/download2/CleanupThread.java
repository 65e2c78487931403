package app.download2;

import java.io.File;

import app.files.AppHelpers;

/**
 * Deletes what is left of a failed or cancelled download (folder or zip at path) off the UI
 * thread; kind tells which download started it.
 */
public final class CleanupThread extends Thread {
    public final int kind;
    public final String path;

    public CleanupThread(int kind, String path) {
        this.kind = kind;
        this.path = path;
    }

    @Override
    public final void run() {
        try {
            AppHelpers.deleteRecursively(new File(path));
        } catch (Exception e) {
        }
    }
}
