package be.evletor.mivb.mobile.itinerary.ui.searchplace

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.itinerary.presentation.placeselection.PlaceSelectionViewModel

// Its Hilt base would inject nothing:
// what it does for the screen, the fragment component and its view-model factory, is done here.
internal class SearchPlaceFragment : Fragment(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    // Scoped to the itinerary flow graph so the selection is shared with the other screens of the flow
    private val viewModel by navGraphViewModels<PlaceSelectionViewModel>(R.id.itinerary_flow_graph) {
        // Creates the shared view model with this fragment's default factory rather than the
        // graph's.
        defaultViewModelProviderFactory
    }

    /**
     * Inflated without attaching, since the fragment attaches the returned view itself. The cast
     * fails unless the layout root is a ComposeView.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View =
        (inflater.inflate(R.layout.fragment_compose, container, false) as ComposeView).apply {
            setContent {
                SearchPlaceScreenRoot(
                    controller = findNavController(),
                    model = viewModel
                )
            }
        }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

}
