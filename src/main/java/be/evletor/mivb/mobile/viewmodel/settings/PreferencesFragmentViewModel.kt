/*
 * Backs a settings list with three radio groups (app language, stop-names language, launch tab),
 * their headers and a button that opens the system app-details screen. The three selections are
 * read once from PreferencesRepository when the view model is built. buildSettingsItems maps them
 * to radio indices and attaches listeners that map the checked child's index back to a value.
 * Language changes update the in-memory fields, then restartForLanguage persists both languages
 * and signals voidEvent; tab changes go through navigateToTab. userRepository and
 * beltefenRepository are lateinit, so they must be assigned before any listener fires.
 */
package be.evletor.mivb.mobile.viewmodel.settings

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.core.view.children
import androidx.lifecycle.AndroidViewModel
import androidx.recyclerview.widget.RecyclerView

import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.activity.WebviewActivity
import be.evletor.mivb.mobile.item.ButtonItem
import be.evletor.mivb.mobile.item.HeaderItem
import be.evletor.mivb.mobile.item.SettingsRadioItem
import be.evletor.mivb.mobile.livedata.SingleLiveEvent
import be.evletor.mivb.mobile.model.navigation.NavigationTab
import be.evletor.mivb.mobile.repository.beltefen.BeltefenRepository
import be.evletor.mivb.mobile.repository.preferences.PreferencesRepository
import be.evletor.mivb.mobile.repository.user.UserRepository
import be.evletor.mivb.mobile.util.analytics.Analytics
import be.evletor.mivb.mobile.viewmodel.ButtonViewModel
import be.evletor.mivb.mobile.viewmodel.item.HeaderViewModel

class PreferencesFragmentViewModel(application: Application, val preferencesRepository : PreferencesRepository) : AndroidViewModel(application) {
    /**
     * intentEvent carries intents for the screen to start; voidEvent is sent with a null payload
     * once language settings have been saved.
     */
    val intentEvent by lazy { SingleLiveEvent<Intent?>() }
    val voidEvent by lazy { SingleLiveEvent<Void?>() }

    /**
     * Uppercased so it matches the "FR"/"NL"/"EN" codes used below, e.g. a stored "fr" becomes
     * "FR" and selects index 0.
     */
    private var appLanguage : String = preferencesRepository.appLanguage.toUpperCase()
    /**
     * Nullable; null or any code other than FR or NL leaves the stop-names group with a null
     * selection.
     */
    private var storedLanguage : String? = preferencesRepository.stopNamesLanguage
    /**
     * Its tabId is passed straight through as the launch-screen group's selected index, so tab ids
     * must follow the 0..2 order the listener uses.
     */
    private var navigationTab : NavigationTab? = preferencesRepository.launchTab

    /**
     * One instance is reused across builds and is what buildSettingsItems returns.
     */
    private val adapter = f.e.a.r.a<f.e.a.k_2<out RecyclerView.ViewHolder>>()

    /**
     * Reading either repository before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var userRepository : UserRepository
    lateinit var beltefenRepository : BeltefenRepository

    /**
     * Marks both languages as explicitly chosen and writes the in-memory values; storedLanguage is
     * passed on even when still null.
     */
    private fun saveSettings() {
        preferencesRepository.setAppLanguageSelected(true)
        preferencesRepository.setAppLanguage(appLanguage)
        preferencesRepository.setStopNamesLanguageSelected(true)
        preferencesRepository.setStopNamesLanguage(storedLanguage)
    }

    /**
     * When logged in, the tab is stored locally and tracked only after the server accepts it, and
     * a failure changes nothing; when logged out, it is stored at once.
     */
    private fun navigateToTab(navigationTab : NavigationTab) {
        if (userRepository.isLoggedIn()) {
            // Sends the tab's enum name as the value of the launch-screen user preference.
            preferencesRepository.updateUserPreference("CXM_Launch_Screen", navigationTab.name, object : PreferencesRepository.PreferenceCallback {
                override fun onFailure() {}

                override fun onSuccess() {
                    preferencesRepository.setLaunchTab(navigationTab)
                    Analytics.trackLaunchScreen(getApplication<Application>(), navigationTab.name)
                }
            })
        } else {
            preferencesRepository.setLaunchTab(navigationTab)
            Analytics.trackLaunchScreen(getApplication<Application>(), navigationTab.name)
        }
    }

    private fun restartForLanguage(showAppLanguageToast : Boolean) {
        // Only a primary-language change by a logged-in user clears the Beltefen data and resets its
        // last update time to 0.
        if (userRepository.isLoggedIn() && showAppLanguageToast) {
            beltefenRepository.clearData()
            beltefenRepository.setLastUpdateTime(0)
        }

        // saveSettings runs before voidEvent is sent, so the new languages are already persisted
        // when observers react.
        Analytics.trackSettingChanged(getApplication<Application>(), "AppLanguage")
        saveSettings()

        voidEvent.p(null)
    }

    private fun setSecondaryLanguage(language : String) {
        // A missing stored stop-names language counts as a change. Picking the
        // current value again does nothing.
        if (storedLanguage != language) {
            storedLanguage = language
            restartForLanguage(false)
        }
    }

    /**
     * Choosing FR or NL also sets the stop-names language, e.g. FR to NL makes both NL; choosing
     * EN leaves storedLanguage as it was.
     */
    private fun setPrimaryLanguage(language : String) {
        if (language != appLanguage) {
            appLanguage = language

            if (language != "EN") {
                storedLanguage = language
            }

            // Passing true lets a logged-in user's primary-language change clear the Beltefen
            // data.
            restartForLanguage(true)
        }
    }

    /**
     * Rebuilds every row from the current fields; an unmatched language code gives a null
     * selection.
     */
    fun buildSettingsItems() : f.e.a.r.a<f.e.a.k_2<out RecyclerView.ViewHolder>> {
        val appLanguageSelection = when (appLanguage) {
            "FR" -> 0
            "NL" -> 1
            "EN" -> 2
            else -> null
        }

        val storedLanguageSelection = when (storedLanguage) {
            "FR" -> 0
            "NL" -> 1
            else -> null
        }

        val navigationTabSelection = navigationTab?.tabId

        // Clear old items
        adapter.v0()

        // App language settings header
        adapter.u0(HeaderItem(HeaderViewModel(getApplication<Application>(), getApplication<Application>().getString(R.string.app_languages_setting_section))))

        // App language radio group
        adapter.u0(SettingsRadioItem(appLanguageSelection, RadioGroup.OnCheckedChangeListener { group, checkedId ->
            group.children.forEach {
                // Every child is cast to RadioButton, and only the checked one acts; its position
                // picks the value, so the button order must match the label order passed below.
                if ((it as RadioButton).isChecked) {
                    when(group.indexOfChild(it)) {
                        0 -> setPrimaryLanguage("FR")
                        1 -> setPrimaryLanguage("NL")
                        2 -> setPrimaryLanguage("EN")
                    }
                }
            }
        }, getApplication<Application>().getString(R.string.language_french), getApplication<Application>().getString(R.string.language_nederlands), getApplication<Application>().getString(R.string.language_english)))

        // Stop names language settings header
        val storedLanguageHeaderItem = HeaderItem(HeaderViewModel(getApplication<Application>(), getApplication<Application>().getString(R.string.stop_names_languages_setting_section),
                getApplication<Application>().getString(R.string.common_info),
                View.OnClickListener {
            // Opens the stop-names info page whose URL comes from resources.
            intentEvent.p(WebviewActivity.createIntent(getApplication<Application>(), getApplication<Application>().getString(R.string.stop_names_languages_setting_section_url), false))
        }))
        adapter.u0(storedLanguageHeaderItem)

        // Stop name language radio group
        adapter.u0(SettingsRadioItem(storedLanguageSelection, RadioGroup.OnCheckedChangeListener { group, checkedId ->
            group.children.forEach {
                // Only two buttons exist here, so only FR or NL can be chosen for stop names.
                if ((it as RadioButton).isChecked) {
                    when(group.indexOfChild(it)) {
                        0 -> setSecondaryLanguage("FR")
                        1 -> setSecondaryLanguage("NL")
                    }
                }
            }
        }, getApplication<Application>().getString(R.string.language_french), getApplication<Application>().getString(R.string.language_nederlands)))

        // Launch screen settings header
        adapter.u0(HeaderItem(HeaderViewModel(getApplication<Application>(), getApplication<Application>().getString(R.string.app_settings_launch_screen))))

        // Launch screen radio group
        adapter.u0(SettingsRadioItem(navigationTabSelection, RadioGroup.OnCheckedChangeListener { group, checkedId ->
            group.children.forEach {
                if ((it as RadioButton).isChecked) {
                    when(group.indexOfChild(it)) {
                        // Index order ITINERARY, NETWORK, STOPS matches the label order plan,
                        // lines, stops.
                        0 -> navigateToTab(NavigationTab.ITINERARY)
                        1 -> navigateToTab(NavigationTab.NETWORK)
                        2 -> navigateToTab(NavigationTab.STOPS)
                    }
                }
            }
        }, getApplication<Application>().getString(R.string.nav_bottom_title_plan), getApplication<Application>().getString(R.string.nav_bottom_title_lines), getApplication<Application>().getString(R.string.nav_bottom_title_stops)))

        // Permissions settings header
        adapter.u0(HeaderItem(HeaderViewModel(getApplication<Application>(), getApplication<Application>().getString(R.string.app_settings_permissions))))

        // Button "Open android settings" for the permissions
        adapter.u0(ButtonItem(ButtonViewModel(getApplication<Application>(), getApplication<Application>().getString(R.string.app_settings_permissions_button), View.OnClickListener {
            // Builds an app-details settings intent whose data is a package URI for this app's own
            // package name.
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri: Uri = Uri.fromParts("package", getApplication<Application>().packageName, null)
            intent.data = uri
            // The intent goes out through intentEvent first, then the visit is tracked.
            intentEvent.p(intent)
            Analytics.trackPermissionsSettings(getApplication<Application>())
        })))

        // Returns the same adapter instance that earlier calls returned.
        return adapter
    }

}
