/*
 * Describes the navigation action that opens a timetable for one Line at a stop given by its
 * stopId. The constructor rejects a null line and stores both values in the public arguments map.
 * getArguments copies them into a Bundle for the destination, and getActionId supplies the action
 * resource id. equals, hashCode and toString compare, combine and print the same two stored
 * values.
 */
package app.stop;

import android.os.Bundle;
import android.os.Parcelable;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.line.Line;

import java.io.Serializable;
import java.util.HashMap;

import app.util2.HashUtil;
import androidx.navigation.NavDirections;

public final class ActionStopDetailFragmentToTimetableFragment implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ActionStopDetailFragmentToTimetableFragment(Line line, String stopId) {
        // The line is required, but stopId may be null and is stored as given, so after
        // construction the map holds both keys.
        if (line == null) {
            throw new IllegalArgumentException("Argument \"line\" is marked as non-null but was passed a null value.");
        } else {
            this.arguments.put("line", line);
            this.arguments.put("stopId", stopId);
        }
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("line")) {
            Line line = (Line) this.arguments.get("line");
            // Only a non-null line whose class is not Parcelable is tested for Serializable, and
            // it throws if neither applies. A Parcelable class or a null value is written with
            // putParcelable.
            if (!Parcelable.class.isAssignableFrom(Line.class) && line != null) {
                if (Serializable.class.isAssignableFrom(Line.class)) {
                    __result.putSerializable("line", Serializable.class.cast(line));
                } else {
                    throw new UnsupportedOperationException(Line.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                __result.putParcelable("line", Parcelable.class.cast(line));
            }
        }

        // Only key presence is checked, so a null stopId is still written and the destination
        // reads a null string.
        if (this.arguments.containsKey("stopId")) {
            __result.putString("stopId", (String) this.arguments.get("stopId"));
        }

        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.action_stopDetailFragment_to_timetableFragment;
    }

    public Line getLine() {
        return (Line) this.arguments.get("line");
    }

    public String getStopId() {
        return (String) this.arguments.get("stopId");
    }

    @Override
    public boolean equals(Object object) {
        boolean equal = true;
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            ActionStopDetailFragmentToTimetableFragment that = (ActionStopDetailFragmentToTimetableFragment) object;
            if (this.arguments.containsKey("line") != that.arguments.containsKey("line")) {
                return false;
            } else if (this.getLine() == null ? that.getLine() != null : !this.getLine().equals(that.getLine())) {
                return false;
            } else if (this.arguments.containsKey("stopId") != that.arguments.containsKey("stopId")) {
                return false;
            } else {
                // A null stopId equals only another null stopId. By this point both maps either
                // hold the key or both lack it, as checked above.
                if (this.getStopId() != null) {
                    if (!this.getStopId().equals(that.getStopId())) {
                        equal = false;
                    }
                } else if (that.getStopId() != null) {
                    equal = false;
                }

                return equal;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Example: with a null line and a null stopId, the first two arguments are (0 + 31) * 31 =
        // 961 and 0.
        return HashUtil.combine(((this.getLine() != null ? this.getLine().hashCode() : 0) + 31) * 31,
                this.getStopId() != null ? this.getStopId().hashCode() : 0, 31, this.getActionId());
    }

    @Override
    public String toString() {
        return "ActionStopDetailFragmentToTimetableFragment(actionId=" + this.getActionId() + "){line=" + this.getLine() + ", stopId=" + this.getStopId() + "}";
    }
}
