/*
 * Hosts the stops Compose screen inside a Hilt-enabled fragment, handing it the NavController of
 * the graph that contains this view.
 */
package be.evletor.mivb.mobile.stop.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import be.evletor.mivb.mobile.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class StopsFragment: Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout root must be a ComposeView or the cast throws; the NavController is found by
        // walking up the view hierarchy from this view.
        return inflater.inflate(R.layout.fragment_compose, container, false).apply {
            (this as ComposeView).setContent {
                StopsScreenRoot(navController = Navigation.findNavController(this))
            }
        }
    }
}
