/*
 * Renders the ticket-activation bottom sheet: a stateless content screen built from an
 * OperatorPickerState, plus a horizontally scrolling row of operator cards. ActivateTicketSheet
 * gets the OperatorPickerViewModel through Hilt, ties its start and ticket-count reset to the
 * lifecycle, and hands the model to OperatorPickerSheet inside a full-height modal sheet. The
 * content and cards hold no state of their own. Each user choice, such as a new ticket count or
 * operator, goes back as an OperatorPickerEvent through onEvent. The final tap reports the chosen
 * count and operator through onActivateTicketClicked.
 */
package app.galvinor.callbacks

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.galvinor.presentation.OperatorPickerEvent
import be.evletor.mivb.mobile.galvinor.presentation.OperatorPickerViewModel
import be.evletor.mivb.mobile.galvinor.ui.operatorIcon
import be.evletor.mivb.mobile.galvinor.ui.operatorName
import be.evletor.mivb.mobile.core.designsystem.component.PrimaryButton
import be.evletor.mivb.mobile.galvinor.ui.OperatorPickerSheet
import be.evletor.mivb.mobile.core.ui.BannerType
import be.evletor.mivb.mobile.line.domain.Operator

import app.banner2.Banner
import app.banner2.BannerData
import app.banner2.QuantityPicker
import app.payment.events.OperatorPickerState
import app.lifecycle.LifecycleEffect
import theme.AppColors as Colors
import app.theme.Typography


/**
 * Draws the sheet body from state alone. ticketCount is the number of tickets available, and it
 * decides both the subtitle and whether a count picker appears.
 */
@Composable
fun ActivateTicketContent(
    state: OperatorPickerState,
    onEvent: (OperatorPickerEvent) -> Unit,
    ticketCount: Int,
    onActivateTicketClicked: (Int, Operator?) -> Unit,
) {
    Column(
        modifier = Modifier
            .background(Color.LightGray)
            .padding(horizontal = 24.dp)
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.Mod_ActivateTicket_Title),
            color = Colors.textPrimary,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = Typography().title,
        )
        Spacer(Modifier.height(8.dp))
        // With a ticketCount of 3 the multi-trip text is shown; with 1 or less, the plain subtitle
        // is shown.
        Text(
            text = stringResource(
                if (ticketCount > 1) {
                    R.string.Mod_ActivateTicket_Title_WithMultiTrip
                } else {
                    R.string.Mod_ActivateTicket_Subtitle
                },
            ),
            color = Colors.textSecondary,
            textAlign = TextAlign.Center,
            style = Typography().body,
        )
        Spacer(Modifier.height(24.dp))

        // The free-day info banner appears only for free-day travellers, the same flag that
        // changes the default operator here and disables STIB in OperatorList.
        if (state.isFreeDayTraveller) {
            Banner(
                bannerData = BannerData(
                    type = BannerType.INFO,
                    title = R.string.Wal_MobileTickets_ActiveTickets_Info_FreeTicketTitle,
                    description = R.string.Wal_MobileTickets_ActiveTickets_Info_FreeTicket,
                ),
            )
            Spacer(Modifier.height(24.dp))
        }

        // The picker is bounded to 1..ticketCount, so with a ticketCount of 4 the user can pick
        // from 1 to 4. Each change goes out as NumberOfTicketChanged and comes back here through
        // state.numberOfTicket.
        if (ticketCount > 1) {
            QuantityPicker(
                quantity = state.numberOfTicket,
                maxQuantity = ticketCount,
                minQuantity = 1,
                onQuantityUpdate = { quantity ->
                    onEvent(OperatorPickerEvent.NumberOfTicketChanged(quantity))
                },
            )
            Spacer(Modifier.height(24.dp))
        }

        // When nothing is selected yet, a free-day traveller sees De Lijn highlighted and anyone
        // else sees STIB. This default only affects what is drawn; the state is not updated.
        val operator: Operator = state.selectedOperator
            ?: if (state.isFreeDayTraveller) Operator.DELIJN else Operator.STIB

        OperatorList(
            operator = operator,
            isFreeDayTraveller = state.isFreeDayTraveller,
            onEvent = onEvent,
        )
        Spacer(Modifier.height(24.dp))

        Text(
            text = stringResource(R.string.Mod_ActivateTicket_Message_DontForget),
            color = Colors.textSecondary,
            textAlign = TextAlign.Center,
            style = Typography().body,
        )
        Spacer(Modifier.height(24.dp))

        // The callback receives state.selectedOperator itself, which stays null until a card is
        // tapped. The highlighted default chosen above is not passed.
        PrimaryButton(Modifier.fillMaxWidth(), stringResource(R.string.Gen_Activate)) {
            onActivateTicketClicked(state.numberOfTicket, state.selectedOperator)
        }
        Spacer(Modifier.height(24.dp))
    }
}

@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun ActivateTicketSheet(
    ticketCount: Int,
    onActivateTicketClicked: (Int, Operator?) -> Unit,
    onDismissed: () -> Unit,
) {
    // hiltViewModel resolves the model from the surrounding ViewModelStoreOwner, so the model can
    // outlive a single showing of the sheet.
    val model: OperatorPickerViewModel = hiltViewModel()

    // While this sheet is in composition, each resume starts the view model (the free-day check)
    // and each pause sets the count back to one ticket.
    LifecycleEffect(
        { model.onEvent(OperatorPickerEvent.OnStart) },
        { model.onEvent(OperatorPickerEvent.NumberOfTicketChanged(1)) },
    )
    ModalBottomSheet(
        onDismissRequest = onDismissed,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = Color.LightGray,
    ) {
        OperatorPickerSheet(model, ticketCount, onActivateTicketClicked)
    }
}

/**
 * Shows the four operators in a fixed order in one row and marks the card equal to operator as
 * selected.
 */
@Composable
fun OperatorList(
    operator: Operator,
    isFreeDayTraveller: Boolean,
    onEvent: (OperatorPickerEvent) -> Unit,
) {
    // IntrinsicSize.Max combined with each card's fillMaxHeight makes every card as tall as the
    // tallest one, so a long operator name does not leave the other cards shorter.
    Row(
        modifier = Modifier
            .horizontalScroll(rememberScrollState())
            .height(IntrinsicSize.Max),
    ) {
        val operatorList = listOf(Operator.STIB, Operator.DELIJN, Operator.TEC, Operator.SNCB)

        for (availableOperator in operatorList) {
            // A 4dp gap goes before every card except STIB and after every card except SNCB.
            // Because those two are first and last in the list, neighbouring cards end up 8dp
            // apart and the row has no gap at either end.
            if (availableOperator != Operator.STIB) {
                Spacer(Modifier.width(4.dp))
            }

            OperatorItem(
                operator = availableOperator,
                selected = operator == availableOperator,
                // Only STIB is disabled, and only for a free-day traveller
                enabled = availableOperator != Operator.STIB || !isFreeDayTraveller,
                onEvent = onEvent,
            )
            if (availableOperator != Operator.SNCB) {
                Spacer(Modifier.width(4.dp))
            }
        }
    }
}

/**
 * A single selectable operator card that reports taps but keeps no selection of its own.
 */
@Composable
fun OperatorItem(
    operator: Operator,
    selected: Boolean,
    enabled: Boolean,
    onEvent: (OperatorPickerEvent) -> Unit,
) {
    // onValueChange ignores the new value and always sends OperatorSelected, so tapping the card
    // that is already selected selects it again rather than clearing it. When enabled is false,
    // taps are ignored. The border follows width and fillMaxHeight so it wraps the whole 86dp
    // card. Alpha then dims the whole card to half for disabled operators, and padding comes last
    // so it sits inside the border. RoundedCornerShape(8) takes a percentage, so the corners round
    // by 8 percent of the card's smaller side.
    Column(
        modifier = (
            (
                Modifier
                    .toggleable(
                        value = selected,
                        enabled = enabled,
                        role = Role.Switch,
                        onValueChange = {
                            onEvent(OperatorPickerEvent.OperatorSelected(operator))
                        },
                    )
                    .width(86.dp)
                    .fillMaxHeight()).border(
                1.dp,
                if (selected) Colors.primary else Colors.border,
                RoundedCornerShape(8),
            )).alpha(
            if (enabled) 1f else 0.5f,
        ).padding(vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Both images have no content description, so the operator name text below is the card's
        // only textual label.
        Image(
            painterResource(operatorIcon(operator)),
            null,
            Modifier.size(40.dp),
        )
        Spacer(Modifier.height(8.dp))

        Text(
            text = stringResource(operatorName(operator)),
            color = if (selected) Colors.textPrimary else Colors.textSecondary,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            style = Typography().body,
        )
        Spacer(Modifier.height(8.dp))

        // A filled check marks the selected card and an empty radio circle marks the others,
        // following the same selected flag as the border colour.
        Image(
            painterResource(
                if (selected) {
                    R.drawable.ico_check_blue_background
                } else {
                    R.drawable.ico_radio_button_empty
                },
            ),
            null,
            Modifier.size(24.dp),
        )
    }
}
