/*
 * Describes the navigation from the filtered search screen to a line detail screen, with a Line
 * argument and an optional dataOrigin string. The constructor stores only the line, which may be
 * null. getArguments writes the line, plus either the stored dataOrigin or the default "OTHER",
 * into a Bundle. equals and hashCode consider both arguments and the fixed action id.
 */
package app.search.address;

import android.os.Bundle;
import android.os.Parcelable;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.line.domain.Line;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class ActionFilteredSearchFragmentToLineDetailFragment implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ActionFilteredSearchFragmentToLineDetailFragment(Line line) {
        // There is no null check here, unlike the place-based actions, so "line" may map to null.
        this.arguments.put("line", line);
    }

    @Override
    public int getActionId() {
        return R.id.action_filteredSearchFragment_to_lineDetailFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        if (arguments.containsKey("line")) {
            Line line = (Line) arguments.get("line");
            // A null line takes the putParcelable branch, so the bundle still gets a "line" entry
            // holding null.
            if (Parcelable.class.isAssignableFrom(Line.class) || line == null) {
                result.putParcelable("line", Parcelable.class.cast(line));
            } else if (Serializable.class.isAssignableFrom(Line.class)) {
                result.putSerializable("line", Serializable.class.cast(line));
            } else {
                throw new UnsupportedOperationException(Line.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        // The constructor never stores dataOrigin, so the bundle gets "OTHER" unless a caller has
        // put a value into the public arguments map.
        if (arguments.containsKey("dataOrigin")) {
            String dataOrigin = (String) arguments.get("dataOrigin");
            result.putString("dataOrigin", dataOrigin);
        } else {
            result.putString("dataOrigin", "OTHER");
        }
        return result;
    }

    public Line getLine() {
        return (Line) arguments.get("line");
    }

    public String getDataOrigin() {
        // Returns null when the key is absent, even though getArguments reports "OTHER" in that
        // case.
        return (String) arguments.get("dataOrigin");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionFilteredSearchFragmentToLineDetailFragment that = (ActionFilteredSearchFragmentToLineDetailFragment) object;
        if (arguments.containsKey("line") != that.arguments.containsKey("line")) {
            return false;
        }
        if (getLine() != null ? !getLine().equals(that.getLine()) : that.getLine() != null) {
            return false;
        }
        // Presence of dataOrigin is compared separately, so an unset origin and one set explicitly
        // to null are not equal.
        if (arguments.containsKey("dataOrigin") != that.arguments.containsKey("dataOrigin")) {
            return false;
        }
        if (getDataOrigin() != null ? !getDataOrigin().equals(that.getDataOrigin()) : that.getDataOrigin() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getLine() != null ? getLine().hashCode() : 0);
        result = 31 * result + (getDataOrigin() != null ? getDataOrigin().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionFilteredSearchFragmentToLineDetailFragment(actionId=" + getActionId() + "){"
                + "line=" + getLine()
                + ", dataOrigin=" + getDataOrigin()
                + "}";
    }
}
