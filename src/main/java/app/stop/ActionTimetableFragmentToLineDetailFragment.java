/*
 * Describes the navigation action from the timetable screen to a line's detail screen, carrying a
 * Line and a dataOrigin string. The constructor stores only the line in the public arguments map.
 * getArguments builds the Bundle handed to the destination, and getActionId gives the resource id
 * of this action. equals, hashCode and toString read the same map.
 */
package app.stop;

import android.os.Bundle;
import android.os.Parcelable;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.line.domain.Line;

import java.io.Serializable;
import java.util.HashMap;

import app.util2.HashUtil;
import androidx.navigation.NavDirections;

public final class ActionTimetableFragmentToLineDetailFragment implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ActionTimetableFragmentToLineDetailFragment(Line line) {
        this.arguments.put("line", line);
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("line")) {
            Line line = (Line) this.arguments.get("line");
            // A null line is written with putParcelable whatever Line implements. A non-null line
            // needs Line to be Parcelable or Serializable, or the call throws
            // UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(Line.class) || line == null) {
                __result.putParcelable("line", Parcelable.class.cast(line));
            } else if (Serializable.class.isAssignableFrom(Line.class)) {
                __result.putSerializable("line", Serializable.class.cast(line));
            } else {
                throw new UnsupportedOperationException(Line.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        // No constructor argument sets "dataOrigin", so by default the destination gets "OTHER" in
        // its bundle while getDataOrigin on this object returns null.
        if (this.arguments.containsKey("dataOrigin")) {
            __result.putString("dataOrigin", (String) this.arguments.get("dataOrigin"));
        } else {
            __result.putString("dataOrigin", "OTHER");
        }
        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.action_timetableFragment_to_lineDetailFragment;
    }

    public Line getLine() {
        return (Line) this.arguments.get("line");
    }

    public String getDataOrigin() {
        return (String) this.arguments.get("dataOrigin");
    }

    @Override
    public boolean equals(Object object) {
        boolean equal = true;
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionTimetableFragmentToLineDetailFragment that = (ActionTimetableFragmentToLineDetailFragment) object;
        // Key presence is compared before values, so a map holding "line" mapped to null differs
        // from one without that key.
        if (this.arguments.containsKey("line") != that.arguments.containsKey("line")) {
            return false;
        }
        if (getLine() == null ? that.getLine() != null : !getLine().equals(that.getLine())) {
            return false;
        }
        if (this.arguments.containsKey("dataOrigin") != that.arguments.containsKey("dataOrigin")) {
            return false;
        }
        if (getDataOrigin() != null) {
            if (!getDataOrigin().equals(that.getDataOrigin())) {
                equal = false;
            }
        } else if (that.getDataOrigin() != null) {
            equal = false;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // Example: a null line and a null dataOrigin pass 961 and 0 to HashUtil.combine, followed
        // by 31 and the action id.
        return HashUtil.combine(((getLine() != null ? getLine().hashCode() : 0) + 31) * 31,
                getDataOrigin() != null ? getDataOrigin().hashCode() : 0, 31, getActionId());
    }

    @Override
    public String toString() {
        return "ActionTimetableFragmentToLineDetailFragment(actionId=" + getActionId() + "){line=" + getLine() + ", dataOrigin=" + getDataOrigin() + "}";
    }
}
