/*
 * Describes a navigation action that opens a line's detail screen with a Line and a dataOrigin
 * string. Only the Line comes through the constructor. getArguments turns the public arguments map
 * into a Bundle, writing the line as a Parcelable or Serializable and filling in dataOrigin.
 * getActionId names the action resource, and equals, hashCode and toString all read the same map.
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

public final class ActionStopDetailFragmentToLineDetailFragment implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ActionStopDetailFragmentToLineDetailFragment(Line line) {
        this.arguments.put("line", line);
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("line")) {
            Line line = (Line) this.arguments.get("line");
            // The Parcelable check is on the Line class, not on the value. A null line also goes
            // through putParcelable, so the bundle gets a null "line" entry instead of an
            // exception.
            if (Parcelable.class.isAssignableFrom(Line.class) || line == null) {
                __result.putParcelable("line", Parcelable.class.cast(line));
            } else if (Serializable.class.isAssignableFrom(Line.class)) {
                __result.putSerializable("line", Serializable.class.cast(line));
            } else {
                throw new UnsupportedOperationException(Line.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        // The constructor never stores "dataOrigin". Unless a caller adds it to the public map,
        // the bundle receives "OTHER" while getDataOrigin on this object still returns null.
        if (this.arguments.containsKey("dataOrigin")) {
            __result.putString("dataOrigin", (String) this.arguments.get("dataOrigin"));
        } else {
            __result.putString("dataOrigin", "OTHER");
        }
        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.action_stopDetailFragment_to_lineDetailFragment;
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
        ActionStopDetailFragmentToLineDetailFragment that = (ActionStopDetailFragmentToLineDetailFragment) object;
        if (this.arguments.containsKey("line") != that.arguments.containsKey("line")) {
            return false;
        }
        if (getLine() == null ? that.getLine() != null : !getLine().equals(that.getLine())) {
            return false;
        }
        // Stored map values are compared, not the bundle contents: two actions without
        // "dataOrigin" are equal even though both would send "OTHER".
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
        // The line hash is first offset and scaled as (h + 31) * 31, so a null line contributes
        // 961. That result and the dataOrigin hash are then passed to HashUtil.combine together
        // with the action id.
        return HashUtil.combine(((getLine() != null ? getLine().hashCode() : 0) + 31) * 31,
                getDataOrigin() != null ? getDataOrigin().hashCode() : 0, 31, getActionId());
    }

    @Override
    public String toString() {
        return "ActionStopDetailFragmentToLineDetailFragment(actionId=" + getActionId() + "){line=" + getLine() + ", dataOrigin=" + getDataOrigin() + "}";
    }
}
