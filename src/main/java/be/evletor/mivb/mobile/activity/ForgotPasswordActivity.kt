/*
 * Lets the user ask for a password reset through one input field and a validate button, both bound
 * to the view model in onCreate. The field is focused and the keyboard shown as soon as the screen
 * opens. Watching the request state begins only once the view model's retry-visibility source
 * emits. From then on, loading shows progress, success returns RESULT_OK and closes the screen,
 * and any other status shows an error snackbar.
 */
package be.evletor.mivb.mobile.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.databinding.ForgotPasswordBinding
import be.evletor.mivb.mobile.model.snackbar.SnackBarContent
import be.evletor.mivb.mobile.service.ResourceStatus
import be.evletor.mivb.mobile.viewmodel.login.ForgotPasswordViewModel
import java.util.HashMap

class ForgotPasswordActivity : BaseLoginActivity() {
    lateinit var binding: ForgotPasswordBinding

    private val viewModel: ForgotPasswordViewModel by viewModels()

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, ForgotPasswordActivity::class.java)
        }
    }

    override fun getScreenName(): String {
        return getString(R.string.login_forgot_password)
    }

    override fun getScreenParams(): HashMap<String, String>? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forgot_password)
        binding.viewModel = viewModel

        // The input field and its filter are wired before observeEvents, so input and filtering
        // work before any request state is watched.
        binding.etForgotPasword.viewModel = viewModel.forgotPasswordInput
        viewModel.bindInputFilter(binding.etForgotPasword)
        binding.btnValidate.viewModel = viewModel.performForgotPasswordAction
        setupToolbar(binding.toolbar, getString(R.string.login_forgot_password), true)

        observeEvents()
        focusAndShowKeyboard(binding.etForgotPasword.editText)
    }

    private fun focusAndShowKeyboard(view: View) {
        // The keyboard is shown only when the focus request succeeds.
        if (view.requestFocus()) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }
    }

    private fun observeRequestState() {
        // If getRequestState() returns null, no observer is attached; ERROR and any status other
        // than LOADING and SUCCESS go to showError.
        viewModel.getRequestState()?.observe(this, Observer { status ->
            when (status.status) {
                ResourceStatus.LOADING -> viewModel.showProgress()
                ResourceStatus.SUCCESS -> {
                    viewModel.hideProgress()
                    // A caller that started this screen for a result receives RESULT_OK before the
                    // activity finishes.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                else -> showError()
            }
        })
    }

    private fun observeEvents() {
        // Request state is observed only after this source emits, not straight from onCreate.
        viewModel.getRetryVisiblitySubject().observe(this, Observer {
            observeRequestState()
        })
    }

    private fun showError() {
        // The snackbar shows a general error text and never the details of the failed status.
        binding.snackbar.show(SnackBarContent(getString(R.string.general_label_error)))
        viewModel.hideProgress()
    }

    /**
     * Nothing on this screen can be switched into editing, so the flag has no effect.
     */
    override fun setEditEnabled(enable: Boolean) {/* ignore*/
    }
}
