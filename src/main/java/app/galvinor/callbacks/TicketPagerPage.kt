/*
 * Composes one pager page in one of two ways picked by mode, reading the five untyped constructor
 * slots differently in each. Mode 0 casts them to a ticket detail state, a user state, a
 * PagerState, an event callback and a FrameLayout holder, and draws a QR code card. Any other mode
 * treats the first four slots as line lists, one per page, and the fifth as a NavController,
 * drawing one clickable row per line. A slot that does not match its mode fails its cast during
 * composition.
 */
package app.galvinor.callbacks

import app.ui.content.ToggleAction
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import be.evletor.mivb.mobile.galvinor.ui.TicketQrCodeCard
import be.evletor.mivb.mobile.line.domain.Line
import app.line.ui.LineClickAction
import lines.LineDirectionRow
import app.theme.Colors
import app.payment.events.TicketDetailState
import app.account.UserState

class TicketPagerPage(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val fifth: Any?, val mode: Int) {
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        when (mode) {
            0 -> {
                val ticket = (first as TicketDetailState).ticket
                // A null ticket leaves this page empty.
                if (ticket != null) {
                    val user = (second as UserState).user
                    val contract = user?.firstContract()
                    // With no user, both the name and the contract are null, and the contract
                    // falls back to an empty string in the card call.
                    val fullName = if (user != null) "${user.firstName} ${user.lastName}" else null
                    val onEvent = fourth as (Any?) -> Unit
                    val containerState = fifth as MutableState<FrameLayout?>
                    // Keying remember on onEvent keeps the same ToggleAction across recompositions
                    // until the callback instance changes.
                    val onClick = remember(onEvent) { ToggleAction(onEvent, containerState, 3) }
                    // The card receives the pager's current page, not the page argument being
                    // composed.
                    TicketQrCodeCard(Modifier.padding(horizontal = 24.dp), ticket, contract ?: "", fullName, (third as PagerState).currentPage, onClick)
                }
            }
            else -> Column {
                // Pages 0 to 2 take the first three slots, and every later page takes fourth; for
                // example, page 5 shows fourth's lines.
                val lines = if (page == 0) first else if (page == 1) second else if (page == 2) third else fourth
                val navController = fifth as NavController
                (lines as List<Line>).forEachIndexed { index, line ->
                    if (index != 0) HorizontalDivider(thickness = 2.dp, color = Colors.dividerColor)
                    // Each row remembers its own action, keyed by controller, list and index, so
                    // the action is rebuilt only when one of these changes.
                    val onClick = remember(navController, lines, index) { LineClickAction(navController, lines, index) }
                    LineDirectionRow(line, onClick)
                }
            }
        }
    }
}
