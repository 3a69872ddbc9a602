/*
 * Turns profile UI messages into screen effects. A failure shows a long snackbar with the generic
 * error string. A success navigates to the settings destination with a profile-modified flag.
 * Because it implements FlowCollector, an instance can be passed straight to a message flow's
 * collect.
 */
package be.evletor.mivb.mobile.setting.presentation

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavController
import be.evletor.mivb.mobile.R
import kotlinx.coroutines.flow.FlowCollector
import be.evletor.mivb.mobile.setting.presentation.Success as SuccessState

internal class SettingsEffectCollector(
    val snackbarHostState: SnackbarHostState,
    val context: Context,
    val navController: NavController
): FlowCollector<MyProfileViewModel.UiMessage> {

    override suspend fun emit(value: MyProfileViewModel.UiMessage) {
        when (value) {
            is MyProfileViewModel.UiMessage.Fail -> {
                // showSnackbar suspends until the snackbar times out, so emit and later messages
                // wait until then.
                snackbarHostState.showSnackbar(
                    context.getString(R.string.general_label_error),
                    duration = SnackbarDuration.Long
                )
            }
            is SuccessState -> {
                // Navigates back with the "profileModified" flag set
                val directions = MyProfileToSettingsArgs()
                // The flag is written into the directions' arguments before navigate reads them,
                // so the destination receives it with the other arguments.
                directions.arguments["profileModified"] = true
                // Navigation runs on the caller's coroutine context, so collection must happen on
                // the main thread for NavController.
                navController.navigate(directions)
            }
        }
    }
}
