/*
 * Formats a set of library versions into one string at construction and keeps it together with the
 * DispatchAdapter it was given.
 */
package app.libinfo;

import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionSet {
    public final String versions;
    public final DispatchAdapter source;

    public LibraryVersionSet(Set<LibraryVersion> libraryVersions, DispatchAdapter source) {
        // Computed once here, so later changes to the set are not reflected in versions.
        this.versions = formatVersions(libraryVersions);
        this.source = source;
    }

    /** Joins the entries as space-separated {@code name/version} pairs. */
    public static String formatVersions(Set<LibraryVersion> libraryVersions) {
        // Order follows the set's iterator, and a space is added only when another entry follows:
        // {a 1.0, b 2.1} gives "a/1.0 b/2.1", and an empty set gives an empty string.
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryVersion> it = libraryVersions.iterator();
        while (it.hasNext()) {
            LibraryVersion version = it.next();
            sb.append(version.libraryName);
            sb.append('/');
            sb.append(version.version);
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }
}
