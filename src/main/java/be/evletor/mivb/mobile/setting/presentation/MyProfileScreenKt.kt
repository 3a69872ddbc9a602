/*
 * MyProfileScreenRoot gets a UserViewModel scoped to MainActivity and a MyProfileViewModel scoped
 * to the current ViewModelStoreOwner. It reads the profile state and hands it to MyProfileScreen
 * together with both onEvent handlers and the profile's eventFlow. MyProfileScreen builds a
 * Scaffold with a back bar and a snackbar host, passes the content and the dialog flag on to
 * ProfileContent, and consumes one-off messages through runMyProfileScreenEffects.
 * ChangePasswordDialog sends each edit as PasswordChanged, so the view model holds the typed
 * password before Submit is sent.
 */
package be.evletor.mivb.mobile.setting.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.ui.Alignment
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavController
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.presentation.LoginSignupEvent
import be.evletor.mivb.mobile.core.presentation.UserViewModel
import be.evletor.mivb.mobile.core.designsystem.component.PlainTextField
import kotlinx.coroutines.flow.Flow
import theme.ActionTextColor
import util.findActivity

/**
 * All data arrives as parameters. The only local state is the snackbar host, the top bar scroll
 * state and the dialog flag, each remembered across recompositions.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyProfileScreen(
    state: MyProfileState,
    onEvent: (ProfileEvent) -> Unit,
    onUserEvent: (LoginSignupEvent) -> Unit,
    submitEvents: Flow<MyProfileViewModel.UiMessage>,
    navController: NavController
) {
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }
    // The connection of this scroll behavior is attached to the Scaffold through its nestedScroll
    // modifier.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())

    // The MutableState itself is passed on, not its value, so the content can both open and reset
    // the dialog.
    val isShowPasswordDialog = remember { mutableStateOf(false) }

    // Keyed on context only, so collection starts once and is cancelled with the composition. A
    // later navController is not picked up without a new context. The profile's results (snackbar,
    // back to the settings) are run by its own effects.
    LaunchedEffect(context) {
        context.runMyProfileScreenEffects(snackbarHostState, navController, submitEvents)
    }

    Scaffold(
        topBar = {
            // The profile's bar (SettingsScreenContent's: its title, back leaves the screen).
            Row(Modifier.fillMaxWidth().statusBarsPadding(), verticalAlignment = Alignment.CenterVertically) {
                // Pops the profile entry off the back stack directly instead of waiting for a view
                // model result.
                IconButton(onClick = { navController.popBackStack() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.accessibility_back_arrow))
                }
                Text(stringResource(R.string.Set_Settings_MyProfile_Title))
            }
        },
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState)
        },
        containerColor = Color.White
    ) { innerPadding ->
        // The password dialog shows on top of the profile content while the flag is true (ProfileContent
        // draws it). Every close path clears the flag.
        ProfileContent(
            innerPadding,
            isShowPasswordDialog,
            state,
            onEvent,
            onUserEvent,
            context,
            navController,
        )
    }

}


@Composable
fun MyProfileScreenRoot(navController: NavController) {
    val context = LocalContext.current
    // The cast throws if the context does not unwrap to a MainActivity, so this root must be
    // hosted there.
    val activity = context.findActivity() as MainActivity

    // Scoped to the activity, so every screen in MainActivity that asks for UserViewModel this way
    // gets the same instance.
    val userViewModel: UserViewModel = hiltViewModel(
        activity
    )

    // Throws IllegalStateException with this message when no owner is present in the composition.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }

    // Lives as long as the current ViewModelStoreOwner, unlike the activity-wide UserViewModel
    // above.
    val myProfileViewModel: MyProfileViewModel = hiltViewModel(
        viewModelStoreOwner
    )
    // Delegating to the Compose State makes this root recompose whenever the profile state
    // changes.
    val state by myProfileViewModel.state
    MyProfileScreen(
        state,
        myProfileViewModel::onEvent,
        userViewModel::onEvent,
        myProfileViewModel.eventFlow,
        navController
    )
}

/**
 * The dialog keeps no text of its own. It shows state.password and reports every change and the
 * final Submit through onEvent.
 */
@Composable
fun ChangePasswordDialog(
    state: MyProfileState,
    onEvent: (ProfileEvent) -> Unit,
    onDismisRequest: () -> Unit
) {
    // Tapping outside the dialog or pressing back closes it without sending Submit.
    Dialog(onDismissRequest = onDismisRequest) {
        Column(modifier = Modifier.background(Color.White).padding(16.dp)) {
            Text(text = stringResource(id = R.string.profile_password_required))

            Spacer(modifier = Modifier.height(16.dp))

            // Each keystroke goes to the view model, and the field shows only state.password, so
            // typed text appears once the state has been updated.
            PlainTextField(
                password = state.password,
                isError = false,
                onValueChange = { password ->
                    onEvent(ProfileEvent.PasswordChanged(password))
                },
            )

            // Action buttons aligned to the end of the dialog
            Row {
                // The weighted spacer takes up the free width and pushes Cancel and OK to the end
                // of the row.
                Spacer(modifier = Modifier.weight(1f))

                Text(
                    text = stringResource(id = R.string.Gen_Cancel),
                    modifier = Modifier.clickable { onDismisRequest() },
                    color = ActionTextColor
                )

                Spacer(modifier = Modifier.width(16.dp))

                Text(
                    text = stringResource(id = R.string.Gen_Ok),
                    modifier = Modifier.clickable {
                        // The dialog is closed first. Submit then relies on the password the view
                        // model already received through PasswordChanged.
                        onDismisRequest()
                        onEvent(Submit)
                    },
                    color = ActionTextColor
                )
            }
        }


    }
}
