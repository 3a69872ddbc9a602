// Stand-in for com.mapbox.bindgen.Value (Mapbox common/bindgen, not served by any registry):
// a plain holder of a style value (string, number, boolean, list or map), with the members the app calls.
package com.mapbox.bindgen;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class Value {
    private final Object contents;

    public Value(String value) { this.contents = value; }
    public Value(long value) { this.contents = value; }
    public Value(double value) { this.contents = value; }
    public Value(boolean value) { this.contents = value; }
    public Value(List<Value> value) { this.contents = value; }
    public Value(HashMap<String, Value> value) { this.contents = value; }

    public Object getContents() { return contents; }

    @Override public boolean equals(Object o) {
        return o instanceof Value && Objects.equals(contents, ((Value) o).contents);
    }
    @Override public int hashCode() { return Objects.hashCode(contents); }
    @Override public String toString() { return String.valueOf(contents); }
}
