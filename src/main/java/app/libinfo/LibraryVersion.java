/*
 * Immutable library name and version pair with value equality, so equal pairs count once in the
 * sets that LibraryVersionSet formats.
 */
package app.libinfo;

import imaging.ImageLoader;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    /**
     * Only version is null-checked; libraryName is stored as given, and equals and hashCode
     * dereference it.
     */
    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LibraryVersion)) {
            return false;
        }
        LibraryVersion libraryVersion = (LibraryVersion) obj;
        if (this.libraryName.equals(libraryVersion.libraryName) && this.version.equals(libraryVersion.version)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the hashes of exactly the two fields that equals compares, so equal instances
        // always hash alike.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LibraryVersion{libraryName=");
        sb.append(this.libraryName);
        sb.append(", version=");
        // The version and the closing brace are handed to ImageLoader.appendAndBuild, which
        // returns the final string.
        return ImageLoader.appendAndBuild(sb, this.version, "}");
    }
}
