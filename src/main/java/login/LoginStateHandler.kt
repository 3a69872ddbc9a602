package login

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavController
import be.evletor.mivb.mobile.core.presentation.UserSuccessState
import be.evletor.mivb.mobile.core.presentation.UserViewModel
import widget.update.WidgetUpdater
import app.util2.ValidationNavHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Being a FlowCollector, an instance can be passed straight to a flow's collect call.
 */
class LoginStateHandler(
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
    private val navController: NavController,
) : FlowCollector<UserViewModel.Effect> {

    /**
     * With an Indefinite duration, showSnackbar suspends until the snackbar is dismissed: it is shown
     * in a coroutine of its own (a child of the collector's), so a later login's success is not held
     * behind it.
     */
    override suspend fun emit(value: UserViewModel.Effect) {
        when (value) {
            is UserViewModel.Effect.ShowErrorMessage -> CoroutineScope(currentCoroutineContext()).launch {
                // show the message
                snackbarHostState.showSnackbar(
                    value.message.resolve(context),
                    duration = SnackbarDuration.Indefinite,
                )
            }

            // The widget refresh runs before navigation, both with the held context.
            UserSuccessState -> {
                WidgetUpdater.updateStopsWidget(context)
                ValidationNavHelper.navigate(navController, "LOGIN_SUCCEED")
            }
        }
    }
}
