/*
 * Reacts to user view model events during sign-up. An error shows a long snackbar, with a
 * dedicated message when the account already exists. A loaded user triggers a user refresh on the
 * hosting MainActivity, then navigation to email validation that carries over the originFragment
 * argument.
 */
package signup.ui

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavController
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.domain.DataError
import be.evletor.mivb.mobile.core.presentation.UserLoadedState
import be.evletor.mivb.mobile.core.presentation.UserViewModel
import app.di2.MainActivityEventHandler
import be.evletor.mivb.mobile.MainActivity
import kotlinx.coroutines.flow.FlowCollector
import util.activity

class UserEventHandler(
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
    private val navController: NavController,
) : FlowCollector<UserViewModel.Event> {
    override suspend fun emit(event: UserViewModel.Event) {
        when (event) {
            is UserViewModel.Event.ErrorReceived -> {
                // showSnackbar suspends until the snackbar times out, so later states wait until
                // then. The account-exists error gets its own message.
                snackbarHostState.showSnackbar(
                    message = context.getString(
                        if (event.error == DataError.Network.ACCOUNT_ALREADY_EXIST)
                            R.string.signup_accountexists_socialnetwork_label_feedback
                        else
                            R.string.general_label_error
                    ),
                    duration = SnackbarDuration.Long
                )
            }
            is UserLoadedState -> {
                (context.activity as? MainActivity)?.let {
                    // Runs only when the context unwraps to a MainActivity; otherwise the refresh
                    // is skipped and navigation still happens.
                    it.getUserViewModel().refreshUser(MainActivityEventHandler(it, 5), false)
                }
                val action = ActionSignupFragmentToEmailValidationFragment()
                // The origin is read from the current back stack entry and is null when that entry
                // has no such argument; either way it is forwarded unchanged to the next
                // destination.
                val originFragment = navController.currentBackStackEntry?.arguments?.getString("originFragment")
                action.arguments.put("originFragment", originFragment)
                navController.navigate(action)
            }
        }
    }
}
