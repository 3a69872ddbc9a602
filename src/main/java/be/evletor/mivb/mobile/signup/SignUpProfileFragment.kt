/*
 * Shows the name step of sign-up, copying typed names into the shared sign-up view model and
 * sending button taps to it. It also wires Facebook login for the flow: any old session is logged
 * out, and then the parent SignUpFragment is registered as the login callback. Registration goes
 * through this fragment's callback manager, which receives results through onActivityResult.
 */
package be.evletor.mivb.mobile.signup

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.addTextChangedListener
import androidx.databinding.DataBindingUtil
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels

import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager

import databinding.FragmentSignUpProfileBinding

import signupflow.SignUpProfileBaseFragment
import signupflow.SignUpViewModel

class SignUpProfileFragment : SignUpProfileBaseFragment() {

    lateinit var binding: FragmentSignUpProfileBinding

    private val viewModel: SignUpViewModel by hiltNavGraphViewModels(be.evletor.mivb.mobile.R.id.sign_up_nav_graph)

    val callbackManager = CallbackManagerImpl()

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwarding activity results here is how a finished Facebook login reaches the parent
        // fragment's callback.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, be.evletor.mivb.mobile.R.layout.fragment_sign_up_profile, container, false)
        binding.viewModel = model()

        binding.firstNameEditText.addTextChangedListener { model().firstName = it.toString() }
        binding.lastNameEditText.addTextChangedListener { model().lastName = it.toString() }

        binding.continueButton.setOnClickListener { model().onCreatePassword() }
        binding.skipButton.setOnClickListener { model().onSkipPassword() }
        binding.closeButton.setOnClickListener { model().onClose() }

        // Sign out of any previous Facebook session
        try {
            // Any exception from logging out is only printed, so view creation continues.
            LoginManager.getInstance().logOut()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Requires this page to be hosted inside SignUpFragment; any other parent makes the cast
        // throw.
        LoginManager.getInstance().registerCallback(
            callbackManager,
            parentFragment as SignUpFragment
        )

        return binding.root
    }

    fun model(): SignUpViewModel {
        return viewModel
    }

    /**
     * Fixed screen name for the base fragment, with no extra parameters.
     */
    override val screenName: String?
        get() = "Cre_CreateProfile_Name"

    override val screenParameters: HashMap<String, String>?
        get() = null

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
