/*
 * Builds the settings tab as one scrolling Compose list. SettingsScreenRoot gets an
 * activity-scoped UserViewModel and a SettingsViewModel, then hands their state and handlers to
 * settingsContent. settingsContent stacks the account, app, support and about sections, the logout
 * and delete entries, and a version footer. Entries either navigate through the NavController or
 * open an outside target through openSettingLink, which switches on the Settings enum; several of
 * them first report a SettingEvent. Logout and account deletion wait for showConfirmDialog, shown
 * by two remembered flags in settingsContent, and only its OK sends the UserViewModel event.
 */
package be.evletor.mivb.mobile.setting.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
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
import be.evletor.mivb.mobile.setting.presentation.HowToUseClicked
import be.evletor.mivb.mobile.setting.presentation.LoginClicked
import be.evletor.mivb.mobile.setting.presentation.OnboardingClicked
import be.evletor.mivb.mobile.setting.presentation.OpenLinkAction
import be.evletor.mivb.mobile.setting.presentation.PrivacyPolicyClicked
import be.evletor.mivb.mobile.setting.presentation.RateAppClicked
import be.evletor.mivb.mobile.setting.presentation.ReportIssuesClicked
import be.evletor.mivb.mobile.setting.presentation.SettingEvent
import be.evletor.mivb.mobile.setting.presentation.SettingsViewModel
import be.evletor.mivb.mobile.setting.presentation.SignupClicked
import be.evletor.mivb.mobile.setting.presentation.TOSClicked
import be.evletor.mivb.mobile.setting.presentation.ThirdPartyLicenseClicked
import be.evletor.mivb.mobile.core.designsystem.component.button
import be.evletor.mivb.mobile.core.presentation.LoginSignupEvent
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.navOptions
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import android.content.Intent
import app.account.DeleteAccount
import app.di2.OnBoardingNavAction
import app.core.common.AppRating
import app.theme.AppColors as HexColors
import app.theme.Typography
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import settings.DeleteAccountButtonContent
import tensor.UrlOpener
import theme.ScreenBackground
import theme.deleteAccountColor
import util.findActivity
import java.util.Calendar

/**
 * Wires up the view models, a resume observer and an event collector, then leaves all drawing to
 * settingsContent, which receives only state, lambdas and the NavController.
 */
@Composable
fun SettingsScreenRoot(navController: NavController) {
    // The user view model is shared with the hosting activity
    val activity = LocalContext.current.findActivity() as MainActivity
    // The cast above throws ClassCastException if this screen is hosted by any activity other than
    // MainActivity. The view model sits in that activity's store, so it outlives this destination.
    val userViewModel: UserViewModel = hiltViewModel(viewModelStoreOwner = activity)
    // With no owner given, this one is scoped to the nearest ViewModelStoreOwner rather than to
    // the activity.
    val settingsViewModel: SettingsViewModel = hiltViewModel()

    val context = LocalContext.current

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on both the owner and the view model: if either changes, the old observer is removed
    // and a new one is added, so a stale view model is never called.
    DisposableEffect(lifecycleOwner, settingsViewModel) {
        // ON_RESUME also arrives when the observer is first added to an already resumed lifecycle.
        // It arrives again on each return from a destination opened here, so handleProfileModified
        // runs every time the tab becomes visible.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) settingsViewModel.handleProfileModified()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose keeps the lifecycle from holding this view model after
        // the screen leaves composition.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Runs while the screen stays composed, is cancelled when it leaves, and restarts if the
    // context changes.
    LaunchedEffect(context) {
        settingsViewModel.collectSettingsEvents(context)
    }

    val state = userViewModel.state

    // Only method references cross this boundary, so settingsContent never touches a view model
    // directly.
    settingsContent(
        userState = state,
        onUserEvent = userViewModel::onEvent,
        onSettingsEvent = settingsViewModel::handleSettingEvent,
        navController = navController,
    )
}

/**
 * Stateless apart from two dialog flags, the scroll state and the top-bar state. Every action
 * leaves through the two callbacks or navController.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun settingsContent(
    userState: UserState,
    onUserEvent: (LoginSignupEvent) -> Unit,
    onSettingsEvent: (SettingEvent) -> Unit,
    navController: NavController,
) {
    val context = LocalContext.current
    // The pinned behaviour keeps the bar in place while content scrolls under it. The nestedScroll
    // modifier on the Scaffold feeds it those scroll events.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    // remember, not rememberSaveable: the flags survive recomposition but not a configuration
    // change, so an open dialog closes on rotation.
    val isLogoutDialogShown = remember {
        mutableStateOf(false)
    }
    val isDeleteDialogShown = remember { mutableStateOf(false) }

    // White container under the list; headers and the footer paint ScreenBackground over it, while
    // item rows stay transparent.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            // The settings tab is a root: its bar has a title and no back arrow.
            TopAppBar(
                title = { Text(stringResource(R.string.Set_Settings_Title)) },
                scrollBehavior = scrollBehavior
            )
        },
        containerColor = Color.White,
    ) { innerPadding ->
        val mainScrollState = rememberScrollState(0)

        // innerPadding keeps the first header below the top bar. verticalScroll makes the whole
        // column one scrollable list, with every item composed at once.
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxWidth()
                .verticalScroll(mainScrollState)
        ) {
            // The call order here is the order on screen: account, app, support and about, then
            // logout and delete, then the footer.
            accountSettings(
                userState, navController, onSettingsEvent
            )
            appSettings(navController)
            supportSettings(navController = navController, onSettingsEvent = onSettingsEvent, context = context)
            aboutSettings(onSettingsEvent = onSettingsEvent, navController = navController, context = context)

            // Logged out, there is no logout or delete here, because accountSettings shows the
            // login and signup buttons instead.
            if (userState.isLoggedIn) {
                // The tap only raises the flag; the dialog further down performs the logout.
                settingsItem(
                    title = stringResource(id = R.string.Gen_LogOut),
                    onClick = {
                        isLogoutDialogShown.value = true
                    })
                // Account deletion also asks for confirmation before it runs.
                Button(
                    onClick = { isDeleteDialogShown.value = true },
                    colors = ButtonColors(Color.Transparent, deleteAccountColor, Color.Transparent, Color.Transparent),
                    contentPadding = PaddingValues(16.dp),
                    content = DeleteAccountButtonContent
                )
            }

            // A null walletId is replaced so appVersion can take a non-null String. The id line is
            // drawn only when isLoggedIn is true.
            appVersion(
                userState.walletId ?: "",
                userState.isLoggedIn
            )

            // The dialogs sit inside the column, but AlertDialog draws in its own window, so their
            // place in the layout does not affect where they appear.
            if (isLogoutDialogShown.value) {
                showConfirmDialog(
                    onOkClick = {
                        isLogoutDialogShown.value = false
                        onUserEvent(UserEvent.Logout)
                    }, onDismissRequest = {
                        isLogoutDialogShown.value = false
                    })
            }
            // Same pattern as logout: only OK sends DeleteAccount to the user view model; any
            // other dismissal just hides the dialog.
            if (isDeleteDialogShown.value) {
                // The confirmation shows the delete-account label, so the action is clear.
                showConfirmDialog(
                    onOkClick = {
                        isDeleteDialogShown.value = false
                        onUserEvent(DeleteAccount)
                    }, onDismissRequest = {
                        isDeleteDialogShown.value = false
                    }, text = { Row { DeleteAccountButtonContent() } })
            }
        }
    }
}

/**
 * Footer with the year, version name and number, plus a wallet id line when logged in.
 */
@Composable
fun appVersion(
    walletId: String,
    isUserLoggedIn: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ScreenBackground)
            .padding(16.dp)
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth(),
            text = stringResource(
                id = R.string.preference_app_version,
                Calendar.getInstance().get(Calendar.YEAR),
                "2.12.2",
                203804
            ),
            color = HexColors.textPrimary,
            textAlign = TextAlign.Center,
            style = Typography().textSm
        )

        // The spacer is added only with the id line, so a logged-out footer has no trailing gap.
        if (isUserLoggedIn) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                modifier = Modifier
                    .fillMaxWidth(),
                text = stringResource(id = R.string.Set_Settings_WalletId_Label, walletId),
                color = HexColors.textPrimary,
                textAlign = TextAlign.Center,
                style = Typography().textSm
            )
        }
    }
}

/**
 * Tapping outside, pressing back and Cancel all go through onDismissRequest. Only OK calls
 * onOkClick. The text is the logout question unless another is given.
 */
@Composable
fun showConfirmDialog(
    onOkClick: () -> Unit, onDismissRequest: () -> Unit,
    text: @Composable () -> Unit = { Text(text = stringResource(id = R.string.Set_Settings_Logout_Confirm)) }
) {
    // No title slot is set, so the text slot carries the whole message.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(onClick = onOkClick) {
                // The platform's own android.R strings give OK and Cancel in the device language
                // without any app string.
                Text(text = stringResource(id = android.R.string.ok))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismissRequest) {
                Text(text = stringResource(id = android.R.string.cancel))
            }
        },
        text = text
    )
}

/**
 * The header is shown in both cases. The body is a profile entry when logged in and the login
 * prompt otherwise.
 */
@Composable
fun accountSettings(
    userState: UserState,
    navController: NavController,
    onSettingsEvent: (SettingEvent) -> Unit
) {
    settingsItemsHeader(stringResource(id = R.string.Set_Settings_HeadTitle_AccountSetting))

    if (userState.isLoggedIn) {

        settingsItem(
            title = stringResource(Settings.MY_PROFILE.title),
            onClick = remember(navController) {
                {
                    navController.navigate(R.id.action_settingsFragment_to_myProfileFragment)
                }
            })
    } else {
        loginPrompt(
            onSettingsEvent = onSettingsEvent,
            navController = navController,
        )
    }
}

/**
 * Three entries that only navigate; none of them sends a SettingEvent.
 */
@Composable
fun appSettings(navController: NavController) {
    settingsItemsHeader(stringResource(id = R.string.Set_Settings_HeadTitle_AppSetting))

    settingsItem(
        title = stringResource(Settings.PREFERENCES.title),
        onClick = remember(navController) {
            {
                navController.navigate(R.id.action_settingsFragment_to_preferencesFragment)
            }
        })
    settingsItem(
        title = stringResource(Settings.MANAGE_FAVORITES.title),
        onClick = remember(navController) {
            {
                navController.navigate(R.id.favoritesFragment)
            }
        })

    settingsItem(
        title = stringResource(Settings.PERMISSIONS.title),
        onClick = remember(navController) {
            {
                navController.navigate(R.id.action_settingsFragment_to_permissionFragment)
            }
        })
}

/**
 * Mixes in-app destinations with outside links. Each link entry sends its SettingEvent before
 * openSettingLink runs, so the event is already reported if opening throws.
 */
@Composable
fun supportSettings(
    navController: NavController,
    onSettingsEvent: (SettingEvent) -> Unit,
    context: Context
) {
    settingsItemsHeader(stringResource(id = R.string.Set_Settings_HeadTitle_Support))

    settingsItem(
        title = stringResource(Settings.LOST_AND_FOUND.title),
        onClick = remember(navController) {
            {
                navController.navigate(R.id.action_settingsFragment_to_lostAndFoundFragment)
            }
        })

    settingsItem(
        title = stringResource(Settings.ON_BOARDING.title),
        onClick = remember(onSettingsEvent, navController) {
            {
                onSettingsEvent(OnboardingClicked)
                // its Directions carry the screen's two flags (false): the graph gives the destination no arguments
                navController.navigate(OnBoardingNavAction())
            }
        })

    settingsItem(
        title = stringResource(Settings.HOW_TO_USE.title),
        onClick = remember(onSettingsEvent, context) {
            {
                onSettingsEvent(HowToUseClicked)
                openSettingLink(context, Settings.HOW_TO_USE)
            }
        })

    settingsItem(
        title = stringResource(Settings.ACCESSIBILITY.title),
        onClick = remember(navController) {
            {
                navController.navigate(R.id.action_settingsFragment_to_accessibilityFragment)
            }
        })

    settingsItem(
        title = stringResource(Settings.REPORT.title),
        onClick = remember(onSettingsEvent, context) {
            {
                onSettingsEvent(ReportIssuesClicked)
                openSettingLink(context, Settings.REPORT)
            }
        })

    // This entry opens no URL: openSettingLink passes the hosting activity to AppRating instead.
    settingsItem(
        title = stringResource(Settings.PLAY_STORE.title),
        onClick = remember(onSettingsEvent, context) {
            {
                onSettingsEvent(RateAppClicked)
                openSettingLink(context, Settings.PLAY_STORE)
            }
        })
}

/**
 * Legal and licence links. Accessibility compliance, sale conditions and transport rules send no
 * SettingEvent, so their remember calls are keyed on context alone.
 */
@Composable
fun aboutSettings(
    onSettingsEvent: (SettingEvent) -> Unit,
    navController: NavController,
    context: Context
) {
    settingsItemsHeader(stringResource(id = R.string.Set_Settings_HeadTitle_About))

    settingsItem(
        title = stringResource(Settings.PRIVACY.title),
        onClick = remember(onSettingsEvent, context) {
            {
                onSettingsEvent(PrivacyPolicyClicked)
                openSettingLink(context, Settings.PRIVACY)
            }
        })

    settingsItem(
        title = stringResource(Settings.TERMS_OF_SERVICES.title),
        onClick = remember(onSettingsEvent, context) {
            {
                onSettingsEvent(TOSClicked)
                openSettingLink(context, Settings.TERMS_OF_SERVICES)
            }
        })

    settingsItem(
        title = stringResource(Settings.ACCESSIBILITY_COMPLIANCE.title),
        onClick = remember(context) {
            {
                openSettingLink(context, Settings.ACCESSIBILITY_COMPLIANCE)
            }
        })

    settingsItem(
        title = stringResource(Settings.THIRD_PARTY.title),
        onClick = remember(onSettingsEvent, context) {
            {
                onSettingsEvent(ThirdPartyLicenseClicked)
                openSettingLink(context, Settings.THIRD_PARTY)
            }
        })

    settingsItem(
        title = stringResource(Settings.GENERAL_TERMS_AND_CONDITIONS_OF_SALE.title),
        onClick = remember(context) {
            {
                openSettingLink(context, Settings.GENERAL_TERMS_AND_CONDITIONS_OF_SALE)
            }
        })

    settingsItem(
        title = stringResource(Settings.TRANSPORT_RULES.title),
        onClick = remember(context) {
            {
                openSettingLink(context, Settings.TRANSPORT_RULES)
            }
        })
}

/**
 * Shown in the account section when logged out: a message and two buttons, each reporting its
 * event before it navigates.
 */
@Composable
fun loginPrompt(
    onSettingsEvent: (SettingEvent) -> Unit,
    navController: NavController,
) {
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        text = stringResource(id = R.string.settings_not_connected),
        color = HexColors.textPrimary,
        textAlign = TextAlign.Center,
        style = Typography().textMd
    )

    button(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        text = stringResource(R.string.Gen_LogIn),
        onClick = remember(onSettingsEvent, navController) {
            {
                onSettingsEvent(LoginClicked)
                // launchSingleTop keeps a second copy of the login options destination from being
                // pushed when it is already on top, for example after a double tap.
                navController.navigate(R.id.loginOptionsFragment, null, navOptions { launchSingleTop = true })
            }
        }
    )
    button(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        text = stringResource(R.string.Gen_SignUp),
        type = ButtonType.SECONDARY,
        onClick = remember(onSettingsEvent, navController) {
            {
                onSettingsEvent(SignupClicked)
                navController.navigate(R.id.action_global_signUpFragment)
            }
        }
    )
}

/**
 * A full-width text row that acts as a button. All four colour slots, including the content
 * colour, are transparent, so the label has to set its own colour, as the Text below does.
 */
@Composable
fun settingsItem(
    title: String,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        colors = ButtonColors(
            Color.Transparent,
            Color.Transparent,
            Color.Transparent,
            Color.Transparent
        ),
        contentPadding = PaddingValues(16.dp),
        interactionSource = remember { MutableInteractionSource() },
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth(
                    1f
                ),
            text = title,
            color = HexColors.textPrimary,
            style = Typography().textMd
        )
    }
}

/** The entries of the settings list: their titles; the link entries open through openSettingLink. */
enum class Settings(@StringRes val title: Int) {
    /**
     * The list above names each entry explicitly. Reordering these constants changes only their
     * ordinals, not the screen.
     */
    MY_PROFILE(R.string.Set_Settings_MyProfile_Title),
    PREFERENCES(R.string.settings_item_preferences),
    MANAGE_FAVORITES(R.string.Set_Settings_List_ManageFavorites),
    PERMISSIONS(R.string.Gen_Permission),
    LOST_AND_FOUND(R.string.settings_item_lost_and_found),
    ON_BOARDING(R.string.settings_item_onboarding),
    HOW_TO_USE(R.string.settings_item_how_to_use),
    ACCESSIBILITY(R.string.settings_item_accessibility),
    REPORT(R.string.settings_item_report),
    PLAY_STORE(R.string.settings_item_rate_app),
    PRIVACY(R.string.settings_item_privacy),
    TERMS_OF_SERVICES(R.string.settings_item_terms),
    ACCESSIBILITY_COMPLIANCE(R.string.settings_item_accessibility_compliance),
    THIRD_PARTY(R.string.settings_item_third_party),
    GENERAL_TERMS_AND_CONDITIONS_OF_SALE(R.string.settings_item_sale_conditions),
    TRANSPORT_RULES(R.string.settings_item_transport_rules),
}

/** Opens a link entry: a page in the browser, the licences list, or the store's rating prompt. */
fun openSettingLink(context: Context, setting: Settings) {
    // Three entries read a URL from string resources, four pass an integer to OpenLinkAction, and
    // two start an activity or a prompt. The other constants fall into else and do nothing, so a
    // new link entry also needs a branch here.
    when (setting) {
        Settings.HOW_TO_USE -> UrlOpener.openUrl(context, context.getString(R.string.support_settings_how_to_url))
        Settings.REPORT -> UrlOpener.openUrl(context, context.getString(R.string.support_settings_report_a_problem_url))
        Settings.PRIVACY -> UrlOpener.openUrl(context, context.getString(R.string.about_settings_privacy_policy_url))
        // OpenLinkAction is built and invoked at once by the trailing parentheses. The integer is
        // only passed through; its meaning belongs to OpenLinkAction.
        Settings.TERMS_OF_SERVICES -> OpenLinkAction(context, 1)()
        Settings.ACCESSIBILITY_COMPLIANCE -> OpenLinkAction(context, 4)()
        Settings.GENERAL_TERMS_AND_CONDITIONS_OF_SALE -> OpenLinkAction(context, 5)()
        Settings.TRANSPORT_RULES -> OpenLinkAction(context, 6)()
        // findActivity can return null, as the null check below shows, and AppRating.request
        // receives that result unchanged.
        Settings.PLAY_STORE -> AppRating.request(UrlOpener.findActivity(context))
        // Opens the licence list screen from the play-services OSS licences library, started from
        // the given context.
        Settings.THIRD_PARTY -> context.startActivity(
            Intent(context, OssLicensesMenuActivity::class.java).apply {
                // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK,
                // so the flag is added only when no activity stands behind the context.
                if (UrlOpener.findActivity(context) == null) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        )
        else -> Unit
    }
}

/** Title of a section of the list. */
@Composable
fun settingsItemsHeader(title: String) {
    // Painting ScreenBackground behind the title sets it apart from the transparent item rows
    // between headers.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .background(ScreenBackground)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        text = title,
        color = HexColors.textSecondary,
        fontWeight = FontWeight.SemiBold,
        style = Typography().textSm
    )
}
