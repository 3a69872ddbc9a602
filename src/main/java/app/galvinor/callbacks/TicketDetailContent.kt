/*
 * Composes the detail card for one traveler on a ticket: the operator logo, an active or inactive
 * chip, that traveler's QR code, the ticket description and a progress bar. The class only holds
 * the ticket, the traveler index and a click callback, and each call to invoke lays out the column
 * from them. A blank AndroidView keeps the screen on while the card is shown, and tapping the QR
 * code runs onClick.
 */
package app.galvinor.callbacks

import android.view.View

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.galvinor.domain.model.Ticket
import be.evletor.mivb.mobile.galvinor.ui.rememberCodeBitmap
import be.evletor.mivb.mobile.core.designsystem.component.ChipType

import com.google.android.gms.internal.mlkit_vision_barcode.cc_2
import com.google.android.gms.internal.mlkit_vision_barcode.cg_2
import com.google.android.gms.internal.mlkit_vision_barcode.i2_2
import com.google.android.gms.internal.mlkit_vision_barcode.md_2

import app.ui.content.Chips
import texts.TicketTexts
import theme.AppColors
import app.theme.Typography

/**
 * Callers construct an instance and then call it like a composable, passing the outer modifier.
 */
class TicketDetailContent(
    private val ticket: Ticket,
    private val travelerIndex: Int,
    private val onClick: () -> Unit,
) {

    @Composable
    operator fun invoke(uppperModifier: Modifier) {

        // Merging descendants makes accessibility services treat the whole card as one node.
        val modifier = uppperModifier
            .padding(start = 32.dp, top = 32.dp, end = 32.dp, bottom = 52.dp)
            .semantics(mergeDescendants = true) { }

        Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
            // This View never draws anything. It exists only so that keepScreenOn applies while it
            // is attached.
            AndroidView(factory = { context -> View(context).apply { keepScreenOn = true } })

            val operator = ticket.operator
            val isActive = ticket.isActive

            Spacer(modifier = Modifier.height(16.dp))
            if (operator != null) {
                cg_2(
                    painter = painterResource(id = md_2.b(operator)),
                    contentDescription = i2_2.c(R.string.ALT_Operator, operator),
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // isActive picks the text and the chip type together: true gives
            // Wal_TicketDetails_State with WORKING, and false gives Gen_Inactive with WARNING.
            Chips.chip(
                text = i2_2.b(
                    if (isActive) R.string.Wal_TicketDetails_State else R.string.Gen_Inactive,
                ),
                chipType = if (isActive) ChipType.WORKING else ChipType.WARNING,
            )
            Spacer(modifier = Modifier.height(16.dp))
            // travelerIndex must lie within ticket.travelers, or this line throws
            // IndexOutOfBoundsException.
            val encodedQRCode = ticket.travelers[travelerIndex].qrCode
            val dotSize = 150f
            // qr stays null unless both the operator and the QR string are present, and
            // rememberCodeBitmap is called only in that case.
            val qr = operator?.let {
                encodedQRCode?.let {
                    rememberCodeBitmap(
                        encodedQRCode,
                        operator,
                        maxWidth = dotSize,
                    )
                }
            }
            // dotSize serves as both the bitmap's maxWidth (150) and this box's 150 dp side. The
            // box keeps that size even when there is no QR code, so the text below does not move.
            Box(modifier = Modifier.size(dotSize.dp)) {
                if (qr != null) {
                    cg_2(
                        painter = qr,
                        contentDescription = i2_2.b(R.string.ALT_QRCode),
                        modifier = Modifier.clickable(role = Role.Button, onClick = onClick),
                    )
                }
            }
            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = TicketTexts.description(ticket, false),
                style = Typography().textMd,
                fontWeight = j4.f0_2.h,
                textAlign = p4.w_2.e,
            )

            Spacer(modifier = Modifier.height(12.dp))
            // The empty drawStopIndicator lambda draws no stop mark at the end of the track.
            LinearProgressIndicator(
                progress = { ticket.progress },
                modifier = cc_2.a(
                    Modifier.fillMaxWidth().height(12.dp),
                    RoundedCornerShape(200.dp),
                ).semantics { },
                color = AppColors.progress,
                trackColor = AppColors.progressTrack,
                drawStopIndicator = { },
            )
        }
    }
}
