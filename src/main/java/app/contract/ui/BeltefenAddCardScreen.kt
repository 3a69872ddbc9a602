/*
 * Lays out the add-card screen as a scrollable, centered column: a title and subtitle, an NFC scan
 * button, a divider row with a caption between its lines, and the card-number input at the bottom.
 * Both the scan button's label and its enabled flag come from state.isScanButtonsEnabled. The scan
 * click handler and the number input both send their events through onEvent.
 */
package app.contract.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.beltefen.ui.BeltefenNumberInput
import app.theme.Colors
import app.theme.Typography
import app.beltefen.presentation.MyBeltefenCardsState
import app.actions.CardActions
import nfc.NfcState

@Composable
fun addBeltefenCardScreen(
    state: MyBeltefenCardsState,
    nfcService: NfcState,
    onEvent: CardActions,
) {
    // Read here, in composition, because LocalContext can only be read inside a composable and the
    // scan callback below holds on to it.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.Mod_AddBeltefenCard_Title),
            color = Colors.titleText,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = Typography().displayLg
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(R.string.Mod_AddBeltefenCard_Subtitle),
            textAlign = TextAlign.Center,
            style = Typography().textMd
        )
        Spacer(modifier = Modifier.height(16.dp))
        // When isScanButtonsEnabled is false, the button shows the NFC-active label and is
        // disabled in the same pass, so label and state stay in step.
        val scanLabel = if (state.isScanButtonsEnabled) stringResource(R.string.Gen_ScanNFC)
        else stringResource(R.string.Gen_Button_NFCActive)
        // Keyed on onEvent, nfcService and context, so the same callback instance is reused across
        // recompositions and rebuilt only when one of the three changes.
        val onScanClick = remember(onEvent, nfcService, context) {
            ScanButtonAction(onEvent, nfcService, context, 0)
        }
        NfcButton(
            modifier = Modifier,
            label = scanLabel,
            enabled = state.isScanButtonsEnabled,
            icon = R.drawable.ico_nfc,
            onClick = onScanClick
        )
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier.padding(horizontal = 32.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both dividers get weight 0.5f, so they split the width left after the caption and
            // the two 8dp spacers equally, which keeps the caption centered; for example, 200dp
            // left over gives each divider 100dp.
            HorizontalDivider(
                modifier = Modifier.weight(0.5f),
                thickness = 1.dp,
                color = Colors.divider
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.Wal_BeltefenCards_NoBELTEFEN_Subtitle),
                color = Colors.hintText,
                textAlign = TextAlign.Center,
                style = Typography().textMd
            )
            Spacer(modifier = Modifier.width(8.dp))
            HorizontalDivider(
                modifier = Modifier.weight(0.5f),
                thickness = 1.dp,
                color = Colors.divider
            )
        }
        // Placed last, so the number input sits below the scan option and the divider row; it
        // receives the same state and onEvent as the rest of the screen.
        BeltefenNumberInput(state, onEvent)
    }
}
