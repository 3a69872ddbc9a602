/*
 * Describes the navigation action from favorites to a line detail screen, holding its arguments in
 * a public map. The constructor always stores the line key, even for a null line, while the data
 * origin appears only if a caller adds it. getArguments copies the line by the serialization route
 * the Line class supports and supplies "OTHER" for a missing origin. The getters return the raw
 * map entries instead.
 */
package app.favorite;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.line.domain.Line;

@SuppressWarnings("all")
public final class ActionFavoritesToLineDetail implements NavDirections {
  public final HashMap arguments = new HashMap();

  public ActionFavoritesToLineDetail(@Nullable Line line) {
    arguments.put("line", line);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("line")) {
      Line line = (Line) arguments.get("line");
      // A null line goes through putParcelable whatever the class implements, so the key is
      // written with a null value.
      if (Parcelable.class.isAssignableFrom(Line.class) || line == null) {
        __result.putParcelable("line", Parcelable.class.cast(line));
      } else if (Serializable.class.isAssignableFrom(Line.class)) {
        __result.putSerializable("line", Serializable.class.cast(line));
      } else {
        throw new UnsupportedOperationException(Line.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("dataOrigin")) {
      String dataOrigin = (String) arguments.get("dataOrigin");
      __result.putString("dataOrigin", dataOrigin);
    } else {
      // This default exists only in the Bundle; getDataOrigin on this object still returns null
      // when the key was never put.
      __result.putString("dataOrigin", "OTHER");
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_favoritesFragment_to_lineDetailFragment;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public Line getLine() {
    return (Line) arguments.get("line");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getDataOrigin() {
    return (String) arguments.get("dataOrigin");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ActionFavoritesToLineDetail that = (ActionFavoritesToLineDetail) object;
    // Line and data origin are each compared first by key presence, then by value with null-safe
    // equality.
    if (arguments.containsKey("line") != that.arguments.containsKey("line")) {
      return false;
    }
    if (getLine() != null ? !getLine().equals(that.getLine()) : that.getLine() != null) {
      return false;
    }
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
    // Null fields add 0, so a null line and a missing origin give 961 before the last multiply by
    // 31 and the addition of the action id.
    result = 31 * result + (getLine() != null ? getLine().hashCode() : 0);
    result = 31 * result + (getDataOrigin() != null ? getDataOrigin().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionFavoritesFragmentToLineDetailFragment(actionId=" + getActionId() + "){"
        + "line=" + getLine()
        + ", dataOrigin=" + getDataOrigin()
        + "}";
  }
}
