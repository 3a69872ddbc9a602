// Stand-in for com.mapbox.bindgen.Expected (Mapbox bindgen, not served): either a value or an error.
package com.mapbox.bindgen;

public final class Expected<E, V> {
    private final E error;
    private final V value;

    Expected(E error, V value) { this.error = error; this.value = value; }

    public boolean isValue() { return value != null; }
    public boolean isError() { return error != null; }
    public V getValue() { return value; }
    public E getError() { return error; }

    @Override public String toString() { return isValue() ? "Value(" + value + ")" : "Error(" + error + ")"; }
}
