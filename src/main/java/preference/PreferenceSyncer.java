package preference;

import settings.PreferenceService;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import be.evletor.mivb.mobile.setting.Preference;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Saves preferences locally and sends them to the server when an account is present.
 */
public class PreferenceSyncer {

    // <editor-fold defaultstate="collapsed" desc="Dependencies">

    public final AppPreferencesStore store;
    public final PreferenceService api;

    // </editor-fold>

    public PreferenceSyncer(AppPreferencesStore store, PreferenceService api) {
        this.api = api;
        this.store = store;
    }

    // <editor-fold defaultstate="collapsed" desc="Public methods">
    /* PUBLIC METHODS */

    public final String getLanguage() {
        // Without an account and without a stored names language, the device locale decides. "nl"
        // gives "NL", "fr" gives "FR", and anything else such as "de" falls back to "FR".
        if (!this.store.hasAccount() && !this.store.getPreferences()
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
            // The callback runs once the backend has stored them.
            this.api.updatePreferences(dtos).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) callback.onSyncFinished();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        }
    }

    // </editor-fold>
}
