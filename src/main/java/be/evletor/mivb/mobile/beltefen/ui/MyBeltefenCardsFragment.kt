/*
 * Shows the Beltefen cards screen as Compose content inside an inflated layout, with the Hilt
 * wiring written out by hand. The fragment exposes its component through componentManager, and
 * view-model creation goes through Hilt's fragment factory. onCreateView starts loading the card
 * list before the content is set.
 */
package be.evletor.mivb.mobile.beltefen.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.beltefen.presentation.MyBeltefenCardsViewModel
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

@AndroidEntryPoint
class MyBeltefenCardsFragment : Fragment, GeneratedComponentManager<Any> {
    /**
     * by viewModels() builds the instance through defaultViewModelProviderFactory below, so Hilt's
     * factory supplies it, scoped to this fragment.
     */
    private val viewModel: MyBeltefenCardsViewModel by viewModels()

    // What its Hilt base did (no annotation processing here): the fragment component and the view-model
    // factory that builds MyBeltefenCardsViewModel (and the PERSO form's AddPersoCardModalViewModel).
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Hilt's factory wraps super's factory, which acts as the fallback.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    constructor() : super()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // onCreateView runs each time the view is recreated, for example after coming back from
        // the back stack, so the list is requested again each time.
        viewModel.getMobibs()
        // The cast assumes that the layout's root is a ComposeView. attachToRoot is false because
        // the fragment manager attaches the returned view.
        return (inflater.inflate(R.layout.fragment_compose, container, false) as ComposeView).apply {
            setContent {
                // Inside apply, findNavController is called on the ComposeView and walks up its
                // parent views. This works because the content composes only after the view is
                // attached.
                MyBeltefenCardsScreen(findNavController())
            }
        }
    }
}
