/*
 * Builds the preferences screen: a toolbar tied to navigation and a vertical list with three radio
 * groups, for app language, stop-name language and launch screen, each under a header. The rows
 * are added to the adapter owned by the fragment's view model. Each group's starting selection is
 * worked out from values the view model's preference repository holds. Each group's changes go to
 * a PreferencesRadioListener built with the view model and that group's number (0, 1 or 2). The
 * view model's reset, refresh, tab and language events are observed for as long as the view lives.
 */
package be.evletor.mivb.mobile.setting

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.common.NavigationTab
import app.core.common.HeaderItem
import app.core.common.ListItemViewModel
import app.core.common.RadioButtonsItem
import preference.BaseInjectFragment
import preference.PreferencesLanguageAction
import preference.PreferencesRadioListener
import app.ui2.RecyclerBinding
import java.util.HashMap
import java.util.Locale

class PreferencesFragment : BaseInjectFragment() {
    /**
     * Assigned only in onCreateView, so it must not be read before the view is created.
     */
    private lateinit var binding: RecyclerBinding
    /**
     * Scoped to this fragment, so the view model and the adapter it holds outlive a destroyed and
     * recreated view.
     */
    private val viewModel: PreferencesFragmentViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the fragment returns the root and the framework
        // attaches it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_preferences, container, false)
        binding.apply {
            toolbar.navigationContentDescription = getString(R.string.accessibility_back_arrow)
            toolbar.setupWithNavController(findNavController())
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

            // Row texts come from the application context, not the fragment's context.
            val application = viewModel.getApplication<Application>()
            val adapter = viewModel.adapter
            val repository = viewModel.preferencesRepository
            // Radio index of the application language: FR, NL, EN
            val appLanguageIndex = when (repository.store.getApplicationLanguage().uppercase(Locale.ROOT)) {
                "FR" -> 0
                "NL" -> 1
                "EN" -> 2
                else -> null
            }
            // Radio index of the stop names language: FR, NL
            val stopNamesLanguageIndex = when (repository.language) {
                "FR" -> 0
                "NL" -> 1
                else -> null
            }
            // The adapter survives view recreation, so it is cleared first; otherwise each new
            // onCreateView would add the rows again.
            adapter.clear()
            val section = adapter.section
            section.add(
                HeaderItem(
                    ListItemViewModel(application, application.getString(R.string.app_languages_setting_section))
                )
            )
            // The group number 0 matches the app language group; the option order must match the
            // index mapping above.
            section.add(
                RadioButtonsItem(
                    appLanguageIndex,
                    PreferencesRadioListener(viewModel, 0),
                    *arrayOf(
                        application.getString(R.string.language_french),
                        application.getString(R.string.language_nederlands),
                        application.getString(R.string.language_english)
                    )
                )
            )
            section.add(
                HeaderItem(
                    ListItemViewModel(
                        application,
                        application.getString(R.string.stop_names_languages_setting_section),
                        application.getString(R.string.common_info),
                        // the info link posts the section's help page, which the tab observer opens
                        { viewModel.tabLiveData.value = application.getString(R.string.stop_names_languages_setting_section_url) }
                    )
                )
            )
            // Only French and Dutch are offered, so a two-entry mapping is enough here.
            section.add(
                RadioButtonsItem(
                    stopNamesLanguageIndex,
                    PreferencesRadioListener(viewModel, 1),
                    *arrayOf(
                        application.getString(R.string.language_french),
                        application.getString(R.string.language_nederlands)
                    )
                )
            )
            section.add(
                HeaderItem(
                    ListItemViewModel(application, application.getString(R.string.app_settings_launch_screen))
                )
            )
            // With nothing saved the default label is "ITINERARY", and a label missing from
            // tabsByLabel also falls back to ITINERARY, so this group always gets an index, unlike the
            // language groups.
            val savedLaunchScreen = repository.store.preferences.getString("CXM_Launch_Screen", "ITINERARY")
            val launchTab = savedLaunchScreen?.let { NavigationTab.tabsByLabel[it] } ?: NavigationTab.ITINERARY
            // launchTab.code is used as the radio index, so tab codes must follow the
            // order of the four titles below: plan, lines, stops, wallet.
            section.add(
                RadioButtonsItem(
                    launchTab.code,
                    PreferencesRadioListener(viewModel, 2),
                    *arrayOf(
                        application.getString(R.string.nav_bottom_title_plan),
                        application.getString(R.string.nav_bottom_title_lines),
                        application.getString(R.string.nav_bottom_title_stops),
                        application.getString(R.string.wallet_menutitle)
                    )
                )
            )
            // Set after every row is added, so the first layout already shows the full list.
            recyclerView.adapter = adapter

            // All observers use viewLifecycleOwner, so they are removed when the view is destroyed
            // and are not piled up when onCreateView runs again.
            viewModel.resetTrigger.observe(viewLifecycleOwner, Observer(PreferencesLanguageAction(this@PreferencesFragment, 0)))
            // Each Intent posted by the view model starts a new activity.
            viewModel.refreshTrigger.observe(viewLifecycleOwner, { startActivity(it) })
            // Also fires when the stop-names header's info link posts its help URL.
            viewModel.tabLiveData.observe(viewLifecycleOwner, Observer(PreferencesLanguageAction(this@PreferencesFragment, 1)))
            viewModel.languageLiveData.observe(viewLifecycleOwner, Observer(PreferencesLanguageAction(this@PreferencesFragment, 2)))
        }
        return binding.root
    }

    override fun getScreenName(): String {
        // A fixed name that does not depend on any state.
        return "Set_Preferences"
    }

    override fun getScreenParams(): HashMap<String, Any>? {
        // No extra screen parameters are given.
        return null
    }
}
