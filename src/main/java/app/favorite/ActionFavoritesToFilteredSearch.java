/*
 * Describes one navigation action from the favorites screen to the filtered search screen. Its
 * arguments sit in a public untyped map, and getArguments turns that map into a Bundle. The
 * constructor stores the required search mode. The show-see-favorites flag exists only if a caller
 * puts it into the map directly, and both the Bundle and its getter treat a missing flag as false.
 */
package app.favorite;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import be.evletor.mivb.mobile.R;

@SuppressWarnings("all")
public final class ActionFavoritesToFilteredSearch implements NavDirections {
  public final HashMap arguments = new HashMap();

  public ActionFavoritesToFilteredSearch(@NonNull String searchMode) {
    arguments.put("searchMode", searchMode);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("searchMode")) {
      String searchMode = (String) arguments.get("searchMode");
      __result.putString("searchMode", searchMode);
    }
    if (arguments.containsKey("showSeeFavorites")) {
      boolean showSeeFavorites = (boolean) arguments.get("showSeeFavorites");
      __result.putBoolean("showSeeFavorites", showSeeFavorites);
    } else {
      __result.putBoolean("showSeeFavorites", false);
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_favoritesFragment_to_filteredSearchFragment;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getSearchMode() {
    return (String) arguments.get("searchMode");
  }

  @SuppressWarnings("unchecked")
  public boolean getShowSeeFavorites() {
    Object showSeeFavorites = arguments.get("showSeeFavorites");
    // A missing or null entry yields false, the same default written into the Bundle.
    return showSeeFavorites != null && (boolean) showSeeFavorites;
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
    ActionFavoritesToFilteredSearch that = (ActionFavoritesToFilteredSearch) object;
    // Key presence is compared apart from the value, so a flag explicitly put as false is not
    // equal to a missing flag, although both give the same hash.
    if (arguments.containsKey("searchMode") != that.arguments.containsKey("searchMode")) {
      return false;
    }
    if (getSearchMode() != null ? !getSearchMode().equals(that.getSearchMode()) : that.getSearchMode() != null) {
      return false;
    }
    if (arguments.containsKey("showSeeFavorites") != that.arguments.containsKey("showSeeFavorites")) {
      return false;
    }
    if (getShowSeeFavorites() != that.getShowSeeFavorites()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts from 1 and multiplies by 31 per field: with a null mode and a false flag this gives
    // 31, then 961, then 29791 plus the action id.
    result = 31 * result + (getSearchMode() != null ? getSearchMode().hashCode() : 0);
    result = 31 * result + (getShowSeeFavorites() ? 1 : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionFavoritesFragmentToFilteredSearchFragment(actionId=" + getActionId() + "){"
        + "searchMode=" + getSearchMode()
        + ", showSeeFavorites=" + getShowSeeFavorites()
        + "}";
  }
}
