/*
 * Builds the sign-up screen where the user enters an email, a password and its confirmation.
 * onCreateView inflates the layout and binds the graph-scoped SignUpViewModel. It attaches a
 * SignUpTextWatcher to each of the three fields and a SignUpClickListener to the submit button,
 * each built with this fragment and an index. The static companion helpers read the shared
 * formState and write to the binding, so they depend on onCreateView having run first. Before
 * that, the lateinit binding throws on access.
 */
package be.evletor.mivb.mobile.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.common.Validation
import be.evletor.mivb.mobile.core.AppViewModel
import bindings.SignUpAccountBinding
import listeners.SignUpClickListener
import signupflow.SignUpBaseFragment
import signupflow.SignUpTextWatcher
import signupflow.SignUpViewModel
import java.util.HashMap
import java.util.regex.Pattern

class SignUpAccountFragment: SignUpBaseFragment() {
    private val navViewModel: SignUpViewModel by hiltNavGraphViewModels(R.id.sign_up_graph)
    private val activityViewModel: AppViewModel by activityViewModels()
    private lateinit var binding: SignUpAccountBinding

    companion object {
        const val DEFAULT_VALUE = 0

        // Enables the submit button only when email, password and confirmation are all valid
        @JvmStatic
        fun updateSubmitButton(fragment: SignUpAccountFragment) {
            val binding = fragment.binding
            val formState = fragment.navViewModel.formState

            val emailValue = formState.email
            val emailValidation = when {
                emailValue.isNullOrEmpty() -> Validation.EMPTY
                Pattern.matches(
                    "^(?!\\.)[a-zA-Z0-9_+&*-]+(?:\\.[a-zA-Z0-9_+&*-]+)*@(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,32}",
                    emailValue
                ) -> Validation.VALID
                else -> Validation.INVALID
            }

            // The email is checked here, while the password and confirmation rules live in
            // formState. Any non-VALID result, EMPTY included, disables the button.
            binding.submitButton.isEnabled = emailValidation == Validation.VALID
                    && formState.passwordValidation() == Validation.VALID
                    && formState.confirmationValidation() == Validation.VALID
        }

        // Shows the error matching the password confirmation state
        @JvmStatic
        fun updateEmailError(fragment: SignUpAccountFragment) {
            val binding = fragment.binding
            val formState = fragment.navViewModel.formState
            binding.passwordConfirmationLayout.error =
                when (formState.confirmationValidation()) {
                    Validation.VALID -> null
                    Validation.EMPTY -> null
                    else -> fragment.getString(R.string.sign_up_account_password_confirmation_invalid)
                }
        }
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.sign_up_account, container, false)
        binding.viewModel = navViewModel

        binding.mailEditText.addTextChangedListener(SignUpTextWatcher(this, 0))
        binding.passwordEditText.addTextChangedListener(SignUpTextWatcher(this, 1))
        binding.passwordConfirmationEditText.addTextChangedListener(SignUpTextWatcher(this, 2))

        binding.submitButton.setOnClickListener(SignUpClickListener(this, 23))


        return binding.root
    }

    override fun getScreenName(): String {
        return "Cre_CreateProfile_Email"
    }

    override fun getTrackingParams(): HashMap<String, Any>? {
        return null
    }
}
