/*
 * Hosts the Compose itinerary search screen inside a fragment of the itinerary navigation flow. On
 * creation it sends the flow's destination argument to a place selection view model shared across
 * that flow. The view then inflates a ComposeView and hands that view model and the nav controller
 * to ItinerarySearchScreenRoot. Screen name and parameters are given to the base class through its
 * overrides.
 */
package be.evletor.mivb.mobile.itinerary.ui.itinerarysearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.itinerary.presentation.placeselection.PlaceSelectionEvent
import be.evletor.mivb.mobile.itinerary.presentation.placeselection.PlaceSelectionViewModel
import app.itinerary.ui.ItinerarySearchFragmentBase
import java.util.HashMap
import app.di2.ItineraryFlowArgs

class ItinerarySearchFragment : ItinerarySearchFragmentBase() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    private val navArgs: ItineraryFlowArgs by navArgs()

    /**
     * Scoped to itinerary_flow_graph rather than to this fragment, so every destination in that
     * graph gets the same instance and the selection survives the trip to the place search and
     * back.
     */
    private val placeSelectionViewModel by navGraphViewModels<PlaceSelectionViewModel>(R.id.itinerary_flow_graph) {
        defaultViewModelProviderFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flow's destination argument (a favourite address) becomes the selection's destination.
        placeSelectionViewModel.onEvent(PlaceSelectionEvent.Init(requireContext(), navArgs.destination))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout's root must be a ComposeView for this cast to succeed; its content is set
        // once here and recomposes from view model state.
        return (inflater.inflate(
            R.layout.fragment_compose,
            container,
            false
        ) as ComposeView).apply {
            setContent {
                ItinerarySearchScreenRoot(
                    placeSelectionViewModel = placeSelectionViewModel,
                    navController = findNavController(),
                )
            }
        }
    }

    override fun getScreenName(): String {
        return "Iti_Search"
    }

    override fun getScreenParams(): HashMap<String, Any> {
        // The Boolean argument is turned into the strings "true" or "false"; for example,
        // fromWidget = true gives {"FromWidget": "true"}.
        return hashMapOf(
            "FromWidget" to if (navArgs.fromWidget) "true" else "false"
        )
    }
}
