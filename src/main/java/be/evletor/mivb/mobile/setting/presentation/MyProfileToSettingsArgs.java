/*
 * Navigation directions for one action, carrying a single optional boolean named "profileModified"
 * in a map. getArguments turns the map into a Bundle and writes false when the key is absent.
 * equals, hashCode and toString all read the flag through isProfileModified, so a missing key and
 * an explicit false look the same everywhere except in equals.
 */
package be.evletor.mivb.mobile.setting.presentation;

import android.os.Bundle;

import be.evletor.mivb.mobile.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class MyProfileToSettingsArgs implements NavDirections {

    /**
     * Raw map keyed by argument name, and only "profileModified" is ever read. Its value must be a
     * Boolean, or the cast in getArguments fails.
     */
    public final HashMap arguments = new HashMap<>();

    @Override
    public final Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        if (this.arguments.containsKey("profileModified")) {
            __outBundle.putBoolean("profileModified", ((Boolean) this.arguments.get("profileModified")).booleanValue());
        } else {
            __outBundle.putBoolean("profileModified", false);
        }
        return __outBundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_myProfileFragment_to_settingsFragment;
    }

    /**
     * A missing entry gives false, the default getArguments() writes.
     */
    public final boolean isProfileModified() {
        return Boolean.TRUE.equals(this.arguments.get("profileModified"));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null && MyProfileToSettingsArgs.class == obj.getClass()) {
                MyProfileToSettingsArgs that = (MyProfileToSettingsArgs) obj;
                // Presence of the key counts on its own. An empty map and a map holding false are
                // unequal here, even though both report false.
                if (this.arguments.containsKey("profileModified") != that.arguments.containsKey("profileModified")) {
                    return false;
                }
                return isProfileModified() == that.isProfileModified();
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the flag in as 1 or 0 on top of 31, then mixes in a fixed constant. For example,
        // true gives 31 * 32 plus the constant. Key presence is not hashed, which still fits
        // equals because equal objects always share the flag.
        int result = 31 + (isProfileModified() ? 1 : 0);
        return (31 * result) + 2131296377;
    }

    @Override
    public final String toString() {
        return "ActionMyProfileFragmentToSettingsFragment(actionId=2131296377){profileModified=" + isProfileModified() + "}";
    }
}
