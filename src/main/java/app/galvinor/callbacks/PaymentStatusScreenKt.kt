package app.galvinor.callbacks

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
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
import be.evletor.mivb.mobile.galvinor.models.PaymentStatus
import be.evletor.mivb.mobile.core.designsystem.component.Button
import be.evletor.mivb.mobile.core.designsystem.component.ButtonType

import theme.AppColors
import theme.AppTypography

/**
 * Shows a payment result. The icon, title, body and primary button text follow paymentStatus, and
 * CAPTURED with fewer than 2 passes adds a second button. onDismiss gets whether to go on to
 * activate a ticket: the primary button passes galvinorCount < 2, the second one false.
 */
@Composable
fun PaymentStatusContent(paymentStatus: PaymentStatus, galvinorCount: Int, onDismiss: (Boolean) -> Unit) {
    Column(
        Modifier.background(Color.White).padding(32.dp, 128.dp, 32.dp, 8.dp).fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // CANCELED and REJECTED share the error illustration. Any other status except CAPTURED
        // gets illu_unknown.
        val iconRes = when (paymentStatus) {
            PaymentStatus.CAPTURED -> R.drawable.illu_success
            PaymentStatus.CANCELED, PaymentStatus.REJECTED -> R.drawable.illu_error
            else -> R.drawable.illu_unknown
        }
        Image(painterResource(iconRes), null, Modifier.size(240.dp))
        Spacer(Modifier.height(16.dp))
        val titleRes = when (paymentStatus) {
            PaymentStatus.CAPTURED -> R.string.galvinor_success_payment_popup_title_label
            PaymentStatus.CANCELED -> R.string.Wal_PaymentCancelled_Title
            PaymentStatus.REJECTED -> R.string.Wal_PaymentDeclined_Title
            else -> R.string.Gen_SomethingWrong
        }
        Text(stringResource(titleRes), color = AppColors.textColor, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, style = AppTypography().headline)
        Spacer(Modifier.height(16.dp))
        val contentRes = when (paymentStatus) {
            // CAPTURED uses the same string resource here as the title.
            PaymentStatus.CAPTURED -> R.string.galvinor_success_payment_popup_title_label
            PaymentStatus.CANCELED, PaymentStatus.REJECTED -> R.string.Gen_PaymentError
            else -> R.string.Gen_ContactCustomer
        }
        Text(stringResource(contentRes), color = AppColors.textColor, textAlign = TextAlign.Center, style = AppTypography().body)
        // The weighted spacer takes the leftover height, which places the buttons at the bottom.
        Spacer(Modifier.weight(1f))
        // Only CAPTURED with galvinorCount 0 or 1 reads Gen_TravelAndActivate and adds the second button.
        val travelAndActivate = paymentStatus == PaymentStatus.CAPTURED && galvinorCount < 2
        Button(Modifier.fillMaxWidth(), stringResource(if (travelAndActivate) R.string.Gen_TravelAndActivate else R.string.Gen_Understood)) { onDismiss(galvinorCount < 2) }
        if (travelAndActivate) {
            Spacer(Modifier.height(8.dp))
            Button(Modifier.fillMaxWidth(), stringResource(R.string.galvinor_success_payment_popup_dismiss_button), ButtonType.SECONDARY) { onDismiss(false) }
        }
    }
}
