package preference

import android.widget.RadioButton
import android.widget.RadioGroup
import be.evletor.mivb.mobile.common.NavigationTab
import be.evletor.mivb.mobile.setting.PreferencesFragmentViewModel

class PreferencesRadioListener(val viewModel: PreferencesFragmentViewModel, val kind: Int) : RadioGroup.OnCheckedChangeListener {

    /**
     * The checked id i is unused. Each branch scans the children for the checked button instead,
     * so every child must be a RadioButton or the cast throws.
     */
    override fun onCheckedChanged(radioGroup: RadioGroup, i: Int) {
        // Kind picks the setting this group drives: 0 is the app language, 1 is the names
        // language, and any other value is the launch screen.
        when (kind) {
            0 -> {
                var i2 = 0
                while (i2 < radioGroup.childCount) {
                    val childAt = radioGroup.getChildAt(i2) ?: throw IndexOutOfBoundsException()
                    if ((childAt as RadioButton).isChecked) {
                        // Button order must be FR, NL, EN. A button at any other index sets
                        // nothing.
                        when (radioGroup.indexOfChild(childAt)) {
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
                    i2++
                }
            }
            1 -> {
                val preferencesRepository = viewModel.preferencesRepository
                var i3 = 0
                while (i3 < radioGroup.childCount) {
                    val childAt2 = radioGroup.getChildAt(i3) ?: throw IndexOutOfBoundsException()
                    if ((childAt2 as RadioButton).isChecked) {
                        // Only two buttons, FR and NL, are handled for names.
                        when (radioGroup.indexOfChild(childAt2)) {
                            0 -> {
                                val language2 = preferencesRepository.language
                                // The change applies only when a names language is already
                                // returned and differs. A null result skips the update entirely.
                                if (language2 != null && !language2.contentEquals("FR")) {
                                    preferencesRepository.store.preferences.edit().putString("CXM_IV_names_language", "FR").apply()
                                    viewModel.favoritesRepository.getFavoritesLiveData().observeForever(NoOpObserver())
                                    viewModel.applyLanguageChange()
                                }
                            }
                            1 -> {
                                val language22 = preferencesRepository.language
                                if (language22 != null && !language22.contentEquals("NL")) {
                                    preferencesRepository.store.preferences.edit().putString("CXM_IV_names_language", "NL").apply()
                                    viewModel.favoritesRepository.getFavoritesLiveData().observeForever(NoOpObserver())
                                    viewModel.applyLanguageChange()
                                }
                            }
                        }
                    }
                    i3++
                }
            }
            else -> {
                var i4 = 0
                while (i4 < radioGroup.childCount) {
                    val childAt3 = radioGroup.getChildAt(i4) ?: throw IndexOutOfBoundsException()
                    if ((childAt3 as RadioButton).isChecked) {
                        // Button order must match ITINERARY, LINES, STOPS, WALLET.
                        when (radioGroup.indexOfChild(childAt3)) {
                            0 -> viewModel.setLaunchScreen(NavigationTab.ITINERARY)
                            1 -> viewModel.setLaunchScreen(NavigationTab.LINES)
                            2 -> viewModel.setLaunchScreen(NavigationTab.STOPS)
                            3 -> viewModel.setLaunchScreen(NavigationTab.WALLET)
                        }
                    }
                    i4++
                }
            }
        }
    }

}
