/*
 * Collects forgot-password reset results. A failure shows the generic error text in a long
 * snackbar with a dismiss action. A success navigates to the login destination with a
 * passwordReset argument set to true. The snackbar host, context and nav controller are supplied
 * by the caller and used only inside emit.
 */
package login

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavController
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.login.presentation.ForgotPasswordViewModel
import be.evletor.mivb.mobile.login.presentation.ResetFailure
import be.evletor.mivb.mobile.login.presentation.ResetSuccess
import kotlinx.coroutines.flow.FlowCollector

class ForgotPasswordEffectHandler(
    val snackbarHostState: SnackbarHostState,
    val context: Context,
    val navController: NavController,
) : FlowCollector<ForgotPasswordViewModel.ResetResult> {
    override suspend fun emit(value: ForgotPasswordViewModel.ResetResult) {
        when (value) {
            // A snackbar suspends until it times out or is dismissed, so later results wait behind it.
            ResetFailure -> snackbarHostState.showSnackbar(
                context.getString(R.string.general_label_error),
                withDismissAction = true,
                duration = SnackbarDuration.Long,
            )
            ResetSuccess -> {
                val action = ForgotPasswordToLoginAction()
                // The flag is added to the action's arguments before navigate is called, so it
                // travels with this one navigation.
                action.arguments.put("passwordReset", true)
                navController.navigate(action)
            }
        }
    }
}
