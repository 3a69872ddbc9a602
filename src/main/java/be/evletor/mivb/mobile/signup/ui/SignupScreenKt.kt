/*
 * Builds the multi-page sign-up screen and routes its events. `SignupRoot` gets the two view
 * models, picks the sign-up type and passes their state, callbacks and event flows to
 * `SignupScreen`. `SignupScreen` owns the pager, top bar and snackbar host. It reports each page
 * change to `SignupStepTracker`. It also collects navigation events and user events in two
 * parallel coroutines. The top bar's back arrow and the bottom next button only send `Move`
 * events.
 */
package be.evletor.mivb.mobile.signup.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.designsystem.component.button
import be.evletor.mivb.mobile.signup.presentation.SignupDirection
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.core.presentation.LoginSignupEvent
import be.evletor.mivb.mobile.core.presentation.UserEvent
import be.evletor.mivb.mobile.core.presentation.UserViewModel
import be.evletor.mivb.mobile.signup.presentation.SignupEvent
import be.evletor.mivb.mobile.signup.presentation.SignupViewModel

import app.account.UserState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

import signup.ui.SignupEventHandler
import signup.ui.SignupStepTracker
import signup.ui.UserEventHandler
import signup.ui.NameStep
import signup.ui.BirthDateStep
import signup.ui.EmailErrorStep
import signup.ui.PasswordStepContent
import signup.SignupState
import util.findActivity

/**
 * `userViewModel` is scoped to the hosting activity, so it is shared beyond this screen; the cast
 * fails if that activity is not `MainActivity`.
 */
@Composable
fun SignupRoot(
    viewModel: SignupViewModel = hiltViewModel(),
    userViewModel: UserViewModel = hiltViewModel(LocalContext.current.findActivity() as MainActivity),
    navController: NavController
) {
    // A saved `facebookToken` that is null or "" gives `STIB`; any non-empty token gives
    // `FACEBOOK`. `remember` keeps the same bound function reference across recompositions.
    SignupScreen(
        type = if (viewModel.savedStateHandle.get<CharSequence>("facebookToken").isNullOrEmpty()) SignupType.STIB else SignupType.FACEBOOK,
        signupState = viewModel.state,
        userState = userViewModel.state,
        onEvent = remember(viewModel) { viewModel::onEvent },
        onUserEvent = remember(userViewModel) { userViewModel::onEvent },
        signupEvents = userViewModel.signupEvents,
        nextEvents = viewModel.navigationEvents,
        navController = navController
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SignupScreen(
    type: SignupType,
    signupState: SignupState,
    userState: UserState,
    onEvent: (SignupEvent) -> Unit,
    onUserEvent: (LoginSignupEvent) -> Unit,
    signupEvents: Flow<UserViewModel.Event>,
    nextEvents: Flow<SignupViewModel.NavigationEvent>,
    navController: NavController
) {
    // The pager asks `type` for its page count through this function reference rather than taking
    // a fixed number.
    val pagerState = rememberPagerState(pageCount = type::getPageCount)
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())
    val snackbarHostState = remember {
        SnackbarHostState()
    }
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current

    // `snapshotFlow` turns the pager's current page into a flow, and `distinctUntilChanged` passes
    // each new page to the tracker only once. For example, the sequence 0, 0, 1 reaches the
    // tracker as 0, 1. The effect restarts only if `pagerState` changes.
    LaunchedEffect(key1 = pagerState) {
        snapshotFlow {
            pagerState.currentPage
        }.distinctUntilChanged().collect(
            SignupStepTracker(onEvent, focusManager, context)
        )
    }

    // Each `collect` suspends until its flow ends, so the two flows get separate child coroutines.
    // Otherwise the second flow would never be collected. Both children are cancelled when the
    // screen leaves composition or `context` changes.
    LaunchedEffect(key1 = context) {
        launch {
            nextEvents.collect(
                SignupEventHandler(pagerState, onUserEvent, navController)
            )
        }
        launch {
            signupEvents.collect(
                UserEventHandler(snackbarHostState, context, navController)
            )
        }
    }

    // `nestedScroll` feeds content scrolling to the top bar, which collapses as content scrolls
    // and expands again only once the content is back at its top.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            // Back goes one page back, and leaves sign-up from the first page.
            TopAppBar(
                title = { Text(stringResource(R.string.Cre_Email_StepPassword_Title)) },
                navigationIcon = {
                    IconButton(onClick = { onEvent(SignupEvent.Move(SignupDirection.BACKWARD)) }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.accessibility_back_arrow))
                    }
                },
                scrollBehavior = scrollBehavior,
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = Color.Transparent
    ) { paddings ->
        Column(modifier = Modifier.fillMaxSize().padding(paddings).padding(horizontal = 24.dp)) {
            // Pages move only through the button and the keyboard actions, which validate first.
            HorizontalPager(state = pagerState, userScrollEnabled = false, modifier = Modifier.weight(1f)) { page ->
                when (page) {
                    // The page index maps to steps in fixed order. Index 3 and any higher index
                    // fall to the password step.
                    0 -> NameStep(signupState, onEvent)
                    1 -> BirthDateStep(signupState, onEvent)
                    2 -> EmailErrorStep(signupState, onEvent)
                    else -> PasswordStepContent(signupState, onEvent)
                }
            }
            // The button stays disabled while the user state reports loading, even when the
            // sign-up state allows moving forward.
            button(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.common_btn_next),
                enabled = signupState.isButtonEnabled && !userState.isLoading,
                onClick = { onEvent(SignupEvent.Move(SignupDirection.FORWARD)) },
            )
        }
    }
}
