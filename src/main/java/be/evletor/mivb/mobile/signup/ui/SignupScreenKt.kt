package be.evletor.mivb.mobile.signup.ui

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.qb_2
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
import app.galvinor.callbacks.TicketScreenContent

import com.google.android.gms.internal.mlkit_vision_barcode.rf_2

import app.graphics.x_2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

import signup.ui.SignupEventHandler
import signup.ui.SignupStepTracker
import signup.ui.UserEventHandler
import signup.SignupState
import util.findActivity

@Composable
fun SignupRoot(
    viewModel: SignupViewModel = hiltViewModel(),
    userViewModel: UserViewModel = hiltViewModel(LocalContext.current.findActivity() as MainActivity),
    navController: NavController
) {
    SignupScreen(
        type = if (viewModel.savedStateHandle.get<CharSequence>("facebookToken").isNullOrEmpty()) SignupType.STIB else SignupType.FACEBOOK,
        signupState = viewModel.state,
        userState = userViewModel.userState,
        onEvent = remember(viewModel) { viewModel::onEvent },
        onUserEvent = remember(userViewModel) { userViewModel::onEvent },
        signupEvents = userViewModel.signupEvents,
        nextEvents = viewModel.navigationEvents,
        navController = navController
    )
}

@Composable
fun SignupScreen(
    type: SignupType,
    signupState: SignupState,
    userState: UserState,
    onEvent: (SignupEvent) -> Unit,
    onUserEvent: (UserEvent) -> Unit,
    signupEvents: Flow<LoginSignupEvent>,
    nextEvents: Flow<SignupEvent>,
    navController: NavController
) {
    // The page count follows the signup type.
    val pagerState = rememberPagerState(pageCount = type::getPageCount)
    val scrollBehavior = qb_2.a(rememberTopAppBarState())
    val snackbarHostState = remember {
        SnackbarHostState()
    }
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // Set from the content; runs the one-shot composable once, then resets.
    val oneShotTrigger = remember {
        mutableStateOf(false)
    }
    if (oneShotTrigger.value) {
        rf_2.a()
        // Resetting during composition schedules one more recomposition, and that pass skips the
        // branch.
        oneShotTrigger.value = false
    }

    // Page changes go to the tracker. This restarts only if a new pagerState is created.
    LaunchedEffect(key1 = pagerState) {
        snapshotFlow {
            pagerState.currentPage
        }.distinctUntilChanged().collect(
            SignupStepTracker(onEvent, focusManager, context)
        )
    }

    // Two child coroutines let both flows be collected at once, since each collect suspends. Both
    // are cancelled when context changes or the screen leaves composition.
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

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.f),
        topBar = {
            SignupPasswordStep({ onEvent(it) }, scrollBehavior)
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = x_2.f
    ) {
        TicketScreenContent(pagerState, userState, signupState, onEvent, oneShotTrigger)
    }
}
