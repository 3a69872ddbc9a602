/*
 * Navigation action to the line detail screen that carries a Line and a dataOrigin string. The
 * constructor stores the line as given, null included. getArguments copies the map into a Bundle,
 * picking Parcelable or Serializable storage for the line and writing "OTHER" when no dataOrigin
 * key was put. equals, hashCode and toString all read the same map through the getters.
 */
package app.di2;

import android.os.Bundle;
import android.os.Parcelable;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.line.domain.Line;

import app.util2.HashUtil;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public final class LineDetailNavAction implements NavDirections {
  /**
   * Public, so callers can put dataOrigin directly; its value must be a String or getArguments and
   * getDataOrigin throw ClassCastException.
   */
  public final HashMap arguments = new HashMap();

  public LineDetailNavAction(Line line) {
    arguments.put("line", line);
  }

  @Override
  public final Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("line")) {
      Line line = (Line) arguments.get("line");
      // A null line takes the Parcelable branch even when Line is only Serializable, and it is
      // stored as a null Parcelable.
      if (Parcelable.class.isAssignableFrom(Line.class) || line == null) {
        __outBundle.putParcelable("line", (Parcelable) Parcelable.class.cast(line));
      } else if (Serializable.class.isAssignableFrom(Line.class)) {
        __outBundle.putSerializable("line", (Serializable) Serializable.class.cast(line));
      } else {
        throw new UnsupportedOperationException(Line.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("dataOrigin")) {
      __outBundle.putString("dataOrigin", (String) arguments.get("dataOrigin"));
    } else {
      __outBundle.putString("dataOrigin", "OTHER");
    }
    return __outBundle;
  }

  @Override
  public final int getActionId() {
    return R.id.action_global_lineDetailFragment;
  }

  public final Line getLine() {
    return (Line) arguments.get("line");
  }

  /**
   * Reads the map only: with no dataOrigin key it returns null, while getArguments writes "OTHER".
   */
  public final String getDataOrigin() {
    return (String) arguments.get("dataOrigin");
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (object == null || getClass() != object.getClass()) return false;
    LineDetailNavAction that = (LineDetailNavAction) object;
    if (arguments.containsKey("line") != that.arguments.containsKey("line")) {
      return false;
    }
    if (getLine() != null ? !getLine().equals(that.getLine()) : that.getLine() != null) {
      return false;
    }
    // An explicit dataOrigin of "OTHER" is not equal to a missing key, even though both produce
    // the same Bundle.
    if (arguments.containsKey("dataOrigin") != that.arguments.containsKey("dataOrigin")) {
      return false;
    }
    return getDataOrigin() != null ? getDataOrigin().equals(that.getDataOrigin()) : that.getDataOrigin() == null;
  }

  @Override
  public final int hashCode() {
    int result = 1;
    result = 31 * result + (getLine() != null ? getLine().hashCode() : 0);
    return HashUtil.combine(31 * result, getDataOrigin() != null ? getDataOrigin().hashCode() : 0, 31, getActionId());
  }

  @Override
  public final String toString() {
    return "ActionGlobalLineDetailFragment(actionId=" + getActionId() + "){"
        + "line=" + getLine()
        + ", dataOrigin=" + getDataOrigin()
        + "}";
  }
}
