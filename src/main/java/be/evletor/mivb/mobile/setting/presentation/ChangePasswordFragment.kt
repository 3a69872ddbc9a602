/*
 * Hosts the change-password Compose screen in a fragment and supplies the Hilt component and
 * view-model factory that hiltViewModel() relies on. The composition renders the view model's
 * current state, sends user input to onEvent, and collects one-off events into effects.
 */
package be.evletor.mivb.mobile.setting.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.fragment.findNavController
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.compose.hiltViewModel
import be.evletor.mivb.mobile.R
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

// What its Hilt base did (no annotation processing here): the fragment component and the view-model
// factory that builds ChangePasswordViewModel for hiltViewModel().
@AndroidEntryPoint
class ChangePasswordFragment : Fragment(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Hilt's fragment factory gets the superclass factory as its delegate.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The layout's root must be a ComposeView, or the cast throws; attachToRoot is false
        // because the fragment manager attaches the returned view.
        val view = inflater.inflate(R.layout.fragment_compose, container, false) as ComposeView
        view.setContent {
            val viewModel: ChangePasswordViewModel = hiltViewModel()
            val context = LocalContext.current
            val navController = findNavController()
            // getState() reads Compose snapshot state, so each setState in the view model
            // recomposes this screen.
            ChangePasswordScreen(
                state = viewModel.getState(),
                onEvent = viewModel::onEvent,
                submitEvents = viewModel.uiState,
                controller = navController,
            )

            // Collection restarts when any key changes and is cancelled when this leaves
            // composition; the same Channel-backed flow also goes to the screen, and each event
            // reaches only one collector.
            LaunchedEffect(context, navController, viewModel.uiState) {
                viewModel.uiState.collectChangePasswordEffects(context, navController)
            }
        }
        return view
    }
}
