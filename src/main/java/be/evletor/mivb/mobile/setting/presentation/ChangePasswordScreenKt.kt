/*
 * Builds the change-password screen: a top bar with a back button, a content area filled by
 * ChangePasswordContent, and three criterion colors that animate as the state's length, case and
 * digit flags change. The root function connects a ChangePasswordViewModel's state, event handler
 * and event flow to the screen, and the screen collects that flow in a LaunchedEffect to leave the
 * screen on success.
 */
package be.evletor.mivb.mobile.setting.presentation

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.theme.AppColors as Colors
import kotlinx.coroutines.flow.Flow
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * Shows the change-password form and pops the back stack when the submit flow emits LoadingState
 * (the password was changed).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChangePasswordScreen(
    state: ChangePasswordState,
    onEvent: (PasswordEvent) -> Unit,
    submitEvents: Flow<ChangePasswordViewModel.Event>,
    controller: NavController,
) {
    val context = LocalContext.current
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())
    // Remembered so the show/hide toggles survive recomposition; both start hidden, and the
    // aliases below point to the same MutableState objects, so a write through either name is seen
    // through both.
    val isPasswordVisible = remember { mutableStateOf(false) }
    val isNewPasswordVisible = remember { mutableStateOf(false) }
    val passwordVisible = isPasswordVisible
    val newPasswordVisible = isNewPasswordVisible
    val criteriaColors = Colors.brandPrimary
    val inactiveColor = Colors.inactive
    // Each criterion color animates to the brand color when its flag is true and back to the
    // inactive color when it is false, e.g. isLengthValid going from false to true fades this one
    // from inactive to brand.
    val criteriaLengthNotValid = animateColorAsState(
        if (state.isLengthValid) criteriaColors
        else inactiveColor
    )
    val criteriaCaseValid =
        animateColorAsState(
            if (state.isCaseValid) criteriaColors
            else inactiveColor
        )
    val criteriaDigitValid =
        animateColorAsState(
            if (state.isDigitValid) criteriaColors
            else inactiveColor
        )
    // Keyed on the context, so the collection starts once, restarts only if the context changes,
    // and is cancelled when the screen leaves composition.
    LaunchedEffect(context) {
        submitEvents.collect { event ->
            when (event) {
                // Only LoadingState navigates back; IdleState (a failed change, whose error
                // stays on the form) and any other event are ignored here.
                LoadingState -> controller.popBackStack()
                else -> Unit
            }
        }
    }
    // The nested scroll connection feeds content scroll events to the exit-until-collapsed
    // behavior, and the transparent container lets whatever is drawn behind the scaffold show
    // through; ChangePasswordContent is built from the form values and then invoked with the
    // scaffold's padding.
    Scaffold(
        modifier = Modifier
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .padding(vertical = 8.dp, horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Pops the back stack just as the success event does.
                IconButton(
                    modifier = Modifier.size(24.dp),
                    onClick = {
                        controller.popBackStack()
                    },
                ) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            }
        },
        containerColor = Color.Transparent,
    ) { paddingValues ->
        ChangePasswordContent(
            state,
            onEvent,
            context,
            passwordVisible,
            newPasswordVisible,
            criteriaLengthNotValid,
            criteriaCaseValid,
            criteriaDigitValid,
        )(paddingValues)
    }
}

/**
 * Gets the view model from Hilt unless one is passed, and wires its state, handler and event flow
 * into the screen.
 */
@Composable
fun ChangePasswordScreenRoot(
    model: ChangePasswordViewModel = hiltViewModel(),
    controller: NavController,
) {
    // getState() is called during composition of the root, while uiState is passed as the submit
    // event flow that the screen collects.
    ChangePasswordScreen(
        model.getState(),
        model::onEvent,
        model.uiState,
        controller,
    )
}
