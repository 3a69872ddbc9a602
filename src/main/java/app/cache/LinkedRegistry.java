/*
 * Keeps one public insertion-ordered LinkedHashMap, empty when each registry is built.
 */
package app.cache;

import java.util.LinkedHashMap;

public final class LinkedRegistry {
    public final LinkedHashMap entries;

    public LinkedRegistry() {
        this.entries = new LinkedHashMap();
    }
}
