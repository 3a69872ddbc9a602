/*
 * Navigation arguments for the timetable screen: a required non-null Line under "line" and a
 * stopId string under "stopId", kept in a map keyed by those names. fromBundle reads and validates
 * both from a Bundle; equals, hashCode and toString read them back through getLine and getStopId.
 */
package app.stop;

import android.os.Bundle;
import android.os.Parcelable;

import be.evletor.mivb.mobile.line.Line;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavArgs;

public final class TimetableFragmentArgs implements NavArgs {
    public final HashMap values;

    public TimetableFragmentArgs() {
        this.values = new HashMap();
    }

    public static TimetableFragmentArgs fromBundle(Bundle bundle) {
        TimetableFragmentArgs timetableFragmentArgs = new TimetableFragmentArgs();
        // Setting the class loader lets a Parcelable Line in the bundle be rebuilt with the app's
        // classes.
        bundle.setClassLoader(TimetableFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("line")) {
            // line is read with the generic bundle.get, which works only if Line is Parcelable or
            // Serializable; otherwise UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(Line.class) || Serializable.class.isAssignableFrom(Line.class)) {
                Line line = (Line) bundle.get("line");
                if (line == null) {
                    throw new IllegalArgumentException("Argument \"line\" is marked as non-null but was passed a null value.");
                }
                timetableFragmentArgs.values.put("line", line);
                // stopId only has to be present: getString returns null for a null value and that
                // null is stored.
                if (bundle.containsKey("stopId")) {
                    timetableFragmentArgs.values.put("stopId", bundle.getString("stopId"));
                    return timetableFragmentArgs;
                }
                throw new IllegalArgumentException("Required argument \"stopId\" is missing and does not have an android:defaultValue");
            }
            throw new UnsupportedOperationException(Line.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        throw new IllegalArgumentException("Required argument \"line\" is missing and does not have an android:defaultValue");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || TimetableFragmentArgs.class != object.getClass()) {
            return false;
        }
        TimetableFragmentArgs timetableFragmentArgs = (TimetableFragmentArgs) object;
        // Presence is compared as well as value, so args lacking a key differ from args holding
        // null for it.
        if (this.values.containsKey("line") != timetableFragmentArgs.values.containsKey("line")) {
            return false;
        }
        if (getLine() != null) {
            if (!getLine().equals(timetableFragmentArgs.getLine())) {
                return false;
            }
        } else if (timetableFragmentArgs.getLine() != null) {
            return false;
        }
        if (this.values.containsKey("stopId") != timetableFragmentArgs.values.containsKey("stopId")) {
            return false;
        }
        if (getStopId() != null) {
            if (!getStopId().equals(timetableFragmentArgs.getStopId())) {
                return false;
            }
        } else if (timetableFragmentArgs.getStopId() != null) {
            return false;
        }
        return true;
    }

    public final Line getLine() {
        return (Line) this.values.get("line");
    }

    public final String getStopId() {
        return (String) this.values.get("stopId");
    }

    @Override
    public final int hashCode() {
        // Example: null line and null stopId give (0 + 31) * 31 + 0 = 961.
        return (((getLine() != null ? getLine().hashCode() : 0) + 31) * 31) + (getStopId() != null ? getStopId().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "TimetableFragmentArgs{line=" + getLine() + ", stopId=" + getStopId() + "}";
    }
}
