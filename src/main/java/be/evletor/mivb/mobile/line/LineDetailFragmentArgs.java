/*
 * Reads the navigation arguments of a line-detail screen out of a Bundle into a map and gives them
 * back as typed values. fromBundle is the only shown way to fill the map. It requires a non-null
 * "line" and takes an optional "dataOrigin" that falls back to "OTHER". It throws
 * IllegalArgumentException when the line is missing or when either key holds null. The getters,
 * equals, hashCode and toString all read that same map, so two instances are equal when both
 * stored values match.
 */
package be.evletor.mivb.mobile.line;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import be.evletor.mivb.mobile.line.domain.Line;

import java.io.Serializable;
import java.util.HashMap;

public final class LineDetailFragmentArgs implements NavArgs {
    /**
     * Keys are "line" and "dataOrigin"; once fromBundle returns, both are present and non-null.
     */
    public final HashMap arguments = new HashMap();

    public static LineDetailFragmentArgs fromBundle(Bundle bundle) {
        LineDetailFragmentArgs lineDetailFragmentArgs = new LineDetailFragmentArgs();
        // Setting the class loader first lets the bundle rebuild a Line that was stored as a
        // Parcelable or Serializable.
        bundle.setClassLoader(LineDetailFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("line")) {
            // Guards the cast below: a Line type that is neither Parcelable nor Serializable
            // cannot come out of a bundle, so it fails with UnsupportedOperationException instead.
            if (!Parcelable.class.isAssignableFrom(Line.class) && !Serializable.class.isAssignableFrom(Line.class)) {
                throw new UnsupportedOperationException(Line.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            Line line = (Line) bundle.get("line");
            if (line == null) {
                throw new IllegalArgumentException("Argument \"line\" is marked as non-null but was passed a null value.");
            } else {
                lineDetailFragmentArgs.arguments.put("line", line);
                // dataOrigin is optional: an absent key becomes "OTHER", while a key that is
                // present with a null value is rejected.
                if (bundle.containsKey("dataOrigin")) {
                    String dataOrigin = bundle.getString("dataOrigin");
                    if (dataOrigin == null) {
                        throw new IllegalArgumentException("Argument \"dataOrigin\" is marked as non-null but was passed a null value.");
                    } else {
                        lineDetailFragmentArgs.arguments.put("dataOrigin", dataOrigin);
                        return lineDetailFragmentArgs;
                    }
                } else {
                    lineDetailFragmentArgs.arguments.put("dataOrigin", "OTHER");
                    return lineDetailFragmentArgs;
                }
            }
        } else {
            throw new IllegalArgumentException("Required argument \"line\" is missing and does not have an android:defaultValue");
        }
    }

    public final String getDataOrigin() {
        return (String) arguments.get("dataOrigin");
    }

    public final Line getLine() {
        return (Line) arguments.get("line");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && LineDetailFragmentArgs.class == obj.getClass()) {
            LineDetailFragmentArgs lineDetailFragmentArgs = (LineDetailFragmentArgs) obj;
            // Each argument is compared first by whether its key is present and then by value,
            // with null equal only to null.
            if (arguments.containsKey("line") != lineDetailFragmentArgs.arguments.containsKey("line")) {
                return false;
            } else if (getLine() == null ? lineDetailFragmentArgs.getLine() == null : getLine().equals(lineDetailFragmentArgs.getLine())) {
                if (arguments.containsKey("dataOrigin") != lineDetailFragmentArgs.arguments.containsKey("dataOrigin")) {
                    return false;
                }
                if (getDataOrigin() == null ? lineDetailFragmentArgs.getDataOrigin() == null : getDataOrigin().equals(lineDetailFragmentArgs.getDataOrigin())) {
                    return true;
                }
                return false;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public final int hashCode() {
        int lineHash;
        int dataOriginHash;
        if (getLine() != null) {
            lineHash = getLine().hashCode();
        } else {
            lineHash = 0;
        }
        // Combines the two hashes with multiplier 31, counting null as 0; with both values null
        // the result is (0 + 31) * 31 + 0 = 961.
        int result = (lineHash + 31) * 31;
        if (getDataOrigin() != null) {
            dataOriginHash = getDataOrigin().hashCode();
        } else {
            dataOriginHash = 0;
        }
        return result + dataOriginHash;
    }

    public final String toString() {
        return "LineDetailFragmentArgs{line=" + getLine() + ", dataOrigin=" + getDataOrigin() + "}";
    }
}
