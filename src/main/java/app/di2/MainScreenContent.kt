package app.di2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.core.presentation.LoginSignupEvent
import emailconfirmation.EmailConfirmationDialog

class MainScreenContent(@JvmField val activity: MainActivity) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // The first button saves SaveNewsLetterSeen(true), the second saves false; both then empty
        // the compose view to close the dialog.
        EmailConfirmationDialog(
            onConfirmClick = {
                activity.getUserViewModel().onEvent(LoginSignupEvent.SaveNewsLetterSeen(true))
                activity.binding.composeView.setContent { }
            },
            onDenyClick = {
                activity.getUserViewModel().onEvent(LoginSignupEvent.SaveNewsLetterSeen(false))
                activity.binding.composeView.setContent { }
            })
    }
}
