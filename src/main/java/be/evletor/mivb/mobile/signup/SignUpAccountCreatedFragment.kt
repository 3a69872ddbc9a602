/*
 * Shows the final sign-up screen confirming that the account was created. It inflates its layout
 * with data binding and hands it the SignUpViewModel scoped to the sign-up navigation graph. It
 * then observes that model's done value, and each emission reports success to the activity-wide
 * AppViewModel.
 */
package be.evletor.mivb.mobile.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Observer
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.AppViewModel
import bindings.SignUpAccountCreatedBinding
import signupflow.SignUpViewModel
import base.BaseFragment
import java.util.HashMap

class SignUpAccountCreatedFragment: BaseFragment() {
    /**
     * Scoped to the sign_up_graph entry, so this instance and its form state are shared with other
     * fragments that request it for the same graph.
     */
    private val navViewModel: SignUpViewModel by hiltNavGraphViewModels(R.id.sign_up_graph)
    private val activityViewModel: AppViewModel by activityViewModels()
    lateinit var binding: SignUpAccountCreatedBinding

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.sign_up_account_created, container, false)
        binding.viewModel = navViewModel

        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and is
        // not stacked again when the view is recreated.
        navViewModel.done.observe(viewLifecycleOwner, Observer {
            activityViewModel.signUpSuccess()
        })
        return binding.root
    }

    override fun getScreenName(): String {
        return "Cre_ProfileCreated"
    }

    override fun getTrackingParams(): HashMap<String, Any>? {
        return null
    }
}
