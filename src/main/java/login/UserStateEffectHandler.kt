package login

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.u8_2
import androidx.navigation.NavController
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.presentation.UserSuccessState
import be.evletor.mivb.mobile.core.presentation.UserViewModel
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import navigation.NavigationUtils

class UserStateEffectHandler(
    val snackbarHostState: u8_2,
    val context: Context,
    val navController: NavController,
) : rw.f_2 {
    override fun g(value: Any?, continuation: tv.c_2): Any? {
        val state = value as UserViewModel.UserState
        // Any Error subtype shows the generic error snackbar.
        val isError = state is UserViewModel.UserState.Error
        val unit = pv.j_2.a
        if (isError) {
            val message = context.getString(R.string.general_label_error)
            val duration = SnackbarDuration.Indefinite
            val shown = u8_2.b(snackbarHostState, message, continuation)
            // The suspension marker is passed back unchanged so the coroutine can resume later.
            if (shown === COROUTINE_SUSPENDED) {
                return shown
            }
            return unit
        }
        // Anything other than an Error or UserSuccessState throws.
        if (state != UserSuccessState) {
            throw NoWhenBranchMatchedException()
        }
        NavigationUtils.navigate(navController, "LOGIN_SUCCEED")
        return unit
    }
}
