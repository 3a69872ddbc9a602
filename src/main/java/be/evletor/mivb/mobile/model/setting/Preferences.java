/*
 * Keeps a set of Preference objects indexed by their id, so a caller can add settings and later
 * look them up one by one or read them all. The map is created empty and only grows through
 * addPreference.
 */
package be.evletor.mivb.mobile.model.setting;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class Preferences {

    @NonNull
    private final Map<String, Preference> preferences;

    public Preferences() {
        this.preferences = new HashMap<>();
    }

    /**
     * A preference with an id already present replaces the earlier one, so at most one entry
     * exists per id.
     */
    public void addPreference(@NonNull Preference preference) {
        this.preferences.put(preference.getId(), preference);
    }

    @Nullable
    public Preference getPreference(@NonNull String id) {
        return this.preferences.get(id);
    }

    /**
     * Returns the map's live values view, in HashMap order, which is unspecified and not insertion
     * order.
     */
    @NonNull
    public Collection<Preference> getPreferences(){
        return this.preferences.values();
    }

}
