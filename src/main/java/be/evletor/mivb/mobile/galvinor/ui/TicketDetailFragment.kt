/*
 * Hosts the ticket detail Compose screen in a fragment that wires Hilt by hand. hiltViewModel()
 * calls made inside TicketDetailScreenRoot go through the default factory set up here. The view is
 * inflated from fragment_compose, and its root must be a ComposeView or the cast throws
 * ClassCastException.
 */
package be.evletor.mivb.mobile.galvinor.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import be.evletor.mivb.mobile.R
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

// What its Hilt base did (no annotation processing here): the fragment component and the view-model
// factory that builds TicketDetailViewModel (with the fragment's arguments) for hiltViewModel().
class TicketDetailFragment : Fragment(), GeneratedComponentManager<Any> {

    /**
     * Lazy, so each fragment instance creates one manager on first use and reuses it.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Hilt's factory wraps the superclass factory, and the getter rebuilds the wrapper on each
     * access.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = (inflater.inflate(R.layout.fragment_compose, container, false) as ComposeView).apply {
        setContent {
            // findNavController runs when the content composes, after the view is attached to the
            // fragment.
            TicketDetailScreenRoot(navController = findNavController())
        }
    }
}
