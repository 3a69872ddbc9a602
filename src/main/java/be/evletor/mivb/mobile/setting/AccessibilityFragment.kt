/*
 * Inflates the accessibility settings screen, hooks its toolbar to the navigation controller with
 * a spoken label for the back arrow, and hands PreferenceViewModel to the binding as the toolbar
 * state. Each value the view model's preferences LiveData emits is launched as an activity.
 */
package be.evletor.mivb.mobile.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import app.core.common.TrackedFragment
import app.ui2.ToolbarButtonsBinding
import be.evletor.mivb.mobile.R
import preference.PreferenceViewModel

class AccessibilityFragment : TrackedFragment() {

    private lateinit var binding: ToolbarButtonsBinding
    private val viewModel: PreferenceViewModel by viewModels()

    /**
     * Fixed screen name with no extra params, as TrackedFragment requires of each subclass.
     */
    override fun getScreenName(): String = "Set_AccessibilityOptions"
    override fun getScreenParams(): HashMap<String, Any>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_accessibility, container, false)

        binding.mToolbar.run {
            setupWithNavController(findNavController())
            setNavigationContentDescription(getString(R.string.accessibility_back_arrow))
        }

        binding.setToolbarState(viewModel)

        // Bound to viewLifecycleOwner, so the observer detaches when the view is destroyed and a
        // new one is added on each onCreateView.
        viewModel.preferences.observe(viewLifecycleOwner) {
            startActivity(it)
        }

        return binding.root
    }

}
