/*
 * Formats library versions as space-separated name/version text: the set passed in is formatted
 * once at construction, while the holder's shared set is read on each describe call and appended.
 */
package belridor;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class VersionSummary {
    public final String versionList;
    public final TypedHolder registry;

    /**
     * The set is formatted immediately, so later changes to it do not show; the holder's delegate
     * must be a HashSet of LibraryVersion.
     */
    public VersionSummary(Set set, TypedHolder ignoredLibraries) {
        this.versionList = formatLibraries(set);
        this.registry = ignoredLibraries;
    }

    /**
     * Follows the set's iteration order with single spaces between entries, so a/1 and b/2 give
     * "a/1 b/2"; an empty set gives "".
     */
    public static String formatLibraries(Set<LibraryVersion> set) {
        StringBuilder builder = new StringBuilder();
        Iterator<LibraryVersion> iterator = set.iterator();
        while (iterator.hasNext()) {
            LibraryVersion library = iterator.next();
            builder.append(library.libraryName);
            builder.append('/');
            builder.append(library.version);
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    public final String describe() {
        String libraryVersionString = this.versionList;
        TypedHolder ignoredLibraries = this.registry;
        Set<LibraryVersion> ignoredLibraries2;
        synchronized ((HashSet) ignoredLibraries.delegate) {
            ignoredLibraries2 = Collections.unmodifiableSet((HashSet<LibraryVersion>) ignoredLibraries.delegate);
        }

        // With no extra entries, the stored text is returned alone, without a trailing space.
        if (ignoredLibraries2.isEmpty()) {
            return libraryVersionString;
        }

        StringBuilder ignoredLibraryString = new StringBuilder().append(libraryVersionString).append(' ');
        Set<LibraryVersion> ignoredLibraries1;
        synchronized ((HashSet) ignoredLibraries.delegate) {
            ignoredLibraries1 = Collections.unmodifiableSet((HashSet<LibraryVersion>) ignoredLibraries.delegate);
        }
        return ignoredLibraryString.append(formatLibraries(ignoredLibraries1)).toString();
    }
}
