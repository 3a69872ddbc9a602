/*
 * Builds the e-mail confirmation prompt as a centred column containing an illustration, a title, a
 * subtitle and two full-width buttons, and wraps it in a white modal bottom sheet that opens fully
 * expanded. Both callbacks pass unchanged from the sheet to the content, and neither composable
 * holds state of its own. The confirm callback reaches only the primary button. The decline
 * callback is wired to both the secondary button and the sheet's dismiss request.
 */
@file:JvmName("EmailConfirmationComposables")

package emailconfirmation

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.designsystem.component.ButtonType
import be.evletor.mivb.mobile.core.designsystem.component.HorizontalButton
import app.theme.AppColors as Colors
import app.theme.Typography

/**
 * Column with the e-mail illustration, title, subtitle and the confirm / decline buttons.
 */
@Composable
fun EmailConfirmationContent(onConfirmClick: () -> Unit, onDenyClick: () -> Unit) {
    // Left, right and bottom padding are 24 dp while the top is 0, so the illustration starts at
    // the column's top edge; every child is centred horizontally.
    Column(
        modifier = Modifier.padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null content description marks the illustration as decorative, so accessibility
        // services skip it and the title carries the meaning.
        Image(painter = painterResource(R.drawable.illu_email), contentDescription = null)
        Spacer(Modifier.height(8.dp))
        Text(
            stringResource(R.string.Acc_EmailConfirmation_Title), fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center, style = Typography().body
        )
        Spacer(Modifier.height(8.dp))
        Text(
            stringResource(R.string.Acc_EmailConfirmation_Subtitle), color = Colors.textSecondary,
            textAlign = TextAlign.Center, style = Typography().body
        )
        // This 24 dp gap sets the text block apart from the buttons; the other items are spaced 8
        // dp apart.
        Spacer(Modifier.height(24.dp))
        HorizontalButton(modifier = Modifier.fillMaxWidth(), label = stringResource(R.string.Gen_Yes_LetMeKnow), onClick = onConfirmClick)
        Spacer(Modifier.height(8.dp))
        // Only the buttonType differs from the confirm button above, so Decline is drawn in the
        // secondary style at the same full width.
        HorizontalButton(
            modifier = Modifier.fillMaxWidth(), label = stringResource(R.string.Gen_Decline),
            buttonType = ButtonType.SECONDARY, onClick = onDenyClick
        )
    }
}

/**
 * Modal bottom sheet asking the user to confirm the e-mail; dismissing it counts as declining.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EmailConfirmationDialog(onConfirmClick: () -> Unit, onDenyClick: () -> Unit) {
    // onDenyClick is the dismiss request, so dismissing the sheet runs the decline callback.
    ModalBottomSheet(
        onDismissRequest = onDenyClick,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = Color.White
    ) {
        // The same onDenyClick also reaches the Decline button, so a tap on Decline and a
        // dismissal of the sheet look identical to the caller.
        EmailConfirmationContent(onConfirmClick, onDenyClick)
    }
}
