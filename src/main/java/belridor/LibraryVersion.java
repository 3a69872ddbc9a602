/*
 * Holds a library name and version as an immutable pair whose equality, hash and text form all
 * depend on both fields.
 */
package belridor;

import android.support.v4.media.f_2;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    /**
     * A null version is rejected with a NullPointerException; the name is stored as given.
     */
    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LibraryVersion) {
            LibraryVersion libraryVersion = (LibraryVersion) o;
            if (this.libraryName.equals(libraryVersion.libraryName) && this.version.equals(libraryVersion.version)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the name hash with the prime 1000003 before folding in the version hash, so
        // swapping name and version usually gives a different hash.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("LibraryVersion{libraryName=");
        builder.append(this.libraryName);
        builder.append(", version=");
        return f_2.k(this.version, "}", builder);
    }
}
