package be.evletor.mivb.mobile.setting

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import be.evletor.mivb.mobile.common.NavigationTab
import app.core.common.AnalyticsEvents
import app.core.common.SingleLiveEvent
import app.favorite2.FavoritesRepository
import list.ItemAdapter
import preference.NoOpObserver
import preference.PreferenceSyncer
import preference.SyncCallback
import version.UserPreferences
import app.di2.ProviderUtils
import java.util.Locale

/**
 * userPreferences and favoritesRepository are lateinit and must be set before setLaunchScreen or
 * setLanguage runs.
 */
class PreferencesFragmentViewModel(application: Application, preferencesRepositoryOld: PreferenceSyncer) :
    AndroidViewModel(application) {

    val preferencesRepository: PreferenceSyncer = preferencesRepositoryOld

    lateinit var userPreferences: UserPreferences
    lateinit var favoritesRepository: FavoritesRepository

    /**
     * SingleLiveEvent delivers each value once, so a recreated view does not replay a reset or
     * restart.
     */
    val resetTrigger by lazy { SingleLiveEvent<Unit>() }
    val refreshTrigger by lazy { SingleLiveEvent<Intent>() }
    private val _tabLiveData = SingleLiveEvent<String>()
    val tabLiveData = _tabLiveData
    val languageLiveData = SingleLiveEvent<String>()
    val adapter = ItemAdapter()
    private var removeFavoritesObserver: (() -> Unit)? = null

    /*
     * Flag the language change and trigger the reset
     */
    fun applyLanguageChange() {
        // Log the profile update
        AnalyticsEvents.sendEvent(getApplication<Application>(), "UpdateProfile", null)
        // Update the preferences state
        val store = preferencesRepository.store
        // Flags are written before resetTrigger fires, so whatever handles the reset already sees
        // them.
        ProviderUtils.putBoolean(store.preferences, "LANGUAGE_CHANGED", true)
        ProviderUtils.putBoolean(store.preferences, "SHOULD_GET_TARIF_LIST", true)
        ProviderUtils.putBoolean(preferencesRepository.store.preferences, "LANGUAGE_CHANGED", true)
        // The value is irrelevant; setting it only signals the reset.
        resetTrigger.value = null
    }

    fun setLanguage(languageString: String) {
        val store = preferencesRepository.store
        val existinglanguage = store.getApplicationLanguage()
        // Only the stored value is uppercased, so callers must pass uppercase codes such as "FR",
        // or an unchanged language is treated as a change.
        if (!existinglanguage.uppercase(Locale.ROOT).contentEquals(languageString)) {
            // we update the language of the application
            store.preferences.edit().putString("CXM_Application_language", languageString).apply()
            languageLiveData.value = languageString
            // we update the language of the stops names
            if (!languageString.contentEquals("EN")) {
                store.preferences.edit().putString("CXM_IV_names_language", languageString).apply()
                removeFavoritesObserver?.invoke()
                val observer = NoOpObserver()
                // A forever observer keeps favoritesLiveData active until it is replaced or the view
                // model is cleared.
                val favoritesLiveData = favoritesRepository.getFavoritesLiveData()
                favoritesLiveData.observeForever(observer)
                removeFavoritesObserver = { favoritesLiveData.removeObserver(observer) }
            }
            // we flag the change and trigger the reset
            applyLanguageChange()
        }
    }

    override fun onCleared() {
        removeFavoritesObserver?.invoke()
        removeFavoritesObserver = null
        super.onCleared()
    }

    fun setLaunchScreen(tab: NavigationTab) {
        // This label is what the fragment looks up in NavigationTab.tabsByLabel.
        val launchScreenKey = tab.label
        // Without an account the choice is stored locally and logged; with one it goes only
        // through syncPreferences.
        if (!userPreferences.sharedPreferencesUtil.hasAccount()) {
            preferencesRepository.store.preferences.edit().putString("CXM_Launch_Screen", launchScreenKey).apply()
            AnalyticsEvents.sendEvent(
                getApplication<Application>(),
                "UpdateLaunchScreen",
                hashMapOf("parameters_launchscreen" to launchScreenKey)
            )

        } else {
            preferencesRepository.syncPreferences(
                arrayListOf(
                    Preference(
                        "CXM_Launch_Screen",
                        launchScreenKey,
                        1
                    )
                ),
                // Once the backend holds the choice, it is logged as in the local case.
                SyncCallback {
                    AnalyticsEvents.sendEvent(
                        getApplication<Application>(),
                        "UpdateLaunchScreen",
                        hashMapOf("parameters_launchscreen" to launchScreenKey)
                    )
                }
            )
        }
    }
}
