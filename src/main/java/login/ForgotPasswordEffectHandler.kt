package login

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.u8_2
import androidx.navigation.NavController
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.login.presentation.ForgotPasswordViewModel
import be.evletor.mivb.mobile.login.presentation.ResetFailure
import be.evletor.mivb.mobile.login.presentation.ResetSuccess
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ForgotPasswordEffectHandler(
    val snackbarHostState: u8_2,
    val context: Context,
    val navController: NavController,
) : rw.f_2 {
    override fun g(value: Any?, continuation: tv.c_2): Any? {
        val result = value as ForgotPasswordViewModel.ResetResult
        val failed = result == ResetFailure
        val unit = pv.j_2.a
        if (failed) {
            val message = context.getString(R.string.general_label_error)
            val duration = SnackbarDuration.Indefinite
            val shown = u8_2.b(snackbarHostState, message, continuation)
            // The suspension marker must be returned as is so the coroutine resumes after the
            // snackbar. Returning unit here would end the step early.
            if (shown === COROUTINE_SUSPENDED) {
                return shown
            }
            return unit
        }
        // Only ResetFailure and ResetSuccess are handled. Any other result throws.
        if (result != ResetSuccess) {
            throw NoWhenBranchMatchedException()
        }
        val action = ForgotPasswordToLoginAction()
        // The login destination receives passwordReset = true.
        action.arguments.put("passwordReset", true)
        navController.q(action)
        return unit
    }
}
