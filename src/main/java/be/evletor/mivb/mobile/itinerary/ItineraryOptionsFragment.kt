/*
 * Shows the itinerary options screen. It inflates the settings layout and makes both the toolbar
 * icon and the system back button pop the navigation back stack. Before the layout is bound, it
 * prepares the view model: four mode keys and three transporter keys go to SettingFlags.putFlag
 * with the view model's appSettings and the matching map, the STIB transporter entry is set
 * directly, and the transporter check result is stored.
 */
package be.evletor.mivb.mobile.itinerary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import be.evletor.mivb.mobile.R
import databinding.FragmentItinerarySettingsBinding
import screens.ItineraryOptionsViewModel
import screens.ScreenFragment
import settings.SettingFlags
import java.util.HashMap

class ItineraryOptionsFragment : ScreenFragment() {

    private val viewModel: ItineraryOptionsViewModel by viewModels()

    companion object {
        const val requestCode = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The navigation icon gets the close string as its accessibility label. The click listener
        // set after setupWithNavController replaces the one NavigationUI installs, so a tap pops
        // exactly one entry.
        val binding = DataBindingUtil.inflate<FragmentItinerarySettingsBinding>(inflater, R.layout.fragment_itinerary_settings, container, false).apply {
            val contentDescription = getString(R.string.title_close)
            toolbar.setNavigationContentDescription(contentDescription)
            NavigationUI.setupWithNavController(toolbar, findNavController())
            toolbar.setNavigationOnClickListener {
                findNavController()
                    .popBackStack()
            }
        }

        viewModel.also {
            val modes = it.modes
            SettingFlags.putFlag(it.appSettings, "CXM_STIB_Mode_Metro", modes, "CXM_STIB_Mode_Metro")
            SettingFlags.putFlag(it.appSettings, "CXM_STIB_Mode_Tram", modes, "CXM_STIB_Mode_Tram")
            SettingFlags.putFlag(it.appSettings, "CXM_STIB_Mode_BUS", modes, "CXM_STIB_Mode_BUS")
            SettingFlags.putFlag(it.appSettings, "CXM_SNCB_Mode_Train", modes, "CXM_SNCB_Mode_Train")
            val transporters = it.transporters
            // STIB is always enabled
            transporters["CXM_transporter_STIB"] = true
            SettingFlags.putFlag(it.appSettings, "CXM_transporter_De_Lijn", transporters, "CXM_transporter_De_Lijn")
            SettingFlags.putFlag(it.appSettings, "CXM_Transporter_TEC", transporters, "CXM_Transporter_TEC")
            SettingFlags.putFlag(it.appSettings, "CXM_Transporter_SNCB", transporters, "CXM_Transporter_SNCB")
            // Read from appSettings after the flags are written, so the view model holds it before
            // the binding is attached.
            it.checkTransportersKey = it.appSettings.checkTransporters()
        }

        // Bound only after the maps and checkTransportersKey are set, so the layout's first
        // evaluation sees the prepared values.
        binding.setViewModel(viewModel)

        // Scoped to viewLifecycleOwner, so the callback is removed when this view is destroyed and
        // a recreated view registers a fresh one.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            findNavController().popBackStack()
        }

        return binding.root
    }

    /**
     * Fixed identifier for this screen, reported without extra parameters.
     */
    override fun screenName(): String = "Iti_ItineraryOptions"

    override fun screenParameters(): HashMap<String, String>? = null
}
