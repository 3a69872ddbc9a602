/*
 * Navigation action from the lines screen to the line detail screen, carrying a required Line and
 * an optional dataOrigin string. The constructor rejects null and stores the line in the arguments
 * map. getArguments turns the map into a Bundle, picking Parcelable or Serializable storage from
 * Line's class and writing OTHER when dataOrigin is absent. equals, hashCode and toString read
 * through getLine and getDataOrigin, which return null for absent keys.
 */
package app.line.ui;

import android.os.Bundle;
import android.os.Parcelable;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.line.domain.Line;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

import app.util2.HashUtil;

public final class LinesToLineDetailDirections implements NavDirections {
    public final HashMap arguments;

    public LinesToLineDetailDirections(Line line) {
        super();
        this.arguments = new HashMap();
        // A null line throws IllegalArgumentException, so every instance built through this
        // constructor holds the line key.
        if (line != null) {
            this.arguments.put("line", line);
            return;
        }

        throw new IllegalArgumentException("Argument \"line\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("line")) {
            Line line = (Line)this.arguments.get("line");
            // The branch is chosen from Line's declared class, not from the object. Parcelable
            // wins whenever Line implements it, and a null line also goes to the Parcelable
            // branch. If Line implements neither interface, a non-null line throws
            // UnsupportedOperationException.
            if (!Parcelable.class.isAssignableFrom(Line.class) && line != null) {
                if (!Serializable.class.isAssignableFrom(Line.class)) throw new UnsupportedOperationException(Line.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                else bundle.putSerializable("line", Serializable.class.cast(line));
            } else {
                bundle.putParcelable("line", Parcelable.class.cast(line));
            }
        }

        if (this.arguments.containsKey("dataOrigin")) {
            bundle.putString("dataOrigin", (String)this.arguments.get("dataOrigin"));
        } else {
            // Only the bundle gets this default. getDataOrigin still returns null when the key is
            // absent.
            bundle.putString("dataOrigin", "OTHER");
        }

        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_linesFragment_to_lineDetailFragment;
    }

    public final String getDataOrigin() {
        return (String)this.arguments.get("dataOrigin");
    }

    public final Line getLine() {
        return (Line)this.arguments.get("line");
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if ((obj != null) && (LinesToLineDetailDirections.class == obj.getClass())) {
            LinesToLineDetailDirections other = (LinesToLineDetailDirections)obj;
            // Key presence is compared before the values, so an absent key and a key mapped to
            // null compare unequal.
            if (this.arguments.containsKey("line") != other.arguments.containsKey("line")) return false;
            if (this.getLine() == null ? other.getLine() != null : !this.getLine().equals(other.getLine())) return false;
            if (this.arguments.containsKey("dataOrigin") != other.arguments.containsKey("dataOrigin")) return false;
            if (this.getDataOrigin() == null ? other.getDataOrigin() != null : !this.getDataOrigin().equals(other.getDataOrigin())) return false;
            return true;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // The line's hash, or 0 when null, plus 31, times 31, is combined with dataOrigin's hash
        // (0 when null), 31 and the action id.
        return HashUtil.combine(((this.getLine() != null ? this.getLine().hashCode() : 0) + 31) * 31, this.getDataOrigin() != null ? this.getDataOrigin().hashCode() : 0, 31, this.getActionId());
    }

    public final String toString() {
        return "ActionLinesFragmentToLineDetailFragment(actionId=" + this.getActionId() + "){line=" + this.getLine() + ", dataOrigin=" + this.getDataOrigin() + "}";
    }
}
