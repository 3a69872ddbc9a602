/*
 * Reacts to radio group changes on the preferences screen, where kind picks the setting: app
 * language, names language or launch screen. Each branch scans all children, finds the checked one
 * and maps its position to a value. The value goes to the view model, or for names language is
 * written straight into the preferences store. Positions without a mapping change nothing.
 */
package preference

import android.widget.RadioButton
import android.widget.RadioGroup
import be.evletor.mivb.mobile.common.NavigationTab
import be.evletor.mivb.mobile.setting.PreferencesFragmentViewModel

class PreferencesRadioListener(val viewModel: PreferencesFragmentViewModel, val kind: Int) : RadioGroup.OnCheckedChangeListener {

    /**
     * The checked id is unused. Each branch scans the children for the checked button instead,
     * so every child must be a RadioButton or the cast throws.
     */
    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        when (kind) {
            0 -> {
                // Positions 0, 1 and 2 map to "FR", "NL" and "EN"; any further child is ignored.
                var index = 0
                while (index < radioGroup.childCount) {
                    // getChildAt gives null only for an out-of-range index, which the loop bound
                    // keeps from happening.
                    val child = radioGroup.getChildAt(index) ?: throw IndexOutOfBoundsException()
                    if ((child as RadioButton).isChecked) {
                        when (radioGroup.indexOfChild(child)) {
                            0 -> {
                                viewModel.setLanguage("FR")
                            }
                            1 -> {
                                viewModel.setLanguage("NL")
                            }
                            2 -> {
                                viewModel.setLanguage("EN")
                            }
                        }
                    }
                    index++
                }
            }
            1 -> {
                val preferencesRepository = viewModel.preferencesRepository
                var index = 0
                while (index < radioGroup.childCount) {
                    val child = radioGroup.getChildAt(index) ?: throw IndexOutOfBoundsException()
                    if ((child as RadioButton).isChecked) {
                        // Only positions 0 (FR) and 1 (NL) are handled. Nothing happens when the
                        // repository language is null or already equals the choice, so re-checking
                        // the same button does not reapply it.
                        when (radioGroup.indexOfChild(child)) {
                            0 -> {
                                val language = preferencesRepository.language
                                if (language != null && !language.contentEquals("FR")) {
                                    // The value is written under the key getNamesLanguage reads.
                                    // Then the favourites LiveData gets an observer that ignores
                                    // every value, which keeps it active, and applyLanguageChange
                                    // runs last.
                                    preferencesRepository.store.preferences.edit().putString("CXM_IV_names_language", "FR").apply()
                                    viewModel.favoritesRepository.getFavoritesLiveData().observeForever(NoOpObserver())
                                    viewModel.applyLanguageChange()
                                }
                            }
                            1 -> {
                                val language = preferencesRepository.language
                                if (language != null && !language.contentEquals("NL")) {
                                    // This is the same sequence as position 0, with "NL".
                                    preferencesRepository.store.preferences.edit().putString("CXM_IV_names_language", "NL").apply()
                                    viewModel.favoritesRepository.getFavoritesLiveData().observeForever(NoOpObserver())
                                    viewModel.applyLanguageChange()
                                }
                            }
                        }
                    }
                    index++
                }
            }
            else -> {
                var index = 0
                while (index < radioGroup.childCount) {
                    val child = radioGroup.getChildAt(index) ?: throw IndexOutOfBoundsException()
                    if ((child as RadioButton).isChecked) {
                        when (radioGroup.indexOfChild(child)) {
                            // Positions 0 to 3 map to the itinerary, lines, stops and wallet tabs
                            // in that order.
                            0 -> viewModel.setLaunchScreen(NavigationTab.ITINERARY)
                            1 -> viewModel.setLaunchScreen(NavigationTab.LINES)
                            2 -> viewModel.setLaunchScreen(NavigationTab.STOPS)
                            3 -> viewModel.setLaunchScreen(NavigationTab.WALLET)
                        }
                    }
                    index++
                }
            }
        }
    }

}
