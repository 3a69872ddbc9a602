package be.evletor.mivb.mobile.setting.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.designsystem.component.ButtonType
import be.evletor.mivb.mobile.core.presentation.UserEvent
import app.account.UserState
import be.evletor.mivb.mobile.core.presentation.UserViewModel
import be.evletor.mivb.mobile.setting.presentation.SettingsEvent
import be.evletor.mivb.mobile.setting.presentation.SettingsViewModel
import java.util.Calendar
import org.koin.androidx.compose.koinViewModel

/**
 * Resolves both view models and hands state and event callbacks to the stateless settingsContent.
 */
@Composable
fun SettingsScreenRoot(navController: NavController) {
    // The user view model is shared with the hosting activity
    val activity = LocalContext.current.findActivity() as MainActivity
    // The cast throws unless this screen is composed inside MainActivity. Tying the view model to
    // the activity makes login and logout visible to every screen that uses the same owner.
    val userViewModel: UserViewModel = koinViewModel(viewModelStoreOwner = activity)
    val settingsViewModel: SettingsViewModel = koinViewModel()

    val context = LocalContext.current

    // Keyed on the view model so the callback is not rebuilt on every recomposition.
    // handleProfileModified runs on each resume, including when coming back from a pushed screen.
    LifecycleEffect(
        onResume = remember(settingsViewModel) {
            {
                settingsViewModel.handleProfileModified()
            }
        })

    // Runs while this composable is in composition and is cancelled when it leaves. It restarts
    // only if the context instance changes.
    LaunchedEffect(context) {
        settingsViewModel.handleEffects(context)
    }

    val state = userViewModel.state

    settingsContent(
        userState = state,
        onUserEvent = userViewModel::onEvent,
        onSettingsEvent = settingsViewModel::onEvent,
        navController = navController,
    )
}

/**
 * Opt-in is needed because TopAppBarDefaults scroll behaviors and rememberTopAppBarState are
 * experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun settingsContent(
    userState: UserState,
    onUserEvent: (UserEvent) -> Unit,
    onSettingsEvent: (SettingsEvent) -> Unit,
    navController: NavController,
) {
    val context = LocalContext.current
    // Pinned: the bar never scrolls away. The nestedScroll connection only lets it react to
    // content scrolling.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    // Plain remember, not rememberSaveable, so an open dialog is lost if the activity is
    // recreated.
    val isLogoutDialogShown = remember {
        mutableStateOf(false)
    }

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            SettingsTopBar(
                navController = navController,
                scrollBehavior = scrollBehavior
            )
        },
        containerColor = Color.White,
    ) { innerPadding ->
        val mainScrollState = rememberScrollState(0)

        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxWidth()
                .verticalScroll(mainScrollState)
        ) {
            accountSettings(
                userState, navController, onSettingsEvent
            )
            appSettings(navController)
            supportSettings(navController = navController, onSettingsEvent = onSettingsEvent, context = context)
            aboutSettings(onSettingsEvent = onSettingsEvent, navController = navController, context = context)

            // Logout is offered only when logged in. It opens a confirmation dialog rather than
            // logging out at once.
            if (userState.isLoggedIn) {
                settingsItem(
                    title = stringResource(id = R.string.Gen_LogOut),
                    onClick = {
                        isLogoutDialogShown.value = true
                    })
            }

            appVersion(
                userState.data?.walletId ?: "",
                userState.isLoggedIn
            )

            if (isLogoutDialogShown.value) {
                // AlertDialog draws in its own window, so its place inside the Column does not
                // affect layout.
                showConfirmDialog(
                    onOkClick = {
                        isLogoutDialogShown.value = false
                        onUserEvent(UserEvent.Logout)
                    }, onDismissRequest = {
                        isLogoutDialogShown.value = false
                    })
            }
        }
    }
}

/**
 * Footer with the version line, plus the wallet id line only when logged in.
 */
@Composable
fun appVersion(
    walletId: String,
    isUserLoggedIn: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(HexColors.ColorBackground)
            .padding(16.dp)
    ) {
        // The format arguments are the current year from the device clock and two fixed values, in
        // that order. They must match the placeholders in preference_app_version.
        Text(
            modifier = Modifier
                .fillMaxWidth(),
            text = stringResource(
                id = R.string.preference_app_version,
                Calendar.getInstance().get(Calendar.YEAR),
                "2.12.2",
                203804
            ),
            color = HexColors.ColorF,
            textAlign = TextAlign.Center,
            style = MbTypography().TextSm
        )

        if (isUserLoggedIn) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                modifier = Modifier
                    .fillMaxWidth(),
                text = stringResource(id = R.string.Set_Settings_WalletId_Label, walletId),
                color = HexColors.ColorF,
                textAlign = TextAlign.Center,
                style = MbTypography().TextSm
            )
        }
    }
}

/**
 * Tapping outside, pressing back and Cancel all go through onDismissRequest. Only OK calls
 * onOkClick.
 */
@Composable
fun showConfirmDialog(
    onOkClick: () -> Unit, onDismissRequest: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(onClick = onOkClick) {
                Text(text = stringResource(id = android.R.string.ok))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismissRequest) {
                Text(text = stringResource(id = android.R.string.cancel))
            }
        },
        text = {
            Text(text = stringResource(id = R.string.Set_Settings_Logout_Confirm))
        }
    )
}

@Composable
fun accountSettings(
    userState: UserState,
    navController: NavController,
    onSettingsEvent: (SettingsEvent) -> Unit
) {
    settingsItemsHeader(stringResource(id = R.string.Set_Settings_HeadTitle_AccountSetting))

    // Logged-in users get the profile entry. Others get the login and sign-up prompt instead.
    if (userState.isLoggedIn) {

        settingsItem(
            title = Settings.MY_PROFILE.displayName.asString(),
            onClick = remember(navController) {
                {
                    navController.navigate(MyProfile)
                }
            })
    } else {
        loginPrompt(
            onSettingsEvent = onSettingsEvent,
            navController = navController,
        )
    }
}

@Composable
fun appSettings(navController: NavController) {
    settingsItemsHeader(stringResource(id = R.string.Set_Settings_HeadTitle_AppSetting))

    settingsItem(
        title = Settings.PREFERENCES.displayName.asString(),
        onClick = remember(navController) {
            {
                navController.navigate(MyPreferences)
            }
        })
    settingsItem(
        title = Settings.MANAGE_FAVORITES.displayName.asString(),
        onClick = remember(navController) {
            {
                navController.navigate(ManageFavorite)
            }
        })

    settingsItem(
        title = Settings.PERMISSIONS.displayName.asString(),
        onClick = remember(navController) {
            {
                navController.navigate(Permissions)
            }
        })
}

@Composable
fun supportSettings(
    navController: NavController,
    onSettingsEvent: (SettingsEvent) -> Unit,
    context: Context
) {
    settingsItemsHeader(stringResource(id = R.string.Set_Settings_HeadTitle_Support))

    settingsItem(
        title = Settings.LOST_AND_FOUND.displayName.asString(),
        onClick = remember(navController) {
            {
                navController.navigate(LostAndFound)
            }
        })

    settingsItem(
        title = Settings.ON_BOARDING.displayName.asString(),
        onClick = remember(onSettingsEvent, navController) {
            {
                // The event is sent before navigating, so the view model sees the click even
                // though the screen is then left.
                onSettingsEvent(SettingsEvent.OnBoardingClicked)
                navController.navigate(OnBoarding)
            }
        })

    settingsItem(
        title = Settings.HOW_TO_USE.displayName.asString(),
        onClick = remember(onSettingsEvent, context) {
            {
                onSettingsEvent(SettingsEvent.OpenLink(context, Settings.HOW_TO_USE))
            }
        })

    settingsItem(
        title = Settings.ACCESSIBILITY.displayName.asString(),
        onClick = remember(navController) {
            {
                navController.navigate(Accessibility)
            }
        })

    settingsItem(
        title = Settings.REPORT.displayName.asString(),
        onClick = remember(onSettingsEvent, context) {
            {
                onSettingsEvent(SettingsEvent.OpenLink(context, Settings.REPORT))
            }
        })

    settingsItem(
        title = Settings.PLAY_STORE.displayName.asString(),
        onClick = remember(onSettingsEvent, context) {
            {
                onSettingsEvent(SettingsEvent.OpenLink(context, Settings.PLAY_STORE))
            }
        })
}

@Composable
fun aboutSettings(
    onSettingsEvent: (SettingsEvent) -> Unit,
    navController: NavController,
    context: Context
) {
    settingsItemsHeader(stringResource(id = R.string.Set_Settings_HeadTitle_About))

    settingsItem(
        title = Settings.PRIVACY.displayName.asString(),
        onClick = remember(onSettingsEvent, context) {
            {
                onSettingsEvent(SettingsEvent.OpenLink(context, Settings.PRIVACY))
            }
        })

    settingsItem(
        title = Settings.TERMS_OF_SERVICES.displayName.asString(),
        onClick = remember(onSettingsEvent, context) {
            {
                onSettingsEvent(SettingsEvent.OpenLink(context, Settings.TERMS_OF_SERVICES))
            }
        })

    // These items call openSettingLink directly, so no SettingsEvent reaches the view model for
    // them.
    settingsItem(
        title = Settings.ACCESSIBILITY_COMPLIANCE.displayName.asString(),
        onClick = remember(context) {
            {
                openSettingLink(context, Settings.ACCESSIBILITY_COMPLIANCE)
            }
        })

    settingsItem(
        title = Settings.THIRD_PARTY.displayName.asString(),
        onClick = remember(onSettingsEvent, context) {
            {
                onSettingsEvent(SettingsEvent.OpenLink(context, Settings.THIRD_PARTY))
            }
        })

    settingsItem(
        title = Settings.GENERAL_TERMS_AND_CONDITIONS_OF_SALE.displayName.asString(),
        onClick = remember(context) {
            {
                openSettingLink(context, Settings.GENERAL_TERMS_AND_CONDITIONS_OF_SALE)
            }
        })

    settingsItem(
        title = Settings.TRANSPORT_RULES.displayName.asString(),
        onClick = remember(context) {
            {
                openSettingLink(context, Settings.TRANSPORT_RULES)
            }
        })
}

/**
 * Both buttons pass MyProfile as the target destination to the login and sign-up flows.
 */
@Composable
fun loginPrompt(
    onSettingsEvent: (SettingsEvent) -> Unit,
    navController: NavController,
) {
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        text = stringResource(id = R.string.settings_not_connected),
        color = HexColors.ColorF,
        textAlign = TextAlign.Center,
        style = MbTypography().TextMd
    )

    AppButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        text = stringResource(R.string.Gen_LogIn),
        onClick = remember(onSettingsEvent, navController) {
            {
                onSettingsEvent(SettingsEvent.LoginClicked)
                // launchSingleTop keeps repeated taps from stacking several Login entries when
                // Login is already on top.
                navController.navigate(Login(targetDestination = MyProfile)) {
                    launchSingleTop = true
                }
            }
        }
    )
    AppButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        text = stringResource(R.string.Gen_SignUp),
        type = ButtonType.SECONDARY,
        onClick = remember(onSettingsEvent, navController) {
            {
                onSettingsEvent(SettingsEvent.SignUpClicked)
                navController.navigate(SignInPhone(targetDestination = MyProfile))
            }
        }
    )
}

/**
 * A full-width text row styled as a button. It has no visible container and relies on the title
 * color.
 */
@Composable
fun settingsItem(
    title: String,
    onClick: () -> Unit
) {
    // All four slots (container, content, disabled container, disabled content) are transparent.
    // The title stays visible only because the Text below sets its own color.
    Button(
        onClick = onClick,
        colors = ButtonColors(
            Color.Transparent,
            Color.Transparent,
            Color.Transparent,
            Color.Transparent
        ),
        contentPadding = PaddingValues(16.dp),
        interactionSource = remember { NoRippleInteractionSource() },
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth(
                    1f
                ),
            text = title,
            color = HexColors.ColorF,
            style = MbTypography().TextMdMedium
        )
    }
}
