// Stand-in for com.mapbox.bindgen.ExpectedFactory (Mapbox bindgen, not served): makes Expected results.
package com.mapbox.bindgen;

public final class ExpectedFactory {
    private ExpectedFactory() {}
    public static <E, V> Expected<E, V> createValue(V value) { return new Expected<>(null, value); }
    public static <E, V> Expected<E, V> createError(E error) { return new Expected<>(error, null); }
}
