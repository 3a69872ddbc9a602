package be.evletor.mivb.mobile.setting.presentation

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.qb_2
import androidx.compose.material3.r_2
import androidx.compose.material3.t4_2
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
import app.theme.Colors
import app.graphics.x_2
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.compose.koinViewModel

/**
 * Shows the change-password form and pops the back stack when the submit flow emits IdleState.
 */
@Composable
fun ChangePasswordScreen(
    state: ChangePasswordState,
    onEvent: (ChangePasswordEvent) -> Unit,
    submitEvents: Flow<ChangePasswordViewModel.Event>,
    controller: NavController,
) {
    val context = LocalContext.current
    val scrollBehavior: t4_2 = qb_2.a(r_2.e())
    val isPasswordVisible = remember { mutableStateOf(false) }
    val isNewPasswordVisible = remember { mutableStateOf(false) }
    val passwordVisible = isPasswordVisible
    val newPasswordVisible = isNewPasswordVisible
    val criteriaColors = Colors.success
    val inactiveColor = Colors.inactive
    // Each criterion colour animates between success and inactive whenever its flag in state
    // flips.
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
    // Keyed on context, so collection restarts only if the context changes, not on every
    // recomposition.
    LaunchedEffect(context) {
        submitEvents.collect { event ->
            when (event) {
                // Only IdleState navigates back; LoadingState and any other event are ignored
                // here.
                IdleState -> controller.popBackStack()
                else -> Unit
            }
        }
    }
    Scaffold(
        modifier = Modifier
            .nestedScroll(scrollBehavior.f),
        topBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .padding(vertical = 8.dp, horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(
                    modifier = Modifier.size(24.dp),
                    onClick = {
                        controller.popBackStack()
                    },
                ) {
                }
            }
        },
        containerColor = x_2.f,
    ) { paddingValues ->
        ChangePasswordContent(
            state,
            onEvent,
            context,
            passwordVisible,
            newPasswordVisible,
            criteriaLengthNotValid.value,
            criteriaCaseValid.value,
            criteriaDigitValid.value,
        )
    }
}

/**
 * Gets the view model from Koin unless one is passed, and wires its state, handler and event flow
 * into the screen.
 */
@Composable
fun ChangePasswordScreenRoot(
    model: ChangePasswordViewModel = koinViewModel(),
    controller: NavController,
) {
    ChangePasswordScreen(
        model.getState(),
        model::onEvent,
        model.uiState,
        controller,
    )
}
