/*
 * Hosts the Compose sign-up screen inside a fragment and wires it to Hilt by hand. The lazily
 * built component manager supplies the fragment component, and the view-model factory override
 * routes view-model creation through Hilt. `onCreateView` inflates a Compose host view. It then
 * hands `SignupRoot` the navigation controller that it looks up from that view.
 */
package be.evletor.mivb.mobile.signup.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

import be.evletor.mivb.mobile.R
import androidx.navigation.findNavController

// Its Hilt base injects nothing:
// what it does for the screen, the fragment component and its view-model factory, is done here.
class SignupFragment : Fragment(), GeneratedComponentManager<Any> {
    companion object

    /**
     * Built on first access and kept for the life of this fragment instance, so every component
     * request gets the same manager.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Wraps the default factory on each read, so `hiltViewModel()` calls made inside the Compose
     * content can build Hilt-injected view models.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The cast fails at runtime if the layout's root is not a `ComposeView`.
        val view = inflater.inflate(R.layout.fragment_compose, container, false) as ComposeView
        // The controller is looked up inside the content lambda, which runs at composition time,
        // after the view is attached to its hierarchy.
        view.setContent { SignupRoot(navController = view.findNavController()) }
        return view
    }
}
