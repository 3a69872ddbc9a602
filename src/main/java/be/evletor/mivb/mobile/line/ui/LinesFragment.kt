/*
 * Hosts the lines screen as Compose content inside a fragment. Hilt wiring is done by hand: a
 * component manager supplies the component, and the view-model factory is wrapped so viewModels
 * can build LinesViewModel. onCreateView then passes that view model and the navigation controller
 * to LinesScreenRoot.
 */
package be.evletor.mivb.mobile.line.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.line.presentation.LinesViewModel
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

// What its Hilt base did (no annotation processing here): the fragment component and the view-model
// factory that builds LinesViewModel.
class LinesFragment : Fragment(), GeneratedComponentManager<Any> {

    /**
     * Built on first request and reused after that.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Hilt's factory receives the fragment's own default factory as its delegate.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    private val viewModel by viewModels<LinesViewModel>()

    /**
     * The inflated root must be a ComposeView, or the cast throws.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.fragment_compose, container, false)
            .let { it as ComposeView }
            .apply {
                setContent {
                    // findNavController throws unless the fragment sits in a navigation host.
                    LinesScreenRoot(model = viewModel, controller = findNavController())
                }
            }

}
