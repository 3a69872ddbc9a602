/*
 * Hosts the map filter screen: it inflates a Compose view, passes that view's navigation
 * controller to MapFilterScreenRoot, and gives the base fragment a fixed screen name with no
 * parameters.
 */
package be.evletor.mivb.mobile.dashboard.mapfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.findNavController
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.dashboard.mapfilter.presentation.MapFilterScreenRoot
import ui.hilt.HiltBaseFragment

class MapFilterFragment : HiltBaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast throws if the root of fragment_compose is not a ComposeView.
        val composeView = inflater.inflate(R.layout.fragment_compose, container, false) as ComposeView
        composeView.setContent {
            MapFilterScreenRoot(controller = composeView.findNavController())
        }

        return composeView
    }

    override fun getScreenName(): String {
        return "Iti_MapFilters"
    }

    override fun getScreenParams(): HashMap<String, Any>? {
        return null
    }
}
