/*
 * Shows an email-confirmation prompt in a bottom sheet. EmailConfirmationScreen gets the view
 * model, sends OnAppearEvent once, and places ValidationContent inside a fully expanded
 * ModalBottomSheet. ValidationContent draws an image, a title, a subtitle and two buttons. The
 * resend button only calls back to the caller. The help button reports NeedHelpClicked through the
 * view model's onEvent and then opens a URL held in string resources. Dismissing the sheet calls
 * onDismissed first, then sends OnAppearEvent again and sets loadingState back to true.
 */
package app.banner2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.account.AccountEvent
import app.account.NeedHelpClicked
import app.account.OnAppearEvent
import app.theme.AppColors as Colors
import app.theme.Typography
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.designsystem.component.ButtonType
import be.evletor.mivb.mobile.core.designsystem.component.HorizontalButton
import be.evletor.mivb.mobile.core.presentation.EmailConfirmationViewModel
import androidx.lifecycle.viewmodel.compose.viewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun EmailConfirmationScreen(onDismissed: () -> Unit, onReSendMailClicked: () -> Unit) {
    // the activity's view-model factory (ViewModelFactory) builds it
    val viewModel = viewModel<EmailConfirmationViewModel>()
    // With skipPartiallyExpanded set, the sheet has no half-height stop and opens straight to
    // fully expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val loadingState = remember() { mutableStateOf(true) }

    // Keyed on viewModel, so the appear event fires when the screen enters composition and again
    // only if a different view-model instance comes back.
    LaunchedEffect(viewModel) { viewModel.onEvent(OnAppearEvent) }
    // Remembered against onDismissed and viewModel, so the lambda is rebuilt only when one of them
    // changes; the caller's dismissal runs before the appear event is re-sent.
    val closeAction: () -> Unit = remember(onDismissed, viewModel) { { onDismissed(); viewModel.onEvent(OnAppearEvent); loadingState.value = true } }

        ModalBottomSheet(
            onDismissRequest = closeAction,
            sheetState = sheetState,
            containerColor = Color.LightGray,
            ) {
            // Passing viewModel::onEvent as a plain function lets ValidationContent send
            // AccountEvents without knowing the view-model type.
            ValidationContent(onReSendMailClicked, viewModel::onEvent)
        }
}

@Composable
internal fun ValidationContent(
    onReSendMailClicked: () -> Unit,
    onEvent: (AccountEvent) -> Unit,
) {
    // The context is captured here because the help click resolves its URL with getString, and
    // stringResource can't be called inside a non-composable click lambda.
    val context = LocalContext.current
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(start = 24.dp, end = 24.dp, bottom = 24.dp) , horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                painter = painterResource(R.drawable.email),
                contentDescription = null,
                )
        Spacer(Modifier.height(8.dp))
        Text(
            stringResource(R.string.Mod_ValidationEmail_Title),
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = Typography().title,
            )
        Spacer(Modifier.height(8.dp))
        Text(
            stringResource(R.string.Mod_ValidationEmail_Subtitle),
            color = Colors.textSecondary,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            style = Typography().body,
          )
        Spacer(Modifier.height(24.dp))
        HorizontalButton(
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.Gen_Resend_ValidationMail),
            onClick = remember(onReSendMailClicked) { { onReSendMailClicked() } },
        )
        Spacer(Modifier.height(8.dp))
        // CompositionLocals can only be read during composition, so the handler is fetched here
        // for use inside onClick.
        val uriHandler = LocalUriHandler.current
        // On click, NeedHelpClicked is sent before the external URL opens; the lambda is
        // remembered on uriHandler, onEvent and context.
        HorizontalButton(
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.Gen_NeedHelp),
            buttonType = ButtonType.SECONDARY,
            rightIcon = R.drawable.ico_external_link,
            onClick = remember(uriHandler, onEvent, context) {
                { onEvent(NeedHelpClicked); uriHandler.openUri(context.getString(R.string.Gen_Resend_ValidationMail_url)) }
            },
        )
    }
}
