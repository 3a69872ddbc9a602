/*
 * Shows the Compose email validation screen inside a fragment and does the Hilt wiring itself. The
 * fragment is its own component manager and overrides the default view-model factory, so
 * hiltViewModel() in EmailValidationRoot gets a view model with its tracker injected. onCreateView
 * inflates a ComposeView and passes the content this fragment's NavController and a callback that
 * opens a mail app.
 */
package be.evletor.mivb.mobile.email_validation.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import be.evletor.mivb.mobile.R

// Its Hilt base injects nothing:
// what it does for the screen, the fragment component and its view-model factory, is done here.
class EmailValidationFragment : Fragment(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The cast needs the layout's root to be a ComposeView, and any other root fails here.
        return (inflater.inflate(
            R.layout.fragment_compose,
            container,
            false
        ) as ComposeView).apply {
            setContent {
                EmailValidationRoot(
                    controller = findNavController(),
                    // Opens the device's mail app, where the validation mail waits.
                    onOpenMailAppClick = {
                        startActivity(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL))
                    },
                )
            }
        }
    }

    companion object
}
