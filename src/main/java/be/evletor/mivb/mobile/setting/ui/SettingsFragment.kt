/*
 * Hosts the settings Compose screen in a fragment and renders SettingsScreenRoot with this
 * fragment's NavController. It implements the component-manager interface and overrides the
 * view-model factory by hand, so Hilt can resolve view models scoped to this fragment.
 */
package be.evletor.mivb.mobile.setting.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import be.evletor.mivb.mobile.R
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

// What its Hilt base did (no annotation processing here): the fragment component and the view-model
// factory that builds SettingsViewModel for hiltViewModel().
class SettingsFragment : Fragment(), GeneratedComponentManager<Any> {

    /**
     * Created on the first generatedComponent call, not when the fragment is constructed.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * The getter calls getFragmentFactory on every read, wrapping the default factory each time.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * attachToRoot is false because the fragment manager attaches the returned view itself. The
     * cast requires the layout's root to be a ComposeView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = (inflater.inflate(R.layout.fragment_compose, container, false) as ComposeView).apply {
        // findNavController runs inside the composable lambda, so it is called during composition
        // once the view is attached, not during inflation.
        setContent { SettingsScreenRoot(findNavController()) }
    }
}
