/*
 * Holds the favorites screen's navigation arguments, read from a Bundle by fromBundle into a
 * public map. The getter, equals, hashCode and toString all read that map. Only one flag is
 * carried, whether to show the addresses tab, and it defaults to false when the Bundle lacks it.
 */
package app.favorite;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("all")
public final class FavoritesFragmentArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  @NonNull
  public static FavoritesFragmentArgs fromBundle(@NonNull Bundle bundle) {
    FavoritesFragmentArgs __result = new FavoritesFragmentArgs();
    // The class loader is set before reading, so that values needing this app's classes can be
    // unmarshalled from the Bundle.
    bundle.setClassLoader(FavoritesFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("displayAddressesTab")) {
      boolean displayAddressesTab = bundle.getBoolean("displayAddressesTab");
      __result.arguments.put("displayAddressesTab", displayAddressesTab);
    } else {
      // Storing false explicitly means every instance fromBundle returns has the key, so the
      // getter's unboxing cast always finds a value.
      __result.arguments.put("displayAddressesTab", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getDisplayAddressesTab() {
    return (boolean)arguments.get("displayAddressesTab");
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
    FavoritesFragmentArgs that = (FavoritesFragmentArgs) object;
    if (arguments.containsKey("displayAddressesTab") != that.arguments.containsKey("displayAddressesTab")) {
      return false;
    }
    if (getDisplayAddressesTab() != that.getDisplayAddressesTab()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getDisplayAddressesTab() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FavoritesFragmentArgs{"
        + "displayAddressesTab=" + getDisplayAddressesTab()
        + "}";
  }
}
