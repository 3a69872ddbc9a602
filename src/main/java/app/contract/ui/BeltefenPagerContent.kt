/*
 * Renders one page of the card pager: the card at that index, a spacer and, for a card that is not
 * a placeholder, the add-card entry below it. Each callback it passes down is built from one of
 * the MutableStates it was given, so clicks inside the page act by writing shared sheet, details
 * or visibility state.
 */
package app.contract.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.actions.CardActions
import be.evletor.mivb.mobile.beltefen.domain.model.Beltefen
import be.evletor.mivb.mobile.beltefen.ui.BeltefenCardItem
import be.evletor.mivb.mobile.beltefen.ui.AddBeltefenCard
import app.beltefen.presentation.MyBeltefenCardsState
import nfc.NfcState

class BeltefenPagerContent(
    private val mobibs: List<Beltefen>,
    private val state: MyBeltefenCardsState,
    private val nfcService: NfcState,
    private val onEvent: CardActions,
    private val sheetState: MutableState<ScanState>,
    private val detailsState: MutableState<BeltefenDetails?>,
    private val sheetVisible: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(pager: PagerScope, page: Int) {
        // page must be a valid index into mobibs; an index past the end of the list throws.
        val beltefen = mobibs[page]
        Column {
            // remember without keys keeps one instance per page composition.
            val onAddCard = remember { StateSetterAction(sheetState, 0) }
            val onDetailCard = remember { StateSetterAction(detailsState, 1) }
            BeltefenCardItem(
                beltefen = beltefen,
                state = state,
                nfcService = nfcService,
                onEvent = onEvent,
                onAddCard = onAddCard,
                onDetailCard = onDetailCard,
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Placeholder cards get no add-card entry beneath them.
            if (!beltefen.isPlaceHolder) {
                val onShowSheet = remember { StateSetterAction(sheetVisible, 2) }
                AddBeltefenCard(onShowSheet, onEvent, Modifier.fillMaxWidth())
            }
        }
    }
}
