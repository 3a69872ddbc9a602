/*
 * Collects user effects from UserViewModel. An error-message effect shows the generic error text
 * in a long snackbar and stops. UserSuccessState navigates through ValidationNavHelper with
 * "LOGIN_SUCCEED", and any other effect throws. The error check runs first, so the equality test
 * only sees non-error effects.
 */
package login

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavController
import app.util2.ValidationNavHelper
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.presentation.UserSuccessState
import be.evletor.mivb.mobile.core.presentation.UserViewModel
import kotlinx.coroutines.flow.FlowCollector

class UserStateEffectHandler(
    val snackbarHostState: SnackbarHostState,
    val context: Context,
    val navController: NavController,
) : FlowCollector<UserViewModel.Effect> {
    override suspend fun emit(value: UserViewModel.Effect) {
        // Any error shows the generic error snackbar.
        if (value is UserViewModel.Effect.ShowErrorMessage) {
            snackbarHostState.showSnackbar(context.getString(R.string.general_label_error), duration = SnackbarDuration.Long)
            return
        }
        // Anything other than an error or UserSuccessState throws.
        if (value != UserSuccessState) {
            throw NoWhenBranchMatchedException()
        }
        ValidationNavHelper.navigate(navController, "LOGIN_SUCCEED")
    }
}
