package preference;

import api.PreferenceApi;

import app.ui.Dispatcher;

import be.evletor.mivb.mobile.setting.Preference;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Saves preferences locally and sends them to the server when an account is present.
 */
public class PreferenceSyncer {

    // <editor-fold defaultstate="collapsed" desc="Dependencies">

    public final AppPreferencesStore store;
    public final PreferenceApi api;

    // </editor-fold>

    public PreferenceSyncer(AppPreferencesStore store, PreferenceApi api) {
        this.api = api;
        this.store = store;
    }

    // <editor-fold defaultstate="collapsed" desc="Public methods">
    /* PUBLIC METHODS */

    public final String getLanguage() {
        // Without an account and without a stored names language, the device locale decides. "nl"
        // gives "NL", "fr" gives "FR", and anything else such as "de" falls back to "FR".
        if (!this.store.hasAccount() && !this.store.preferences
                .contains("CXM_IV_names_language")) {
            final String language = Locale.getDefault().getLanguage();
            if (language.equals("nl") || language.equals("fr")) {
                return language.toUpperCase();
            }
            return "FR";
        }
        return this.store.getNamesLanguage();
    }

    public final void syncPreferences(final ArrayList<Preference> preferences,
                                      SyncCallback callback) {
        // Saved locally first, so the choice is kept even without an account.
        this.store.savePreferences(preferences);

        if (this.store.hasAccount()) {
            final ArrayList<PreferenceDto> dtos = new ArrayList<>();
            for (Preference preference : preferences) {
                dtos.add(new PreferenceDto(preference));
            }
            // The upload is asynchronous. Without an account the callback is never invoked here.
            this.api.updatePreferences(dtos).enqueue(new Dispatcher(callback, 4));
        }
    }

    // </editor-fold>
}
