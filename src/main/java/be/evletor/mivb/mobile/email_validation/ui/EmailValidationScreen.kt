package be.evletor.mivb.mobile.email_validation.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.designsystem.component.AppButton
import be.evletor.mivb.mobile.core.designsystem.component.ButtonType
import be.evletor.mivb.mobile.email_validation.presentation.EmailValidationEvent
import be.evletor.mivb.mobile.email_validation.presentation.EmailValidationViewModel
import app.util2.ValidationNavHelper
import app.navigation.ActionEmailValidationToLoginArgs
import app.theme.AppColors as Colors
import app.theme.Typography

/**
 * Displays the content of the Email Validation Screen.
 *
 * @param controller `NavController` used to leave the screen.
 * @param onOpenMailAppClick Callback triggered when the user clicks the open email app button.
 * @param onEvent Receives the [EmailValidationEvent]s raised by the buttons.
 */
@Composable
internal fun EmailValidationContent(
    controller: NavController?,
    onOpenMailAppClick: () -> Unit,
    onEvent: (EmailValidationEvent) -> Unit,
) {

    // System back leaves the screen the same way as the close button, but it records no
    // analytics event.
    BackHandler(onBack = { controller?.let { navigateBack(it) } })

    Column (
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp)
    ) {

        //#region Image Column
        Box(
            modifier = Modifier.weight(1f)
        ) {
            // The close icon reports NoAccountClick. The event is sent before navigating, and it
            // is sent even when controller is null.
            IconButton(
                onClick = {
                    onEvent(EmailValidationEvent.NoAccountClick)
                    controller?.let { navigateBack(it) }
                },
                modifier = Modifier.align(Alignment.TopEnd)
            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null
                )
            }
            Column (
                modifier = Modifier.align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(R.drawable.illu_email),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.height(32.dp))
                Text(
                    text = stringResource(R.string.Mod_ValidationEmail_Title),
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    style = Typography().displayMd
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.Mod_ValidationEmail_Subtitle),
                    color = Colors.textSecondary,
                    textAlign = TextAlign.Center,
                    style = Typography().textMd
                )
            }
        }
        //#endregion

        //#region [Buttons]
        AppButton(
            onClick = onOpenMailAppClick,
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.Gen_OpenEmailApp),
            icon = R.drawable.ico_external_link
        )

        Spacer(modifier = Modifier.height(12.dp))
        // This button records the event and opens the login screen.
        AppButton(
            onClick = {
                onEvent(EmailValidationEvent.LoginClick)
                controller?.navigate(ActionEmailValidationToLoginArgs())
            },
            type = ButtonType.SECONDARY,
            text = stringResource(R.string.Gen_LogIn),
            modifier = Modifier.fillMaxWidth()
        )
        //#endregion
    }
}

/**
 * Entry point for the Email Validation Screen.
 *
 * Obtains the ViewModel and forwards the screen's events to it.
 *
 * @param model The injected instance of [EmailValidationViewModel].
 * @param controller `NavController` used to leave the screen.
 * @param onOpenMailAppClick Callback triggered when the user clicks the open email app button.
 */
@Composable
internal fun EmailValidationRoot(
    model: EmailValidationViewModel = hiltViewModel(),
    controller: NavController?,
    onOpenMailAppClick: () -> Unit,
) {

    // With a null controller the events still reach the ViewModel, but no button or back press
    // leaves the screen.
    EmailValidationContent(
        onOpenMailAppClick = onOpenMailAppClick,
        onEvent = model::onEvent,
        controller = controller,
    )
}

// Coming from onboarding, the validation is discarded through a key instead of a plain pop.
private fun navigateBack(controller: NavController) {

    // These are the arguments this screen was opened with. A missing bundle or key gives null,
    // which takes the plain pop branch.
    val previousFragment = controller.currentBackStackEntry
        ?.arguments?.getString("originFragment")

    // Only an exact match on this origin name uses the discard key. Any other or absent origin
    // pops one entry.
    if (previousFragment == "OnBoardingFragment") {
        ValidationNavHelper.popBackStackWithResult(controller, "KEY_VALIDATION_DISCARD")
    } else {
        controller.popBackStack()
    }
}
