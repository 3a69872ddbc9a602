/*
 * Shows the forgot-password screen. It inflates the layout, connects the toolbar to the navigation
 * controller, and binds the view model together with its input field and submit button sub-models.
 * The input field's controller wraps the inflated field layout, and the screen closes itself once
 * requestResult emits null.
 */
package be.evletor.mivb.mobile.signin

import account.AccountScreenFragment
import account.ForgotPasswordViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.camera2.internal.j0_2
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import be.evletor.mivb.mobile.R
import databinding.FragmentForgotPasswordBinding
import java.util.HashMap

class ForgotPasswordFragment : AccountScreenFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentForgotPasswordBinding
    val viewModel: ForgotPasswordViewModel by viewModels()

    companion object {
        const val requestCode = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<FragmentForgotPasswordBinding>(inflater, R.layout.fragment_forgot_password, container, false).apply {
            val contentDescription = getString(R.string.title_close)
            toolbar.setNavigationContentDescription(contentDescription)
        }
        // No custom click listener follows, so NavigationUI's own navigate-up handling serves the
        // close icon.
        NavigationUI.setupWithNavController(binding.toolbar, findNavController())
        binding.setViewModel(viewModel)

        binding.inputFieldLayout.setModel(viewModel.inputField)
        // Built from the freshly inflated layout each time the view is created, replacing any
        // controller kept from a previous view.
        viewModel.inputField.fieldController = j0_2(binding.inputFieldLayout)
        binding.submitButtonLayout.setModel(viewModel.submitButton)

        // A null error counts as success and pops this screen; a non-null error leaves it open.
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.requestResult.observe(viewLifecycleOwner) { cloudError ->
            if (cloudError == null) {
                findNavController().popBackStack()
            }
        }
        return binding.root
    }

    override fun screenName(): String = "Log_LostPassword"

    override fun screenParameters(): HashMap<String, String>? = null
}
